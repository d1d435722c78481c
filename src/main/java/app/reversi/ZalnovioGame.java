package app.reversi;

import android.app.Activity;

import app.zalnovio.ui.BoardController;
import app.zalnovio.ui.MoveConfirmCallback;
import app.event.dispatch.EventDispatcher;
import app.feedback.SoundManager;
import app.feedback.ToastRunnable;
import app.game.Game;
import app.game.GameResult;
import app.game.GameState;
import app.game.Marker;
import app.game.Side;
import app.cache.MoveSession;
import app.online.game.DialogLauncher;
import bluetooth.game.BluetoothGame;
import bluetooth.game.DiceRollCallback;
import app.online.game.OnlineGame;
import app.util.Clock;
import app.util.Countdown;

import java.util.ArrayList;
import java.util.List;

import elmelio.tavla.turkey.zalnovio.R;

public class ZalnovioGame extends Game
{
	public Board board2;

	public RollHistogram blackPips = new RollHistogram();
	public RollHistogram whitePips = new RollHistogram();
	
	public MoveSession moveGenerator;
	
	public Marker listener = null;
	
	public GameView view = null;

	public DiceRoll dice;

	public List<Move> legalMoves = null;
	public List<MoveSequence> legalSources = null;
	
	public MoveList history = new MoveList();
	
	/*
	 * The dice skipped by the last pass.
	 */
	public DiceRoll skippedDice = null;
	
	public ZalnovioGame(Board setup, PlayerSide player1, PlayerSide player2) {
		super();

		this.state = GameState.NotStarted;
		this.result = GameResult.Undefined;
		
		this.board2 = setup;
		
		this.whitePlayer = player1;
		this.whitePlayer.board = setup;
		this.whitePlayer.game = this;

		this.blackPlayer = player2;
		this.blackPlayer.board = setup;
		this.blackPlayer.game = this;
	}

	/**
	 * Creates the move generator used by this game.
	 * 
	 * @param setup
	 * @param history
	 * @return
	 */
	public MoveSession createSession(Board setup, MoveList history) {
		throw null;
	}

	/**
	 * Returns true if there is a legal move which starts from the specified position.
	 * @param pos
	 */
	public boolean hasMoveFrom(int pos) {
		if (this.state != GameState.Started)
			return false;
		
		if (this.legalMoves == null)
			return false;
		
		for (Move move : this.legalMoves) {
			if (move.from == pos) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Updates the game's extra information.
	 */
	public void updateState() {
		synchronized (this) {
			this.info = new GameInfo();
			this.info.site = this.board2.toString();

			this.info.date = (this.dice != null) ? this.dice.toString() : "";
			this.info.startingSide = this.whitePlayer.color;

			if (this.history != null) {
				this.info.event = this.history.toString();
			}
		}
	}

	/**
	 * Returns the legal move between the specified positions, or null.
	 * @param from
	 */
	public Move findMove(int from, int to) {
		for (Move move : this.legalMoves)  {
			if (move.from == from && move.to == to) {
				return move;
			}
		}
		
		return null;
	}

	public boolean isLegalMove(int from, int to) {
		if (this.state != GameState.Started || this.legalMoves == null)
			return false;
		
		if (this.legalMoves == null)
			return false;
		
		for (Move move : this.legalMoves) {
			if (move == null)
				continue;
			
			if (move.from == from && move.to == to) {
				return true;
			}
		}

		return false;				
	}

	public void addPips(int count) {
		// The pips go to the side whose turn it is when this runs.
		RollHistogram pips = (this.turn == Side.WHITE) ? this.whitePips : this.blackPips;
		
		pips.pipSum += count;
	}
	
	public void startTurn(Side moveColor, Side perspectiveColor) {
		this.playerToMove = (moveColor == perspectiveColor)
				? this.whitePlayer : this.blackPlayer;

		Clock.now();

		this.whitePlayer.color = moveColor;
		this.blackPlayer.color = moveColor.opposite();
		
		this.turn = this.playerToMove.color;
		
		this.state = GameState.Started;
		
		this.board2.whiteTurn = (this.turn == Side.WHITE);
		
		this.moveGenerator = this.createSession(this.board2, this.history);
		
		this.updateState();

		if (this.dice != null) {
			// Pips of the roll are only added while both histograms have a half total of zero.
			int excludeDoubles = (this.whitePips.halfTotal() != 0 || this.blackPips.halfTotal() != 0) ? 1 : 0;
			this.applyDice(this.dice, (excludeDoubles == 0));
		}
		else {
			this.requestNextMove();
		}
	}

	public void applyDice(DiceRoll diceRoll, boolean addPips) {
		this.dice = diceRoll;

		// Add the pips for the pip count calculation.
		if (addPips) {
			RollHistogram pips = (this.turn == Side.WHITE) ? this.whitePips : this.blackPips;
			pips.addDice(this.dice.die1, this.dice.die2, false);
		}

		this.legalMoves = this.moveGenerator.filterMoves(this.dice);
		
		this.legalSources = this.moveGenerator.generateMoves(this.dice);

		// Save the state of dice before any move is applied.
		this.dice.saved = null;
		this.dice.saved = this.dice.copy();
		
		this.board2.previous = null;
		this.board2.previous = this.board2.copy();
		
		this.history.saved = null;
		this.history.saved = this.history.copy();
		
		if (this.view != null) {
			BoardController controller = (BoardController) this.view;
			ZalnovioGame game = controller.game3;
			if (game != null && game.dice != null) {
				controller.onDiceChanging();
			}
		}
		 
		// Check if the current player can move.
		// If player doesn't have any moves after rolling,
		// Then accept the pass and move to other player.
		if (!this.autoMove())
		{
			this.playerToMove.markDone(); // Indicate that player has rolled the dice.
		}
	}

	/**
	 * Passes the turn if there is no legal move.
	 * @return True if the turn was passed.
	 */
	public boolean autoMove() {
		if ((this.legalMoves != null) &&
				(this.legalMoves.size() != 0)) {
			return false;
		}

		// This keeps the same object, not a copy, so the pass message shows the dice as they stand
		// at that moment.
		this.skippedDice = this.dice; // Keep the skipped dice for the pass message.

		this.addPips(this.skippedDice.total()); // Count the skipped pips.

		// Record the pass.
		Move move = Move.passMove(this.turn);
		
		this.history.moves.add(move);

		this.switchPlayer();

		this.updateState();
		
		if (this.view != null) {
			// The player who has just passed.
			PlayerSide player = null;
			// After switchPlayer, playerToMove already points to the next player, so the side that
			// passed is the other one.
			player = (this.playerToMove == this.whitePlayer) ? this.blackPlayer : player;
			player = (this.playerToMove == this.blackPlayer) ? this.whitePlayer : player;

			BoardController controller = (BoardController) this.view;
			controller.onDiceChanging();
			SoundManager sounds = controller.dataStore;
			sounds.playSound(sounds.loadPaperShiftSound(), 1.0F);
			controller.boardView.disableDice(player.color);

			String message;
			if (player.color == Side.WHITE) {
				message = controller.settings.getString(R.string.term_toast_wpieces_passed);
			}
			else {
				message = controller.settings.getString(R.string.term_toast_bpieces_passed);
			}
			message = message + " (" + controller.game3.skippedDice.format() + ")";

			if (controller.boardView != null && message != null) {
				controller.boardView.post(new ToastRunnable(controller.boardView, message));
			}
		}
		
		this.requestNextMove();
		
		return true;
	}

	public boolean tryMove(int from, int to) {
		if (this.state != GameState.Started)
			return false;
                
		Move move = findMove(from, to);
		if (move == null)
			return false;

		String oldState = this.board2.toString();
		
		this.moveGenerator.store.applyMove(this.moveGenerator.board, move);
		this.dice.consume(move.pips);

		// A bear-off only counts the pips up to the edge of the board.
		int pips = move.pips;
		// Point 24 is the bear-off target. The pips are capped by the distance to either board
		// edge; for example, from 20 with a roll of 6, min(4, 21) is 4.
		if (move.to == 24) {
			pips = Math.min(24 - move.from, 1 + move.from);
		}
		// Only the excess pips that were rolled but not travelled are added.
		this.addPips(move.pips - pips);

		this.history.moves.add(move);
		this.updateState();

		// A total of zero means every die has been used, so the turn passes.
		if (this.dice.total() == 0) {
			this.switchPlayer();

			// Clear the legal moves.
			this.legalMoves = new ArrayList<Move>();
			this.legalSources = new ArrayList<MoveSequence>();
			
			if (this.view != null) {
				// The player who has just moved.
				PlayerSide player = null;
				player = (this.playerToMove == this.whitePlayer) ? this.blackPlayer : player;
				player = (this.playerToMove == this.blackPlayer) ? this.whitePlayer : player;

				((BoardController) this.view).onMoveMade(move, player, oldState);
			}

			if (this.checkGameOver() != GameState.Ended) {
				this.requestNextMove();
			}
		}
		else {
			this.legalMoves = this.moveGenerator.filterMoves(this.dice);
			this.legalSources = this.moveGenerator.generateMoves(this.dice);

			if (this.view != null) {
				((BoardController) this.view).onMoveMade(move, this.playerToMove, oldState);
			}
			
			if (this.checkGameOver() != GameState.Ended) {
				// Remaining dice may still leave no legal move, in which case the rest of the turn
				// is passed.
				boolean auto = this.autoMove();
				if (!auto)
					this.playerToMove.markDone(); // Indicate that player has rolled the dice.
			}
		}

		return true;
	}

	/**
	 * Rolls the dice for the next turn.
	 */
	public final void requestNextMove() {
		if (this.view == null) {
			return;
		}

		this.board2.getColor();
		BoardController controller = (BoardController) this.view;
		if (controller.requestDiceChoice())
			return;
		
		ZalnovioGame game = controller.game3;
		boolean bearOff = core.util.BoardAnalysis.canBearOff(game.board2.sideOf(game.turn));
		// Doubles are allowed only once the history holds at least one move.
		boolean allowDoubles = (controller.game3.history.moves.size() > 0);
		
		// Multiplayer games always use difficulty 3 for dice selection.
		int difficulty = controller.isMultiplayerGame()
				? 3 : controller.settings.getRandomAlgorithm();
		DiceRoll roll = DiceStrategy.chooseRoll(difficulty, controller.game3.turn, allowDoubles, bearOff);

		if (controller.isMultiplayerGame())
		{
			app.account.GameSession ogame = (app.account.GameSession) controller.screen;

			// If both devices are ready, then get the dice value and start the game.
			if (ogame.session.connected) {
				
				// 500 * 2 gives a 1000 ms delay.
				long delay = 500 * 2; // Wait 1 sec.

				Countdown.postDelayed((Activity) controller.context, delay, new MoveConfirmCallback(controller, roll));
			}
		}
		else
		{
			if (controller.isRemoteGame()) {
				BluetoothGame bg = (BluetoothGame) controller.screen;
				if (!bg.bluetoothActivity.isHostMode())
					return;

				int die1 = roll.die1;
				int die2 = roll.die2;
				
				long delay = 200;
				Countdown.postDelayed(bg.activity, delay, new DiceRollCallback(bg, die1, die2));
			}

			controller.showDiceRoll(roll);
		}
		
		return;
	}

	/**
	 * Passes the turn to the other player.
	 */
	public void switchPlayer() {
		this.turn = this.turn.opposite();
		
		if (this.playerToMove == this.whitePlayer) {
			this.playerToMove = this.blackPlayer;
		}
		else {
			this.playerToMove = this.whitePlayer;
		}
		
		this.board2.whiteTurn = (this.turn == Side.WHITE);
	}

	/**
	 * Updates the result and, if the game is over, reports it to the listener.
	 */
	public final GameState checkGameOver() {
		
		try
		{
			MoveSession session = this.moveGenerator;
			int moveCount = this.history.moves.size();
			// A failure while computing the result is logged, and the previous result is kept.
			this.result = session.store.outcome(session.board, moveCount);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}

		if (this.result != GameResult.Draw
				&& this.result != GameResult.BlacksWin
				&& this.result != GameResult.WhitesWin)
		{
			return this.state;
		}

		this.state = GameState.Ended;

		if (this.listener != null) {
			GameResult result = this.result;
			BoardController controller = (BoardController) this.listener;
			Board board = controller.setup;

			// All pieces borne off against none counts double.
			int score;
			// Point 24 counts borne-off pieces; a 15 to 0 bear-off scores 2.
			if ((board.white.values[24] == 15 && board.black.values[24] == 0)
					|| (board.black.values[24] == 15 && board.white.values[24] == 0)) {
				score = 2;
			}
			else {
				score = 1;
			}

			if (controller.isComputerGame()) {
				if (controller.getCurrentPlayer().color == Side.BLACK) {
					int blackTotal = controller.game3.blackPips.weightedTotal();
					int whiteTotal = controller.game3.whitePips.weightedTotal();
					controller.settings.addPipDifference(blackTotal - whiteTotal, false);
				}
				else {
					int whiteTotal = controller.game3.whitePips.weightedTotal();
					int blackTotal = controller.game3.blackPips.weightedTotal();
					controller.settings.addPipDifference(whiteTotal - blackTotal, true);
				}
			}

			if (result == GameResult.WhitesWin) {
				controller.humanWon = controller.getCurrentPlayer().color == Side.WHITE && controller.isComputerGame();
			}
			else if (result == GameResult.BlacksWin) {
				controller.humanWon = controller.getCurrentPlayer().color == Side.BLACK && controller.isComputerGame();
			}

			// In computer games a loss makes the score negative.
			if (!controller.humanWon && controller.isComputerGame()) {
				score = -score;
			}

			if (result == GameResult.WhitesWin || result == GameResult.BlacksWin) {
				int messageId = (result == GameResult.WhitesWin)
						? R.string.term_message_white_won : R.string.term_message_black_won;

				controller.settings.getOnlineInfo().ratingChange = 0.0F;
				if (controller.settings.isSinglePlayer() || controller.recordResult) {
					controller.screen.recordResult(false, controller.humanWon, 0L, score, controller.getDiceScoreDiff());
				}
				controller.showMoveResult(score, controller.settings.getOnlineInfo().ratingChange);

				if (controller.isComputerGame()) {
					SoundManager sounds = controller.dataStore;
					int sound = controller.humanWon ? sounds.loadWin2Sound() : sounds.loadLostSound();
					sounds.playSound(sound, 1.0F);
				}

				if (!controller.humanWon || !controller.showRateDialog()) {
					controller.boardView.post(DialogLauncher.launch(controller.context, controller.screen,
							controller.settings, messageId, !controller.humanWon,
							null));
				}
			}

			controller.stopGame();
			if (controller.screen != null) {
				controller.screen.resetState();
			}
			controller.settings.save();
		}

		return this.state;
	}

	/**
	 * Restores the state saved when the dice were applied.
	 */	
	public void undoTurn() {
		// This relies on applyDice having set the snapshots; otherwise the dice and history stay
		// unchanged.
		this.dice.restoreFromSaved();
		this.board2.undo();
		this.history.restoreFromSaved();
		
		this.legalMoves = this.moveGenerator.filterMoves(this.dice);
		this.legalSources = this.moveGenerator.generateMoves(this.dice);
		
		if (this.view != null) {
			((BoardController) this.view).onTurnEnded(null, null, null);
		}
	}

	/**
	 * Ends the game and detaches the listener and the view.
	 */
	public void stop() {
		this.state = GameState.Ended;
		this.listener = null;
		this.view = null;
	}
}
