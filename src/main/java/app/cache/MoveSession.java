/*
 * Wraps a board and its move history around one shared move generator. It filters generated
 * candidates against capture moves in the history, and it hands sequence generation and move
 * application to that generator. The constructor leaves MoveGenerator.instance holding a
 * CacheStore, replacing any plain generator, so every session and its copies reuse one instance.
 */
package app.cache;

import app.eval.Cell;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.Move;
import app.reversi.MoveList;
import app.reversi.MoveGenerator;
import app.reversi.Side;

import java.util.List;

public class MoveSession {
    public Board board;
    public Cell session;
    public MoveList index;
    public MoveGenerator store;

    public MoveSession(Board board, MoveList history) {
        this.board = board;
        this.index = history;
        this.session = new Cell();

        if (MoveGenerator.instance == null) MoveGenerator.instance = new MoveGenerator();
        store = MoveGenerator.instance;

        // A plain MoveGenerator created just above is replaced at once; an instance that is
        // already a CacheStore is kept.
        if (store == null || !(store instanceof CacheStore))
            MoveGenerator.instance = new CacheStore();

        store = MoveGenerator.instance;
    }

    public List<Move> filterMoves(DiceRoll roll) {
        List<Move> golden = index.movesBy(board.getColor());
        List<Move> candidates = store.generateMoves(board, roll, true);

        for (Move m : golden) {
            if (m.isCapture) {
                Side you = board.getCurrentSide();
                // Points 18 to 23 are checked when the side's flag is set, otherwise 0 to 5; the
                // capture only counts if the side holds exactly one there.
                int[] range = (you.flag ? new int[]{18,23} : new int[]{0,5});
                if (m.to >= range[0] && m.to <= range[1] && board.getCurrentSide().values[m.to] == 1) {
                    for (int i=0; i<candidates.size(); i++) {
                        Move test = candidates.get(i);
                        if (test.from == m.to) {
                            // Removes candidates that start on that point; i-- re-checks the
                            // element that shifts into slot i.
                            candidates.remove(i--);
                        }
                    }
                }
            }
        }

        return candidates;
    }

    public List generateMoves(DiceRoll roll) {
        return store.generateSequences(board, roll);
    }

    public void apply(Move m) {
        store.applyMove(board, m);
    }

    public MoveSession copy() {
        return new MoveSession(board.copy(), index.copy());
    }
}
