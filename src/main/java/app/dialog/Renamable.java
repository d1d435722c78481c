package app.dialog;

/**
 * Marker type with no members; RenameClickListener requires an ItemRenamer.
 */
public interface Renamable {
}
