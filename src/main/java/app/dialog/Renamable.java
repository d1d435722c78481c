package app.dialog;

/**
 * Marker type with no members; RenameClickListener requires a RenameCallback.
 */
public interface Renamable {
}
