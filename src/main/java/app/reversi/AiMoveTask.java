/*
 * Picks and plays one computer move for the game held in context. execute chooses a Player
 * strategy from the level, asks it for a move, waits until minMoveDelay has passed since
 * startTime, and then passes the move's from and to points to context.tryMove. run wraps execute
 * so the task can be given to a Thread; level, startTime and minMoveDelay are inherited from
 * Settings.
 */
package app.reversi;

import core.util.BoardAnalysis;
import app.dsp.coeffs.Encoder;
import app.eval.BestScorePlayer;
import app.eval.BoardWeightPlayer;
import app.eval.HomePlayer;
import app.eval.MoveSelector;
import app.eval.PipPlayer;
import app.eval.PointsPlayer;
import app.eval.Player;
import app.eval.ProbabilityPlayer;
import app.eval.RandomPlayer;
import app.game.Settings;
import app.util.Clock;
import app.util.Devices;
import app.util.ThreadUtils;

public class AiMoveTask extends Settings implements Runnable {

    public ZalnovioGame context;

    @Override
    public void run() {
        // Exceptions are printed rather than rethrown, so a failure while choosing or applying a
        // move ends the task without escaping run.
        try {
            execute();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void execute() {
        startTime = Clock.now();
        var us = context.moveGenerator;
        var roll = context.dice;
        us.session.count++;
        var board = us.board;
        Player ai = null;
        // The level value picks the strategy; any value outside 1 to 8 throws before a move is
        // chosen.
        if(level == 1) {
            // Level 1 lets Devices.coinFlip choose between a random player and a best-score
            // player.
            if(Devices.coinFlip())
                ai = new RandomPlayer(roll, us);
            else
                ai = new BestScorePlayer(roll, us);
        }
        else if(level == 2)
        {
            ai = new BestScorePlayer(roll, us);
        }
        else if(level == 3)
        {
            if(Devices.chance(0.20f))
                ai = new BoardWeightPlayer(roll, us);
            else
                ai = new BestScorePlayer(roll, us);
        }
        else if(level == 4)
        {
            if(Devices.chance(0.5f))
                ai = new BoardWeightPlayer(roll, us);
            else
                ai = new BestScorePlayer(roll, us);
        }
        else if(level == 5)
        {
            // Level 5 uses the pip player only when the current side can bear off and the board
            // has no contact; otherwise it uses the board-weight player.
            if(BoardAnalysis.canBearOff(board.getCurrentSide()) && !BoardAnalysis.isContact(board))
                ai = new PipPlayer(roll, us);
            else
                ai = new BoardWeightPlayer(roll, us);
        }
        else if(level == 6)
        {
            if(!BoardAnalysis.isContact(board))
                ai = new HomePlayer(roll, us);
            else if(Devices.coinFlip())
                ai = new PointsPlayer(roll, us);
            else
                ai = new ProbabilityPlayer(roll, us);
        }
        else if(level == 7)
        {
            if(BoardAnalysis.canBearOff(board.getCurrentSide())) {
                var prime = BoardAnalysis.furthestPoint(board.getOpponentSide());
                // A prime of 25 never picks the pip player. Otherwise the allowed range depends on
                // the flag: with flag true, 17 qualifies and 18 does not; with flag false, 6
                // qualifies and 5 does not.
                if(prime != 25 && (board.getCurrentSide().flag ? prime < 18 : prime > 5)) {
                    ai = new PipPlayer(roll, us);
                }
            }

            // Only chosen when the pip player was not picked above
            if(ai == null) {
                if(!BoardAnalysis.isContact(board))
                    ai = new HomePlayer(roll, us);
                else
                    ai = new ProbabilityPlayer(roll, us);
            }
        }
        else if(level == 8)
        {
            // The encoder is created on the first level 8 move and kept on the session, so later
            // tasks sharing that session reuse it.
            if(us.session.encoder == null)
                us.session.encoder = new Encoder();
            ai = new MoveSelector(roll, us, us.session.encoder);
        }
        else throw new RuntimeException("Not implemented");

        var move = ai.selectMove();
        var timeout = minMoveDelay;
        // Wait out whatever is left of the delay since the start time.
        if(startTime != null) {
            // Example: with minMoveDelay 1000 and 300 ms spent choosing, the thread sleeps another
            // 700 ms. If selection took 1000 ms or more, it does not sleep.
            var elapsed = Clock.now().getMillis() - startTime.getMillis();
            if (elapsed < timeout) {
                var remainder = timeout - (int) elapsed;
                ThreadUtils.sleep(remainder);
            }
        } else {
            ThreadUtils.sleep(timeout);
        }
        // A null move still waits out the delay but makes no move.
        if(move != null)
            context.tryMove(move.from, move.to);
    }

    public AiMoveTask(ZalnovioGame context, int level) {
        this.context = context;
        this.level = level;
        // minimum time in milliseconds before the move is made
        minMoveDelay = 1000;
    }
}
