/*
 * Passes when the roll allows no move, and otherwise returns a legal move chosen through
 * Devices.randomIndex without scoring any board.
 */
package app.eval;

import app.cache.MoveSession;
import app.reversi.Board;
import app.reversi.DiceRoll;
import app.reversi.Move;
import app.util.Devices;

import java.util.List;

public class RandomPlayer extends Player {
    public RandomPlayer(DiceRoll diceRoll, MoveSession state) {
        super(diceRoll, state);
    }

    @Override
    public Move selectMove() {
        Board board = state.board;
        List<Move> moves = state.filterMoves(diceRoll);
        if (moves.size() == 0) {
            return Move.passMove(board.getColor());
        }
        return moves.get(Devices.randomIndex(moves.size()));
    }
}
