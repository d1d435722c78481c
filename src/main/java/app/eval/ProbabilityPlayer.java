/*
 * Replaces PointsPlayer's score with a risk-adjusted value. probabilityScore sums
 * BoardAnalysis.pointValue over a side and subtracts the two largest expected losses of lone
 * stones, using contactChance as the hit table. score takes the difference of both sides, packs it
 * with made points, stackedCount and the longest run of two-stone points, and throws a
 * RuntimeException when a part exceeds its slot.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.Side;
import core.util.BoardAnalysis;

public class ProbabilityPlayer extends PointsPlayer {
    /**
     * Returns 0 unless the opponent has a stone at cp. Otherwise the value is looked up by the
     * distance |to - from|, and distances 0, 13, 14, 17, 19, 21 to 23 or above 24 give 0.
     */
    public float contactChance(Side opponentSide, int from, int to, int cp) {
        float contactChance = 0.0f;
        if (opponentSide.values[cp] > 0) {
            // chance of being hit from the given distance
            switch (Math.abs(to - from)) {
                case 0:
                    break;
                case 1:
                    contactChance = 0.31f;
                    break;
                case 2:
                    contactChance = 0.33f;
                    break;
                case 3:
                    contactChance = 0.39f;
                    break;
                case 4:
                    contactChance = 0.42f;
                    break;
                case 5:
                    contactChance = 0.42f;
                    break;
                case 6:
                    contactChance = 0.47f;
                    break;
                case 7:
                    contactChance = 0.17f;
                    break;
                case 8:
                    contactChance = 0.17f;
                    break;
                case 9:
                    contactChance = 0.14f;
                    break;
                case 10:
                    contactChance = 0.08f;
                    break;
                case 11:
                    contactChance = 0.06f;
                    break;
                case 12:
                    contactChance = 0.08f;
                    break;
                case 13:
                    break;
                case 14:
                    break;
                case 15:
                    contactChance = 0.03f;
                    break;
                case 16:
                    contactChance = 0.03f;
                    break;
                case 17:
                    break;
                case 18:
                    contactChance = 0.03f;
                    break;
                case 19:
                    break;
                case 20:
                    contactChance = 0.03f;
                    break;
                case 21:
                case 22:
                case 23:
                    break;
                case 24:
                    contactChance = 0.03f;
                    break;
            }
        }
        return contactChance;
    }

    public int probabilityScore(Side side, Side opponentSide) {
        // Index 25 is the opponent's bar. With more than two stones there, board stones add no
        // threat and only the bar term remains.
        int opponentBreakin = opponentSide.values[25];
        float cp = BoardAnalysis.pointValue(side, 24);
        float maxHit1 = 0.0f;
        float maxHit2 = 0.0f;
        for (int i = 0; i < 24; i++) {
            if (side.values[i] == 1) {
                int point = BoardAnalysis.pointValue(side, i);
                float noContactChance;
                float contactChance;
                // A flagged side checks opponent stones on points above i, the other side those
                // below i. Each threat multiplies in a factor of (1 - chance), so one threat at
                // distance 1 leaves 0.69.
                if (side.flag) {
                    if(opponentBreakin <= 2) {
                        noContactChance = 1.0f;
                        for (int cp1 = i + 1; cp1 < 24; cp1++) {
                            noContactChance *= (1 - this.contactChance(opponentSide, i, cp1, cp1));
                        }
                    } else {
                        noContactChance = 1.0f;
                    }
                    // The bar threat passes cp 25 with a distance of 24 - i for a flagged side and
                    // i + 1 otherwise.
                    contactChance = this.contactChance(opponentSide, i, 24, 25);
                } else {
                    if(opponentBreakin <= 2) {
                        noContactChance = 1.0f;
                        for (int cp1 = i - 1; cp1 >= 0; cp1--) {
                            noContactChance *= (1 - this.contactChance(opponentSide, i, cp1, cp1));
                        }
                    } else {
                        noContactChance = 1.0f;
                    }
                    contactChance = this.contactChance(opponentSide, i, -1, 25);
                }
                // For example, noContactChance 0.69 with contactChance 0 gives a hit chance of
                // 0.31.
                float bloodHit = 1 - noContactChance * (1 - contactChance);
                if (bloodHit > 1.0f) {
                    throw new RuntimeException("To much percent: " + (bloodHit * 100.0f));
                }
                cp += point;
                // The expected loss is the point value times the hit chance: a value of 10 at 0.31
                // gives 3.1.
                float maxPointHit = point * bloodHit;
                // Keeps the two largest expected losses seen so far.
                if (maxPointHit > maxHit1) {
                    maxHit2 = maxHit1;
                    maxHit1 = maxPointHit;
                } else if (maxPointHit > maxHit2) {
                    maxHit2 = maxPointHit;
                }
            } else {
                cp += BoardAnalysis.pointValue(side, i);
            }
        }
        // Only the two largest expected losses are subtracted, and every other lone stone keeps
        // its full value.
        if (maxHit1 > 0) {
            cp -= maxHit1;
        }
        if (maxHit2 > 0) {
            cp -= maxHit2;
        }
        // Scaling by 10 and truncating toward zero turns 12.37 into 123.
        return (int) (cp * 10.0f);
    }

    @Override
    public long score(Board board) {
        // 3750 is added to own value minus opponent value, and the result may not exceed 7500.
        long s = probabilityScore(board.getCurrentSide(), board.getOpponentSide()) + 3750;
        s -= probabilityScore(board.getOpponentSide(), board.getCurrentSide());
        if (s > 7500L) {
            throw new RuntimeException("To big score");
        }
        long p = countStones(board.getCurrentSide());
        if (p > 15L) {
            throw new RuntimeException("To big score");
        }
        long stacked = BoardAnalysis.stackedCount(board.getCurrentSide());
        if (stacked > 511L) {
            throw new RuntimeException("To big score");
        }

        // Finds the longest run of consecutive points 0 to 23 holding two or more stones, so
        // stacks 2, 3, 0, 2 give 2.
        Side side = board.getCurrentSide();
        int max = 0;
        int seq = 0;
        for (int i = 0; i < 24; i++) {
            if (side.values[i] >= 2) {
                seq++;
                max = Math.max(seq, max);
            } else {
                seq = 0;
            }
        }
        if (max > 15) {
            throw new RuntimeException("To big score");
        }
        // max occupies bits 0-3, stacked bits 4-12 (511*16 = 8176), p bits 13-16, and s starts at
        // bit 17. For example, s 3800, p 5, stacked 20 and max 3 give 498114883. s therefore
        // dominates, then p, stacked and max.
        s = stacked * 16 + p * 512 * 16 + s * 512 * 16 * 16 + max;
        return s;
    }

    public ProbabilityPlayer(DiceRoll diceRoll, MoveSession store) {
        super(diceRoll, store);
    }
}
