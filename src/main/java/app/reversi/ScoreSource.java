package app.reversi;

/**
 * Marker type for scorers used by float scoring. Implementations are cast to FloatScorer.
 */
public interface ScoreSource {
}
