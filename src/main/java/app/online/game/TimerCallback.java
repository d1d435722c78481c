/*
 * MatchTimer calls this when time runs out; a positive return grants that much extra time.
 */
package app.online.game;

public interface TimerCallback {
    int requestExtension(boolean alreadyExtended);
}
