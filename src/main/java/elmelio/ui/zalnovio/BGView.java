package elmelio.ui.zalnovio;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.reversi.Board;
import app.reversi.DiceRoll;
import app.game.Side;
import app.zalnovio.view.ActiveBitmapDrawer;
import app.zalnovio.view.BoardDrawer;
import app.zalnovio.view.BoardPanel;
import app.zalnovio.view.CheckerBoardView;
import app.zalnovio.view.CheckerDrawer;
import app.zalnovio.view.CheckerSprite;
import app.zalnovio.view.CheckerStack;
import app.zalnovio.view.BarStack;
import app.zalnovio.view.CountLabel;
import app.zalnovio.view.DiceDrawer;
import app.zalnovio.view.GameConfig;
import app.zalnovio.view.PointListener;
import app.zalnovio.view.PostingListener;
import app.zalnovio.view.SpriteList;
import app.zalnovio.view.ThemeSource;
import app.sprite.Sprite;
import app.feedback.AnimationRunner;
import app.util.AppContext;
import app.util.Callback;
import app.util.Helpers;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A GUI component for the game of zalnovio.
 */
public class BGView extends CheckerBoardView
{
	/**
	 * Initialise the component. 
	 * 
	 * Sets the default focus behaviour, sets the listener for touch events.
	 * 
	 * @param context The global context from which you can retrieve resources.
	 */
	public void init(Context context)
	{
		// initialise resources from settings
		gameHolder = getSettings().getLastBoard();
		
		// layout all elements on the board
		resetLayout();

		// initialise drawable elements
		initContext(context);

		// redraw the board
		layoutBoard();
		
		// set the default focus
		setFocusable(true);

		// register touch listener
		initTouch();
	}

	/**
	 * Register this view as its own touch listener; a board that takes no taps overrides this.
	 */
	public void initTouch()
	{
		this.setOnTouchListener(this);
	}

	/**
	 * Set by boards built as previews; not read by the view.
	 */
	public boolean interactive = false;
	
	/**
	 * Set the orientation of the board and recolour the counters accordingly.
	 *
	 * @param flipped If true, white is on top.
	 */
	public void setWhiteOnTop(boolean flipped)
	{
		// Return early when nothing changes, so the counter images are not rebuilt again.
		if (flipped == whiteOnTop)
		{
			return;
		}
		whiteOnTop = flipped;
		GameConfig r = getSettings().getLastBoard().getResources();
		// Flipping swaps the counter images and their text and outline colours, so each counter
		// keeps the colours of the side it stands for.
		if (flipped)
		{
			whiteCounter.rebuild(r.whiteCheckerGadget);
			blackCounter.rebuild(r.blackCheckerGadget);
			if (r.outlinedCounters)
			{
				whiteCounter.textPaint.setColor(0xBBFFFFFF);
				whiteCounter.setOutlineColor(0xBB221411);
				
				blackCounter.textPaint.setColor(0xBB221411);
				blackCounter.setOutlineColor(0xBBFFFFFF);
			}
			else
			{
				whiteCounter.textPaint.setColor(0xBB221411);
				whiteCounter.outlined = false;
				
				blackCounter.textPaint.setColor(0xBBFFFFFF);
				blackCounter.outlined = false;
			}
		}
		else
		{
			whiteCounter.rebuild(r.blackCheckerGadget);
			blackCounter.rebuild(r.whiteCheckerGadget);
			if (r.outlinedCounters)
			{
				whiteCounter.textPaint.setColor(0xBB221411);
				whiteCounter.setOutlineColor(0xBBFFFFFF);
				
				blackCounter.textPaint.setColor(0xBBFFFFFF);
				blackCounter.setOutlineColor(0xBB221411);
			}
			else
			{
				whiteCounter.textPaint.setColor(0xBBFFFFFF);
				whiteCounter.outlined = false;
				
				blackCounter.textPaint.setColor(0xBB221411);
				blackCounter.outlined = false;
			}
		}
	}

	/**
	 * If white should be the top of the board.
	 */
	public boolean whiteOnTop = true;

	public BoardPanel getSettings()
	{
		return (BoardPanel)AppContext.instance;
	}

	/**
	 * The button set by {@link #setUndoButton(Button, Button)}.
	 */
	public Button undoButton = null;

	/**
	 * The theme the board resources were last loaded from.
	 */
	public ThemeSource gameHolder = null;

	/**
	 * Set the button kept by this view.
	 * @param target Not used.
	 * @param h The button to keep.
	 */
	public void setUndoButton(Button target, Button h)
	{
		undoButton = h;
	}

	/**
	 * Set the color scheme for the counters.
	 * 
	 * @param r The resources used by the board.
	 * @see GameConfig
	 */
	public void applyPieceColors(GameConfig r)
	{
		if (r.outlinedCounters)
		{
			whiteCounter.textPaint.setColor(0xBBFFFFFF);
			whiteCounter.setMinSize(3);
			whiteCounter.setOutlineColor(0xBB221411);

			blackCounter.textPaint.setColor(0xBB221411);
			blackCounter.setMinSize(3);
			blackCounter.setOutlineColor(0xBBFFFFFF);
		}
		else
		{
			whiteCounter.textPaint.setColor(0xBB221411);
			whiteCounter.setMinSize(3);
			whiteCounter.outlined = false;

			blackCounter.textPaint.setColor(0xBBFFFFFF);
			blackCounter.setMinSize(3);
			blackCounter.outlined = false;
		}
	}

	/**
	 * Set the dice to display a roll, including the extra dice of a double.
	 * 
	 * @param roll The roll containing the result of the dice.
	 * @param user The side that rolled.
	 */
	public void showDiceRoll(DiceRoll roll, Side user)
	{
		DiceDrawer other = awayDiceFor(user);

		other.hide();

		DiceDrawer target = homeDiceFor(user);

		int left = roll.die1, middleLeft = roll.die2, middleRight = roll.die3, right = roll.die4;

		Sprite ml = target.dieMiddleLeft,
			   mr = target.dieMiddleRight;

		// middle left
		ml.setValue(left);

		// middle right
		mr.setValue(middleLeft);

		target.show();

		// Only a double uses the outer dice; they are shown just when the third and fourth values
		// of the roll are positive.
		if (left == middleLeft)
		{
			// we rolled double
			Sprite dl = target.dieLeft, dr = target.dieRight;

			dl.setValue(left);
			dr.setValue(middleLeft);

			if (middleRight > 0)
				dl.show();
			else
				dl.hide();

			if (right > 0)
				dr.show();
			else
				dr.hide();
		}
		else
		{
			Sprite dl = target.dieLeft, dr = target.dieRight;

			dl.hide();
			dr.hide();
		}
	}

	/**
	 * Set the text message of the counter for Black/White pieces that
	 * have been borne off.
	 * 
	 * @param turn The side to set the counter for.
	 * @param count The number of borne-off pieces.
	 */
	public void setSideValue(Side turn, int count)
	{
		// The counters change sides with the orientation: unless white is on top, the black count
		// goes to whiteCounter.
		if (whiteOnTop)
		{
			if (turn == Side.WHITE)
				whiteCounter.text = "" + count;
			else
				blackCounter.text = "" + count;
		}
		else if (turn == Side.BLACK)
			whiteCounter.text = "" + count;
		else
			blackCounter.text = "" + count;
	}

	/**
	 * Move a sprite from one position to another with an animation.
	 *
	 * @param sprite The sprite to move. If null, do nothing.
	 * @param fromX The starting x-coordinate.
	 * @param fromY The starting y-coordinate.
	 * @param toX The target x-coordinate.
	 * @param toY The target y-coordinate.
	 * @param done Called when the animation ends; may be null.
	 */
	public final void animateSprite(Sprite sprite, int fromX, int fromY, int toX, int toY, final Callback done)
	{
		if (sprite == null)
			return;

		bringToFront(sprite);

		Collection<Animator> animators = new ArrayList<>();
		// The x property is animated through "leftInvalidate", so the view is redrawn as the left
		// edge changes.
		animators.add(ObjectAnimator.ofInt(sprite, "leftInvalidate", new int[]{fromX, toX}));
		animators.add(ObjectAnimator.ofInt(sprite, "top", new int[]{fromY, toY}));

		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.setDuration(250L);

		if (done != null)
		{
			set.addListener(new Animator.AnimatorListener()
			{
				@Override
				public void onAnimationCancel(Animator animator) {}

				@Override
				public void onAnimationEnd(Animator animator)
				{
					// The listener passes itself, not the view, to the callback.
					done.onResult(this);
				}

				@Override
				public void onAnimationRepeat(Animator animator) {}

				@Override
				public void onAnimationStart(Animator animator) {}
			});
		}

		// start the animation from the GUI thread
		post(new AnimationRunner(set));
	}

	/**
	 * On a tap, invoke
	 * {@linkplain PointListener#onPointSelected(int)}.
	 */
	public PointListener pointSelector = null;

	/**
	 * The minimal side margin, in density-independent pixels.
	 */
	public int boardPadding = 42;
	/**
	 * The margin between the left-edge of the panel and the left-most point.
	 */
	public int leftMargin = 0;
	/**
	 * The margin between the right-edge of the panel and the right-most point.
	 */
	public int rightMargin = 0;
	/**
	 * The width of the bar between the two halves of the board.
	 */
	public int pointGap = 0;
	/**
	 * The margin between the top-edge of the panel and the top points.
	 */
	public int topMargin = 0;
	/**
	 * The margin between the bottom-edge of the panel and the bottom points.
	 */
	public int bottomMargin = 0;
	/**
	 * The size of the counters and the top of the white doubler and
	 * borne-off checkers at the right margin.
	 */
	public int barTop = 0;
	/**
	 * The size of the checker pieces to display on this board.
	 */
	public int checkerSize = 0;
	/**
	 * Two thirds of the point width, used as the dice size.
	 */
	public int stackStep = 0;
	/**
	 * Whether the checker size takes the wide or the narrow share of the point width.
	 */
	public static boolean showBiggerFigures = true;
	/**
	 * The shares of the point width taken by a checker.
	 */
	public static float wideRatio = 0.85f,
						narrowRatio = 0.666666667f;
	/**
	 * The width of a point.
	 */
	public int pointSpacing = 0;
	/**
	 * The width of one half of the board.
	 */
	public int halfWidth = 0;
	/**
	 * The height of a point.
	 */
	public int stackHeight = 0;
	/**
	 * Offset to center a checker in a point.
	 */
	public int checkerOffset = 0;
	/**
	 * Four ninths of the checker size.
	 */
	public int innerSize = 0;
	/**
	 * The height of one checker in the stacks at the right margin.
	 */
	public int rowHeight = 0;
	/**
	 * The y-coordinate for the bottom-doubler.
	 */
	public int bottomDoublerY = 0;
	/**
	 * The height of fifteen rows at the right margin.
	 */
	public int barSpan = 0;

	/**
	 * The sprite holding the board background.
	 */
	public BoardDrawer boardLayer = null;
	/**
	 * The sprites holding the amount of pieces sent home by each side.
	 */
	public CountLabel whiteCounter = null,
			   blackCounter = null;
	/**
	 * The sprite indicating that the white side can double.
	 */
	public Sprite whiteDoubler = null;
	/**
	 * This sprite indicates that the black side can double.
	 */
	public Sprite blackDoubler = null;
	/**
	 * The dice of the home player.
	 */
	public DiceDrawer homeDice = null;
	/**
	 * The dice of the away player.
	 */
	public DiceDrawer awayDice = null;
	/**
	 * The typeface for board text.
	 */
	public Typeface font = null;

	/**
	 * The stacks for each point.
	 */
	public CheckerStack [] points = null;
	/**
	 * Each point will have an empty square for drawing an active area.
	 */
	public Sprite [] pointViews = null;

	/**
	 * The borne-off checkers of each side, shown at the right margin.
	 */
	public SpriteList whiteBarCheckers = null,
				blackBarCheckers = null;

	/**
	 * The stacks that hold pieces waiting to re-enter the board.
	 */
	public BarStack whiteBar = null,
			 blackBar = null;

	/**
	 * Construct a new board.
	 * @param context The global context from which you can retrieve resources.
	 */
	public BGView(Context context)
	{
		super(context);
	}

	/**
	 * Construct a new board with the specified properties.
	 * @param context The global context from which you can retrieve resources.
	 * @param attrs Extra properties applied to the board.
	 */
	public BGView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Construct a new board with the specified properties.
	 * @param context The global context from which you can retrieve resources.
	 * @param attrs Extra properties applied to the drawn board.
	 * @param defStyle The default style of the board.
	 */
	public BGView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Find the point coordinates from the touch screen result.
	 *
	 * <p>Possible outputs include: {0, ..., 23, 24(out of board), 25(in bar), -1(none)}</p>
	 * @param screenX The x-coordinate on the screen.
	 * @param screenY The y-coordinate on the screen.
	 * @return The logical point found.
	 */
	public int pointIndexAt(int screenX, int screenY)
	{
		// A tap lands in either the top or the bottom half;
		// the final -1 branch only covers a tap on the exact middle row.
		int spacing = pointSpacing, halfHeight = this.boardHeight / 2, column = -1;

		// A tap inside the bar between the halves counts as the bar, 25, before any margin check.
		if (screenX > ((this.boardWidth - this.pointGap) / 2) && screenX < ((this.boardWidth + this.pointGap) / 2))
			return 25;

		// the right margin is off the board
		if (screenX > this.boardWidth - this.rightMargin)
			return 24;

		if (screenX > leftMargin && screenX < (leftMargin + (spacing * 6)))
		{
			// find the position relative to the left margin
			int relX = screenX - leftMargin;

			// now get the nth point
			column = relX / spacing;
		}
		else if (screenX > leftMargin + (spacing * 6) + pointGap && screenX < boardWidth - rightMargin)
		{
			// find the position relative to the bar
			int relX = screenX - leftMargin - pointGap;

			// now get the nth point
			column = relX / spacing;
		}

		if (column == -1)
			return -1;
		else
		{
			int point;

			// The top row counts up from 12 at the left and the bottom row counts down from 11,
			// matching arrangePoint; the result is then mapped for the board orientation.
			if (screenY < halfHeight)
			{
				point = column + 12;
			}
			else if (screenY > this.boardHeight - halfHeight)
			{
				point = 11 - column;
			}
			else
				return -1;

			return toBoardIndex(point);
		}
	}

	/**
	 * All points have a triangle for a background.
	 */
	public ActiveBitmapDrawer createPointView(int i)
	{
		int textureId = gameHolder.getResources().topCellActive;

		if (i < 12)
			textureId = gameHolder.getResources().bottomCellActive;

		return new ActiveBitmapDrawer(this, textureId, textureId);
	}

	/**
	 * Obtain the top-most checker in the given point.
	 */
	public final CheckerDrawer stackFor(int p, Side turn)
	{
		CheckerStack stack = null;

		// A side's checkers on the bar sit in the stack named after the other colour: white uses
		// blackBar and black uses whiteBar. placeChecker, removeChecker and setCheckerActive
		// follow the same rule.
		if (p == 25)
		{
			// if it's white, then get from black bar
			if (turn == Side.WHITE)
				stack = blackBar;
			else
				stack = whiteBar;
		}
		else
			stack = points[p];

		// The point must hold a checker, or there is nothing to return.
		return stack.topChecker();
	}

	/**
	 * Move the top checker of a point to a given point, with an animation.
	 *
	 * @param fromPoint The logical address of the original point.
	 * @param toPoint The target point of the checker.
	 * @param turn The side that is moving the checker.
	 */
	public void moveChecker(final int fromPoint, final int toPoint, final Side turn)
	{
		// The bounds are read before any stack changes, because removing and placing the checker
		// below changes which sprite is on top.
		int p = toBoardIndex(fromPoint);
		Sprite view = stackFor(p, turn);
		Rect orig = view.getBounds();
		int toX, toY;

		Callback done = null;

		// For a bear-off, the checker is removed and added to the borne-off stack only after the
		// animation ends, so it stays drawn while it slides off the right edge.
		if (toPoint == 24)
		{
			toX = boardWidth;
			toY = boardHeight / 2;

			done = new Callback()
			{
				@Override
				public void onResult(Object o)
				{
					try
					{
						removeChecker(fromPoint, turn, false);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

					addBarChecker(turn, false);
				}
			};
		}
		else
		{
			try
			{
				removeChecker(fromPoint, turn, false);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// The new top checker is put back at the old position and then animated, so it appears
			// to travel from the source point.
			placeChecker(turn, toPoint, false);

			view = stackFor(toBoardIndex(toPoint), turn);

			Rect to = view.getBounds();
			view.setLeft(orig.left);
			view.setTop(orig.top);

			view.show();

			toX = to.left;
			toY = to.top;
		}

		animateSprite(view, orig.left, orig.top, toX, toY, done);
	}

	/**
	 * Activate/Diactivate a given checker for the user to decide to move it.
	 *
	 * @param index The point's logical address.
	 * @param turn The side to activate the checker for.
	 * @param active If it should be activated.
	 */
	public void setCheckerActive(int index, Side turn, boolean active)
	{
		CheckerStack stack = null;

		if (index == 25)
		{
			// Determine whose turn it is
			if (turn == Side.WHITE)
				stack = blackBar;
			else
				stack = whiteBar;

			stack.topChecker().activate(active);
		}
		else
		{
			int p = toBoardIndex(index);

			stack = points[p];

			stack.topChecker().activate(active);
		}
	}

	/**
	 * Activate/Diactivate a given square region on the point's location.
	 *
	 * @param index The logical address, in board-coordinates, of the point.
	 * @param active If the point should be activated or not.
	 */
	public void setPointActive(int index, boolean active)
	{
		int p = toBoardIndex(index);

		pointViews[p].activate(active);
	}

	/**
	 * Create all sprites of the board.
	 *
	 * @param context The global context from which you can load resources.
	 */
	@Override
	public void initContext(Context context)
	{
		GameConfig t = getSettings().getLastBoard().getResources();

		clearSprites();

		// add the board layer
		boardLayer = new BoardDrawer(this);
		addSprite(boardLayer);

		whiteCounter = new CountLabel(this, t.whiteCheckerGadget);
		blackCounter = new CountLabel(this, t.blackCheckerGadget);

		applyPieceColors(t);

		addSprite(whiteCounter);
		addSprite(blackCounter);

		// load point image
		pointViews = new Sprite[24];

		for (int i = 0; i < pointViews.length; i++)
		{
			ActiveBitmapDrawer view = createPointView(i);

			pointViews[i] = view;

			addSprite(view);
		}

		createPoints();

		whiteBarCheckers = new SpriteList();
		blackBarCheckers = new SpriteList();

		whiteBar = new BarStack(false);
		blackBar = new BarStack(true);

		// add dice and doublers
		homeDice = new DiceDrawer(this);
		homeDice.hide();
		addSprite(homeDice);

		awayDice = new DiceDrawer(this);
		awayDice.hide();
		addSprite(awayDice);

		whiteDoubler = new Sprite(this, t.leftBoxActivation);
		whiteDoubler.hide();
		addSprite(whiteDoubler);

		blackDoubler = new Sprite(this, t.rightBoxActivation);
		addSprite(blackDoubler);
		blackDoubler.hide();
	}

	/**
	 * Arrange all sprites of the board in their locations.
	 */
	@Override
	public void layoutBoard()
	{
		boardLayer.arrange(0, 0, boardWidth, boardHeight);

		layoutCounters();

		int n = 0;
		for (Sprite view : pointViews)
			arrangePoint(view, n++);

		n = 0;

		for (CheckerStack stack : points)
			stack.arrangeAll(this, n++);

		// re-position borne-off checkers
		for (int i = 0; i < whiteBarCheckers.size(); i++)
			arrangeBarChecker(whiteBarCheckers.get(i), true, i);

		for (int i = 0; i < blackBarCheckers.size(); i++)
			arrangeBarChecker(blackBarCheckers.get(i), false, i);

		whiteBar.arrangeAll(this, -1);
		blackBar.arrangeAll(this, -1);

		layoutDice();
	}

	/**
	 * Show the checkers of the given board position.
	 *
	 * @param board The position to show.
	 */
	public void setBoard(Board board)
	{
		hideAll();
		clearCheckers();

		for (int point = 0; point < 24; point++)
		{
			app.reversi.Side white = board.white;
			int whiteCount = white.values[point];
			int blackCount = board.black.values[point];
			// The side already on the point is added first, so its checkers end up below those of
			// the other side.
			boolean whiteFirst = white.hasCheckers(point);
			board.black.hasCheckers(point);

			if (whiteFirst)
			{
				addCheckers(Side.WHITE, point, whiteCount, true);
				addCheckers(Side.BLACK, point, blackCount, true);
			}
			else
			{
				addCheckers(Side.BLACK, point, blackCount, true);
				addCheckers(Side.WHITE, point, whiteCount, true);
			}
		}

		// checkers in the bar
		int whiteInBar = board.white.values[25];
		addCheckers(Side.WHITE, 25, whiteInBar, true);
		int blackInBar = board.black.values[25];
		addCheckers(Side.BLACK, 25, blackInBar, true);

		// borne-off checkers
		int whiteOff = board.white.values[24];
		for (int n = 0; n < whiteOff; n++)
			addBarChecker(Side.WHITE, true);

		int blackOff = board.black.values[24];
		for (int n = 0; n < blackOff; n++)
			addBarChecker(Side.BLACK, true);
	}

	/**
	 * Disable a die that hasn't been used this turn.
	 *
	 * <p>If no enabled die has the value, do nothing.</p>
	 *
	 * @param turn The side to disable the die on.
	 * @param move The move that represents the die to be disabled.
	 */
	public void disableDie(Side turn, int move)
	{
		DiceDrawer dice = homeDiceFor(turn);

		Sprite die = null;

		if (dice.dieLeft.isEnabled() && dice.dieLeft.getValue() == move)
			die = dice.dieLeft;
		else if (dice.dieMiddleLeft.isEnabled() && dice.dieMiddleLeft.getValue() == move)
			die = dice.dieMiddleLeft;
		else if (dice.dieMiddleRight.isEnabled() && dice.dieMiddleRight.getValue() == move)
			die = dice.dieMiddleRight;
		else if (dice.dieRight.isEnabled() && dice.dieRight.getValue() == move)
			die = dice.dieRight;

		if (die == null)
			return;

		die.disable();
	}

	/**
	 * Add a borne-off checker to the stack of its side at the right margin.
	 */
	public void addBarChecker(Side turn, boolean animated)
	{
		Sprite sprite = new CheckerSprite(this, turn);

		boolean whiteTurn = (turn == Side.WHITE);

		addSpriteToBar(sprite, whiteTurn);
	}

	/**
	 * Remove the top-most checker at a point.
	 * 
	 * @param index The logical address of the point to remove the checker from.
	 * @param turn The side to remove for from the point.
	 * @param active Passed on to the point's stack.
	 */
	public void removeChecker(int index, Side turn, boolean active)
	{
		if (index == 25)
		{
			if (turn == Side.WHITE)
				blackBar.removeTop(this, false);
			else
				whiteBar.removeTop(this, false);

			return;
		}

		// adjust index according to the board mode
		int p = toBoardIndex(index);

		points[p].removeTop(this, active);
	}

	/**
	 * Set the dice to display a roll.
	 *
	 * @param roll The roll containing the result of the dice.
	 * @param user The side that rolled.
	 */
	public void rollDice(DiceRoll roll, Side user)
	{
		DiceDrawer other = awayDiceFor(user);

		other.hide();

		DiceDrawer target = homeDiceFor(user);

		target.setDiceValues(roll.die1, roll.die2);
	}

	/**
	 * Show the dice of a side rolling until they stop at the given roll.
	 * @param roll The roll the dice stop at.
	 * @param user The side that rolls.
	 * @param rolled Called once the dice have stopped.
	 */
	public void rollDice(final DiceRoll roll, final Side user, final Callback rolled)
	{
		// let the dice rolling be done by the GUI thread
		post(
			new Runnable()
			{
				@Override
				public void run()
				{
					// disable interaction with opponent's dice
					disableDice(user.opposite());

					// hide pair for current side
					homeDiceFor(user).hide();

					DiceDrawer target = homeDiceFor(user);

					target.show();
					target.dieLeft.hide();
					target.dieRight.hide();

					target.dieMiddleLeft.roll(null);
					// Only the second die carries the listener that ends the roll and calls
					// rolled.
					target.dieMiddleRight.roll(new PostingListener(target, roll, rolled));
				}
			}
		);
	}

	/**
	 * Display the given doubler. If it's a null reference, then ignore.
	 * 
	 * @param turn The side to show the doubler for.
	 */
	public void highlightBearOff(Side turn)
	{
		if (turn == Side.WHITE)
		{
			if (whiteDoubler == null)
				return;

			bringToFront(whiteDoubler);
			whiteDoubler.show();
		}
		else
		{
			if (blackDoubler == null)
				return;

			bringToFront(blackDoubler);
			blackDoubler.show();
		}
	}

	/**
	 * Add a number of checkers to a given point.
	 * 
	 * @param turn The side to show checkers for.
	 * @param p The logical point address to place the checkers in.
	 * @param i The number of checkers to add. If zero or negative, do nothing.
	 * @param active Not used; the checkers are always added as active.
	 */
	public void addCheckers(Side turn, int p, int i, boolean active)
	{
		// Every checker is placed as active, whatever value is passed in.
		for (; i > 0; i--)
			this.placeChecker(turn, p, true);
	}

	/**
	 * Add 1 checker to a point.
	 *
	 * @param turn The side to set the checker for.
	 * @param index The logical address of the point to add the checker to.
	 * @param active If the added checker should be activated or not.
	 */
	public void placeChecker(Side turn, int index, boolean active)
	{
		// adjust index according to the board mode
		int p = toBoardIndex(index);

		// The index has passed through toBoardIndex, which leaves 25 unchanged, so the bar check
		// still works.
		if (p == 25)
		{
			if (turn == Side.WHITE)
				blackBar.addChecker(this, turn, -1, active);
			else
				whiteBar.addChecker(this, turn, -1, active);

			return;
		}

		points[p].addChecker(this, turn, p, active);
	}

	/**
	 * Map a logical point index to its index on the board: mirrored when
	 * paused, otherwise shifted by 12 when rotated.
	 *
	 * @param p The logical point index.
	 * @return The point index on the board.
	 */
	public int toBoardIndex(int p)
	{
		// The mirror wins over rotation: when paused, the rotated shift is never applied. Only
		// 0..23 are mapped, so 24 (off the board) and 25 (the bar) pass through unchanged.
		// Example: paused maps 5 to 18; rotated and not paused maps 5 to 17 and 20 to 8.
		if (paused && p >= 0 && p <= 23)
			return 23 - p;

		if (rotated && (p >= 0 && p <= 23))
		{
			// Shift by half the board and wrap, so logical point 0 lands on board point 12 and 12
			// lands on 0.
			p += 12;
			p %= 24;
		}

		return p;
	}

	/**
	 * Clear all activated checkers.
	 *
	 * @param animate If the view should be redrawn.
	 */
	public void clearHighlights(boolean animate)
	{
		for (CheckerStack stack : points)
		{
			// Empty stacks are skipped, because they have no top checker to deactivate.
			if (stack.size() > 0)
				stack.topChecker().deactivate(false);
		}

		if (whiteBar.size() > 0)
			whiteBar.topChecker().deactivate(false);

		if (blackBar.size() > 0)
			blackBar.topChecker().deactivate(false);

		if (animate)
			invalidate();
	}

	/**
	 * Obtain the dice for the given player in the current orientation.
	 */
	public DiceDrawer homeDiceFor(Side player)
	{
		// Black owns the home dice unless the board is rotated; in that case white does.
		if (((player == Side.BLACK && !rotated) || (player == Side.WHITE && rotated)))
			return this.homeDice;

		return this.awayDice;
	}

	/**
	 * Set whether the board is mirrored.
	 *
	 * @param paused If the point order should be mirrored.
	 */
	public void setFlipped(boolean paused)
	{
		this.paused = paused;
	}

	/**
	 * The opposite of {@linkplain #homeDiceFor(Side)}.
	 */
	public DiceDrawer awayDiceFor(Side player)
	{
		if (((player == Side.BLACK && !rotated) || (player == Side.WHITE && rotated)))
			return this.awayDice;

		return this.homeDice;
	}

	/**
	 * Recompute the margins and sizes of all board elements from the
	 * current dimensions of the view.
	 */
	@Override
	public void resetLayout()
	{
		// Start from the padding converted for the screen density, then let a wide board raise it
		// to one eighteenth of its width.
		leftMargin = (int)Helpers.dpToPx(boardPadding, getContext());

		leftMargin = Math.max(boardWidth / 18, leftMargin);
		rightMargin = leftMargin;

		// This first bar width only feeds the top margin below; it is recomputed at the end from
		// the rounded point width.
		pointGap = (boardWidth - leftMargin - rightMargin) / 16;

		// The board aims at an 800 by 480 shape; extra height is split between top and bottom, and
		// the margin is never below half the bar width. Example: 800 by 600 gives 120 extra, so a
		// top margin of 60.
		topMargin = (boardHeight - ((boardWidth * 480) / 800));

		if (topMargin > 0)
			topMargin = Math.max(topMargin / 2, pointGap / 2);
		else
			topMargin = pointGap / 2;

		bottomMargin = topMargin;

		halfWidth = (boardWidth - leftMargin - rightMargin - pointGap) / 2;

		// Integer division drops the remainder, which the final step below adds to the bar width
		// so the halves and the bar fill the board exactly.
		pointSpacing = halfWidth / 6;

		// keep the checker size even
		checkerSize = (int)(pointSpacing * (showBiggerFigures ? wideRatio : narrowRatio)) / 2 * 2;

		stackStep = (pointSpacing * 2) / 3;

		// Two thirds of two thirds, that is four ninths; rounding happens after each step, so 42
		// gives 18.
		innerSize = checkerSize * 2 / 3 * 2 / 3;

		stackHeight = (boardHeight - topMargin) / 3;
		// This value is computed but not used by the layout.
		int vSpace = boardHeight / 5;

		checkerOffset = (pointSpacing - checkerSize) / 2;

		barTop = rightMargin;

		// A row is capped by a fifth of the corner square and by the space that fits fifteen rows
		// in two fifths of the height left between the two corner squares.
		rowHeight = Math.min(barTop / 5, (boardHeight - 2 * barTop) * 2 / 5 / 15);

		// recalculate the bar width from the rounded point width
		halfWidth = pointSpacing * 6;
		// Takes up the pixels lost when the point width was rounded. Example: a half width of 323
		// gives a point width of 53, a half width of 318, and a bar 10 pixels wider.
		pointGap = boardWidth - leftMargin - rightMargin - 2 * halfWidth;

		barSpan = rowHeight * 15;

		// The bottom doubler and black's borne-off stack end one corner square above the bottom
		// edge.
		bottomDoublerY = boardHeight - barSpan - barTop;
	}

	/**
	 * Create the 24 point stacks.
	 */
	public void createPoints()
	{
		points = new CheckerStack[24];

		for (int i = 0; i < points.length; i++)
		{
			points[i] = new CheckerStack();
		}
	}

	/**
	 * Apply the current theme to the point backgrounds.
	 */
	public void rebuildPointTextures()
	{
		for (int i = 0; i < pointViews.length; i++)
		{
			int textureId = gameHolder.getResources().topCellActive;

			if (i < 12)
				textureId = gameHolder.getResources().bottomCellActive;

			pointViews[i].rebuild(textureId, textureId);
		}
	}

	/**
	 * Rearrange the checkers on the board, for example,
	 * when the layout has changed due to a change in dimensions.
	 */
	public void redrawBoard()
	{
		resetLayout();

		int i = 0;

		for (CheckerStack stack : points)
		{
			stack.arrangeAll(this, i++);
		}

		for (CheckerStack stack : points)
		{
			stack.rebuildAll();
		}

		invalidate();
	}

	/**
	 * Arrange the doublers and counters at the right margin.
	 */
	public void layoutCounters()
	{
		// The doublers take up the right margin between the two corner counters. White's sits at
		// the top and black's at the bottom.
		whiteDoubler.arrange(boardWidth - rightMargin, barTop, barTop, barSpan);
		blackDoubler.arrange(boardWidth - rightMargin, boardHeight - barSpan - barTop, barTop, barSpan);

		whiteCounter.arrange(boardWidth - rightMargin, 0, barTop, barTop);
		blackCounter.arrange(boardWidth - rightMargin, boardHeight - barTop, barTop, barTop);
	}

	/**
	 * Arrange the dice in the middle of each half of the board.
	 */
	public void layoutDice()
	{
		int homeX = halfWidth / 2 + leftMargin,

			homeY = boardHeight / 2,

			awayX = boardWidth - rightMargin - halfWidth / 2,

			awayY = boardHeight / 2;

		this.homeDice.arrange(homeX, homeY, stackStep);

		this.awayDice.arrange(awayX, awayY, stackStep);
	}

	/**
	 * Refresh the theme of the board if the settings have changed.
	 */
	public void refreshBoard()
	{
		// Identity comparison: resources are rebuilt only when the settings return a different
		// theme object.
		if (gameHolder != getSettings().getLastBoard())
		{
			GameConfig r = getSettings().getLastBoard().getResources();
			gameHolder = getSettings().getLastBoard();

			// change background image
			boardLayer.rebuild();

			// change counter color scheme
			whiteCounter.rebuild(r.whiteCheckerGadget);
			blackCounter.rebuild(r.blackCheckerGadget);
			applyPieceColors(r);

			// change checker design
			for (CheckerStack p : points)
				p.rebuildAll();

			whiteBarCheckers.rebuildAll();
			blackBarCheckers.rebuildAll();

			whiteBar.rebuildAll();
			blackBar.rebuildAll();

			rebuildPointTextures();

			invalidate();
		}
	}

	/**
	 * Empty the board of checkers.
	 */
	public void clearCheckers()
	{
		for (CheckerStack p : points)
			p.clearAll(this);

		whiteBar.clearAll(this);
		blackBar.clearAll(this);

		for (Sprite view : whiteBarCheckers)
			this.sprites.remove(view);

		whiteBarCheckers.clear();

		for (Sprite view : blackBarCheckers)
			this.sprites.remove(view);

		blackBarCheckers.clear();
	}

	/**
	 * Add a borne-off checker sprite to the stack of its side.
	 *
	 * @param p The checker sprite to add.
	 * @param white If the checker is white.
	 */
	public void addSpriteToBar(Sprite p, boolean white)
	{
		int index = -1;

		if (white)
		{
			index = whiteBarCheckers.size();

			whiteBarCheckers.add(p);
		}
		else
		{
			index = blackBarCheckers.size();

			blackBarCheckers.add(p);
		}

		arrangeBarChecker(p, white, index);

		addSprite(p);
	}

	/**
	 * Arrange a borne-off checker at the right margin.
	 * 
	 * @param p The sprite to arrange.
	 * @param white If the checker is white.
	 * @param index The position of the checker in its stack.
	 */
	public void arrangeBarChecker(Sprite p, boolean white, int index)
	{
		// White's borne-off checkers stack downward from just below the top counter, and black's
		// from the bottom doubler position.
		int left = boardWidth - rightMargin,
			top = white ? barTop : bottomDoublerY,
			width = rightMargin,
			height = rowHeight;

		p.arrange(left, top + height * index, width, height);
	}

	/**
	 * Arrange the given point's bitmap in the appropriate location.
	 *
	 * @param p The sprite for the point region.
	 * @param index The index of the point on the board.
	 */
	public void arrangePoint(Sprite p, int index)
	{
		int top = topMargin, height = stackHeight, left = leftMargin, width = pointSpacing;

		if (index < 12)
			top = boardHeight - bottomMargin - height;

		// Points 0 to 11 are laid out along the bottom from right to left, and 12 to 23 along the
		// top from left to right. A point on the far side of the bar also shifts by the bar width.
		if (index < 6)
			left = boardWidth - rightMargin - (width * index) - width;
		else if (index < 12)
			left = boardWidth - rightMargin - (width * index) - width - pointGap;
		else if (index < 18)
			left = leftMargin + (width * (index - 12));
		else
			left = leftMargin + (width * (index - 12)) + pointGap;

		p.arrange(left, top, width, height);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// While locked, returning false leaves the touch unhandled.
		if (locked)
			return false;

		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// With no listener, taps are still taken so nothing else gets them.
			if (pointSelector == null)
				return true;

			int p = -1;

			if (points != null)
			{
				// the stacks of points 23 and 11 may reach beyond their point area
				if (points[23] != null && points[23].bounds().contains((int)event.getX(), (int)event.getY()))
					p = toBoardIndex(23);

				if (points[11] != null && points[11].bounds().contains((int)event.getX(), (int)event.getY()))
					p = toBoardIndex(11);
			}

			if (p == -1)
				p = pointIndexAt((int)event.getX(), (int)event.getY());

			pointSelector.onPointSelected(p);

			invalidate();

			return true;
		}

		return true;
	}

	/**
	 * Hide the doublers and deactivate all points.
	 *
	 * @param animate If the view should be redrawn.
	 */
	public void setHighlightEnabled(boolean animate)
	{
		whiteDoubler.hide();
		blackDoubler.hide();

		for (Sprite v : pointViews)
			v.deactivate(false);

		if (animate)
			invalidate();
	}

	/**
	 * Disable all dice of a side.
	 *
	 * @param turn The side to disable the dice on.
	 */
	public void disableDice(Side turn)
	{
		DiceDrawer dice = homeDiceFor(turn);

		if (dice.dieLeft.isEnabled())
			dice.dieLeft.disable();

		if (dice.dieMiddleLeft.isEnabled())
			dice.dieMiddleLeft.disable();

		if (dice.dieMiddleRight.isEnabled())
			dice.dieMiddleRight.disable();

		if (dice.dieRight.isEnabled())
			dice.dieRight.disable();
	}
}
