package app.common.saved;

/**
 * Marks the board controller as the one that saves and loads games; it declares no members.
 */
public interface SavedGameListener {
}
