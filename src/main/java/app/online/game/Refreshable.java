/*
 * Declares one method, refresh, that takes and returns nothing; implementers decide what
 * refreshing does.
 */
package app.online.game;

public interface Refreshable {
    void refresh();
}
