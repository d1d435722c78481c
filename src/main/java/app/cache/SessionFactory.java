/*
 * Game subclass whose createSession hook returns a MoveSession over the given board and history.
 */
package app.cache;

import app.reversi.Board;
import app.reversi.ZalnovioGame;
import app.reversi.MoveList;
import app.reversi.PlayerSide;

public class SessionFactory extends ZalnovioGame {
    public SessionFactory(Board board, PlayerSide white, PlayerSide black) {
        super(board, white, black);
    }

    @Override
    public MoveSession createSession(Board board, MoveList history) {
        return new MoveSession(board, history);
    }
}
