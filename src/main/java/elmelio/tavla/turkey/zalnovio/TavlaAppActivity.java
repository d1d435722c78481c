/*
 * The main backgammon game screen: onCreate builds the GameConfig settings, the BGView board, the
 * BoardController and the OnlineGame session, then wires every toolbar button to an
 * ActivityButtonListener. Menu and button handlers turn a tapped item into calls on the
 * controller, the settings object or a dialog. When the game is not activated, onCreate also
 * connects a billing client and starts ads; onDestroy ends that billing connection. onStop writes
 * a running game into SharedPreferences and onResume picks up a position composed on another
 * screen. onDismiss is called after most state changes so that the toolbar buttons match the
 * current game.
 */
package elmelio.tavla.turkey.zalnovio;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.BillingServiceConnection;
import com.android.billingclient.api.QuerySkuDetailsTask;
import com.android.billingclient.api.QuerySkuDetailsTimeout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.play_billing.BillingLogger;

import app.reversi.ZalnovioGame;
import app.game.Side;
import app.game.GameState;
import app.game.Game;
import app.game.Settings;
import games.monetization.AdsInitializationListener;
import games.monetization.AdsManager;
import app.event.dispatch.EventDispatcher;
import games.monetization.BillingHelper;
import games.monetization.BillingStateListener;
import games.monetization.PurchaseSkuDetailsListener;
import app.online.game.AvatarViewHolder;
import app.online.game.ChatDialog;
import app.online.game.StringResources;
import app.online.game.TimerToggleListener;
import app.games.history.GameHistoryDialog;
import app.dialog.DoubleButtonDialog;
import app.account.GameSession;
import bluetooth.game.GameScreenActivity;
import app.zalnovio.ui.ActivityButtonListener;
import app.zalnovio.ui.BoardController;
import app.zalnovio.ui.GameConfig;
import app.zalnovio.ui.InviteOnlineRunnable;
import app.zalnovio.ui.TurnListener;
import app.zalnovio.ui.OnlineGame;
import app.zalnovio.ui.EnableBoardCallback;
import app.zalnovio.ui.ResumeGameCallback;
import app.feedback.DismissCallback;
import app.feedback.ImmersiveHelper;
import app.feedback.MessageBox;
import app.zalnovio.view.BoardDrawer;
import app.zalnovio.view.RaceCalculator;
import app.zalnovio.view.Tray;
import app.ui.menu.ItemClickListener;
import app.ui.menu.MenuDialog;
import game.dialog.AlgorithmClickListener;
import game.dialog.BlindModeClickListener;
import game.dialog.CheckerStackBase;
import game.dialog.GameMessage;
import game.dialog.GameSettings;
import game.dialog.GameSettingsDialog;
import game.dialog.LevelSeekBarListener;
import game.dialog.NewGameDialog;
import game.dialog.ParentalControlClickListener;
import app.feedback.game.GameStarter;
import game.dialog.PrevSkinListener;
import game.dialog.SaveSettingsClickListener;
import game.dialog.ScoresDialog;
import game.dialog.SkinClickListener;
import game.dialog.Table;
import app.reversi.ThreadStarter;
import game.dialog.DiceStatsDialog;
import app.dialog.LoadGameDialog;
import app.util.AppContext;
import app.util.BackgammonClock;
import app.util.Callback;
import app.util.Countdown;
import app.util.Network;
import app.util.NumberEncoder;
import app.util.StringUtils;
import app.util.Helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import elmelio.games.services.GameAvatarView;
import elmelio.ui.zalnovio.BGView;

public class TavlaAppActivity extends GameScreenActivity implements DismissCallback {

	/**
	 * Toolbar buttons that onCreate wires to an ActivityButtonListener; each id is dereferenced
	 * directly, so every one must exist in the main layout.
	 */
	public static final int buttonIds[] = new int[] { 
		R.id.btnNewGame, R.id.btnRematch, R.id.btnSurrender, R.id.btnProposeDraw, 
		R.id.btnChat, R.id.btnUndo, R.id.btnSettings, R.id.btnReview, R.id.btnMenu, 
		R.id.btnDice, R.id.btnDisconnect, R.id.btnShowToolbar};
	
	/**
	 * Created in onCreate and also stored in the inherited preferences field, so both names refer
	 * to the same controller; null until onCreate has run.
	 */
	public BoardController gameController;
	public BGView board;

	/**
	 * Set in onPause; onStop commits pending moves, dice and history only while this is false.
	 */
	public boolean paused = false;

	/**
	 * Refreshes the buttons at once, then passes a ResumeGameCallback to AdsManager.runAction so
	 * the game resumes only when the ad manager runs that action.
	 */
	public static void dismissAndResume(TavlaAppActivity activity) {
		activity.onDismiss();
		AdsManager.getInstance().runAction(new ResumeGameCallback(activity));
	}

	/**
	 * The resume action that runs after the ad: the saved game, if there is one, is resumed and the buttons are
	 * refreshed for it.
	 */
	public static void reloadAndRefresh(TavlaAppActivity activity) {
		// The saved game is resumed first so that the following onDismiss sets button visibility
		// for the resumed state rather than the old one.
		activity.gameController.checkResumeGame();
		activity.onDismiss();
	}

	@Override
	public void openMenu() {
		// Settings suppression hides the whole menu, not only the settings item.
		if(game.isSuppressSettings())
			return;
		
    	MenuDialog menu =  new MenuDialog(this);
    	menu.pageSize = 4;
    	
		// The stats-reset item is only offered to activated, signed-in players, because its
		// handler casts onlineGame to GameSession.
		if(game.isActivated() && onlineGame.isSignedIn())
			menu.addButton(R.string.term_button_stats_reset);

    	// An online game with a user id gets only session items; every other case gets the offline
    	// list, which includes rules, stats, save and load.
    	if(game.isOnlineGame() && onlineGame.hasUserId())
		{
			if(onlineGame.isSignedIn())
				menu.addButton(R.string.term_menu_games_history);
			menu.addButton(R.string.term_online_about_me);
			menu.addButton(R.string.term_online_about_opponent);
			menu.addButton(R.string.term_menu_turn_off_timer);
			menu.addButton(R.string.term_button_chat);
			menu.addButton(R.string.term_button_settings);
		}
		else
		{
			menu.addButton(R.string.term_menu_recommend_friend);
		
			if(!isPremium())
				menu.addButton(R.string.term_menu_vip);
			if(onlineGame.isSignedIn())
			{
				menu.addButton(R.string.term_menu_games_history);
				menu.addButton(R.string.term_button_chat);
			}
			menu.addButton(R.string.term_info_game_rules);
			menu.addButton(R.string.term_menu_stats);
			menu.addButton(R.string.term_button_settings);
			menu.addButton(R.string.term_menu_my_game_position);
			menu.addButton(R.string.term_menu_save_game);
			menu.addButton(R.string.term_menu_load_game);
		}
    	
    	// A menu with no buttons added is not shown.
    	if(menu.buttonIndex == 0)
    		return;
		
    	menu.itemListener = new ItemClickListener(){

			// item is the string resource id of the tapped button, and dispatch runs in two
			// stages. Items matched in the first block (other than purchase) fall through to the
			// second. For example, term_button_chat opens the chat dialog, passes through
			// onOptionSelected, then reaches the final else, matches neither chat toggle and
			// returns without onDismiss.
			@Override
			public void onButtonClick(int index, final int item) {

				if (item == R.string.term_menu_games_history)
				{
					GameHistoryDialog.showGameHistory(TavlaAppActivity.this, game, false);
				}
				else
				{
					if (item == R.string.term_menu_vip)
					{
						// Query the ad-free product before starting the purchase flow.
						BillingHelper billingHelper = BillingHelper.getInstance();
						BillingClient billingClient = billingHelper.billingClient;
						// The purchase query only runs with a ready billing client and an
						// unactivated game; in every other case the tap ends at the return below
						// without any feedback.
						if (billingClient != null && billingClient.isReady() && !billingHelper.settings.isActivated())
						{
							// A one-element list holding the configured product id, copied into
							// the ArrayList type that the query task takes.
							List<String> skuList = new ArrayList<>();
							skuList.add(billingHelper.sku);
							ArrayList<String> skus = new ArrayList<>(skuList);
							PurchaseSkuDetailsListener detailsListener = new PurchaseSkuDetailsListener(billingHelper);
							BillingClientImpl clientImpl = (BillingClientImpl) billingHelper.billingClient;
							BillingResult result;
							// Readiness is checked again on the implementation, and its failure
							// result is routed to the same listener call at the end of this block.
							if (!clientImpl.isReady())
							{
								clientImpl.logger.log(BillingLogger.failureEvent(2, 8, BillingResults.SERVICE_DISCONNECTED));
								result = BillingResults.SERVICE_DISCONNECTED;
							}
							else if (TextUtils.isEmpty("inapp"))
							{
								BillingLogger.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
								clientImpl.logger.log(BillingLogger.failureEvent(49, 8, BillingResults.EMPTY_SKU_TYPE));
								result = BillingResults.EMPTY_SKU_TYPE;
							}
							else
							{
								// Schedules the details query with a 30000 ms timeout whose
								// handler shares the listener; a non-null handle means the task or
								// the timeout will report, so the method returns here. A null
								// handle means scheduling failed and failedCallResult is reported
								// instead.
								if (clientImpl.executeAsync(new QuerySkuDetailsTask(clientImpl, "inapp", skus, detailsListener), 30000L,
										new QuerySkuDetailsTimeout(clientImpl, detailsListener), clientImpl.callbackHandler()) != null)
									return;
								result = clientImpl.failedCallResult();
								clientImpl.logger.log(BillingLogger.failureEvent(25, 8, result));
							}
							// Each failure path ends here, so PurchaseSkuDetailsListener still
							// receives a result, with a null details list.
							detailsListener.onSkuDetailsResponse(result, null);
						}
						// Purchase handling stops here and skips the second dispatch stage.
						return;
					}
					if (item == R.string.term_button_stats_reset)
						((GameSession) onlineGame).session.clearGames();
					else if (item == R.string.term_menu_expert_mode)
					{
						// Toggles the stored counter flag; with no stored value the default false
						// means the first tap turns counters on.
						if(game.prefs.getBoolean("ShowCountersKey", false))
							game.setShowCounters(false);
						else
							game.setShowCounters(true);
					}
					else if (item == R.string.term_menu_my_game_position)
					{
						// The compose screen is started from inside AdsManager.runAction, so it
						// opens only once the ad manager runs the callback.
						AdsManager.getInstance().runAction(new Callback() {
							@Override
							public void onResult(Object state) {
								Intent composeActivityIntent = new Intent(TavlaAppActivity.this, TavlaComposeActivity.class);
								startActivity(composeActivityIntent);
							}
						});
					}
					else if (item == R.string.term_menu_save_game)
						gameController.saveGame();
					else if (item == R.string.term_menu_load_game)
						loadGame();
					else if (item == R.string.term_menu_recommend_friend)
						btnShare_Click(null);
					else if (item == R.string.term_button_chat)
						ChatDialog.showChatDialog(TavlaAppActivity.this, onlineGame);
				}

	            // Rules are handled before onOptionSelected, so that call never sees the rules
	            // item.
	            if(item == R.string.term_info_game_rules)
	            {
	            	openRules();
	            	return;
	            }
	            
	            // Each item that reaches this point, together with these three keys, goes to the
	            // inherited onOptionSelected before the remaining checks.
	            String[] proKeys = new String[] {"APPGRATUITA", "APPOFTHEDAY", "APPGRATIS"};
	            onOptionSelected(proKeys, item);

	            if (item == R.string.term_menu_stats)
	            	btnStats_Click(null);
	            else if (item == R.string.term_button_settings)
					btnSettings_Click(null);
	            else if (item == R.string.term_menu_save_game || item == R.string.term_menu_load_game)
	            	return;
	            else if(item == R.string.term_menu_turn_off_timer)
	            {
	            	// The confirmation dialog is only shown while the session is not searching for
	            	// an opponent; TimerToggleListener acts when the user confirms.
	            	if(onlineGame != null)
	            	{
	            		app.online.game.OnlineGame online = onlineGame;
	            		if(!online.isSearching)
	            			DoubleButtonDialog.create(online.activity, StringResources.term_menu_turn_off_timer, 
	            					StringResources.term_message_approve_turn_off_timer, 
	            					StringResources.term_button_yes, StringResources.term_button_cancel, 
	            					new TimerToggleListener(online), null);
	            	}
	            }
	            else
	            {
	            	// Only the two chat toggles end in onDismiss; any other unmatched item returns
	            	// here without a refresh.
	            	if (item == R.string.term_menu_enable_chat)
	            		game.enableChat();
	            	else
	            	{
	            		if (item != R.string.term_menu_disable_chat)
	            			return;
	            		game.disableChat();
	            	}
	            	onDismiss();
	            }
			}
			
		};
		
		// The cancel button is added after all items, so it comes last in the dialog.
		menu.setupCancelButton();
    	menu.show();
	}

	/**
	 * Shows the dice statistics dialog with three tables in a fixed order (game, position, dice
	 * history) and a one-line header. If the game table is null nothing is shown; any exception is
	 * printed and the dialog is skipped.
	 */
	public void btnDice_Click(View view) {
		try
		{
			Table gameStats = gameController.getGameStatsTable();
			Table sessionStats = gameController.getPositionStatsTable();
			Table diceStats = gameController.getDiceHistoryTable();
			Table[] tables = new Table[3];
			tables[0] = gameStats;
			tables[1] = sessionStats;
			tables[2] = diceStats;
			RaceCalculator raceCalculator = new RaceCalculator(game, gameController.game3);
			GameSettings.DiceCounter diceCounter = game.getDiceCounter();
			if(gameStats != null)
			{
				// Coins are the online penalty value plus 100 when activated; for example, a
				// penalty of 40 on an activated game gives "…: 140C, ".
				StringBuilder header = new StringBuilder().append(game.getString(R.string.term_stats_coins)).append(": ")
						.append(game.getOnlineInfo().penalty + (game.isActivated() ? 100 : 0)).append("C, ");
				int algorithm = game.getRandomAlgorithm();
				String algorithmName;
				// Codes 1 to 5 get their own label; any other value, including 0, is shown as
				// "[Default]".
				switch(algorithm)
				{
				case 1:
					algorithmName = "[Standard]";
					break;
				case 2:
					algorithmName = "[Mersenne]";
					break;
				case 3:
					algorithmName = "[Balanced Mersenne]";
					break;
				case 4:
					algorithmName = "[Freedom]";
					break;
				case 5:
					algorithmName = "[Manual]";
					break;
				default:
					algorithmName = "[Default]";
					break;
				}
				// The header then names the current player's colour and, for a multiplayer game
				// whose session is not connected, shows the client label; every other case shows
				// the server label.
				header.append(algorithmName).append(", ")
						.append(gameController.getCurrentPlayer().color == Side.WHITE ? game.getString(R.string.term_new_game_white)
								: game.getString(R.string.term_new_game_black)).append(", ")
						.append(gameController.isMultiplayerGame() && !((GameSession) gameController.screen).session.connected
								? game.getString(R.string.term_button_client)
								: game.getString(R.string.term_button_server)).append(",#");
				// The encoded number is 2 × value − start; for example, value 10 and start 4
				// encode 16.
				int counterValue = diceCounter.value;
				header.append(NumberEncoder.encode(counterValue - diceCounter.start + counterValue));
				// The race calculation is made for the colour of the player currently to move.
				DiceStatsDialog.show(this, game, header.toString(), tables, raceCalculator.calculate(gameController.getCurrentPlayer().color), false);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The inner toolbar becomes INVISIBLE, so it keeps its layout space. Avatars are only shown if
	 * they already have a drawable, so empty avatar views stay hidden.
	 */
	public void btnHideToolbar_Click(View view) {
		findViewById(R.id.btnShowToolbar).setVisibility(View.VISIBLE);
		findViewById(R.id.toolbarInnerContainer).setVisibility(View.INVISIBLE);
		if(AvatarViewHolder.hasInstance())
		{
			AvatarViewHolder holder = AvatarViewHolder.instance;
			ImageView topAvatar = (GameAvatarView) holder.activity.findViewById(holder.avatarViewResId);
			if(topAvatar.getDrawable() != null)
				topAvatar.setVisibility(View.VISIBLE);
			ImageView bottomAvatar = (GameAvatarView) holder.activity.findViewById(holder.avatarViewId);
			if(bottomAvatar.getDrawable() != null)
				bottomAvatar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ads are reloaded only when enabled, flagged for reload, bound to an activity and given their
	 * unit ids; the board is then enabled through the ad manager's runAction.
	 */
	public void btnPlay_Click(View view) {
		AdsManager ads = AdsManager.getInstance();
		if(ads.isEnabled() && ads.needsReload)
		{
			Activity adsActivity = ads.activity;
			if(adsActivity != null && ads.adUnitsSet)
				ads.loadAds(adsActivity, ads.interstitialUnitId, ads.appOpenUnitId);
		}
		AdsManager.getInstance().runAction(new EnableBoardCallback(this));
	}

	/**
	 * Fills the settings dialog from the current GameSettings, hiding each option that this build
	 * marks unavailable. The OK button's SaveSettingsClickListener stores the choices and then
	 * calls the listener below, which applies them to the live board.
	 */
	public void btnSettings_Click(View view) {

		final GameSettings promo = game;
		Callback listener = new Callback(){
			@Override
			public void onResult(Object state) {
				BoardController controller = gameController;
				Settings computerPlayer = controller.aiTask;
				// A running AI task picks up a changed difficulty at once, and the toast appears
				// only when the level actually differs.
				if(computerPlayer != null && computerPlayer.level != controller.settings.getDifficulty())
				{
					controller.aiTask.level = controller.settings.getDifficulty();
					Toast.makeText(controller.context, R.string.term_toast_difficulty_changed, Toast.LENGTH_SHORT)
						.show();
				}

				// The static flag holds the value last applied to the board, so point textures are
				// only rebuilt when the setting has really changed.
				if(BGView.showBiggerFigures != game.showBiggerFigures())
				{
					BGView.showBiggerFigures = game.showBiggerFigures();
					board.rebuildPointTextures();
				}

				// The point numbers are drawn into the board's background, so it is rebuilt when they change.
				if(BoardDrawer.showNumbers != game.showBoardNumbers())
				{
					BoardDrawer.showNumbers = game.showBoardNumbers();
					board.boardLayer.rebuild();
					board.invalidate();
				}
				
				// The board is refreshed on every save, even when none of the checks above found a
				// change.
				board.refreshBoard();
				
				Window window = getWindow();
				// Immersive support is read again after saving, because the dialog may have
				// changed it; when it is off, the decor view's system UI flags are reset.
				if(ImmersiveHelper.enabled)
				{
					ImmersiveHelper.immersiveSupported = Network.isImmersiveModeEnabled(window.getContext());
					if(!ImmersiveHelper.immersiveSupported)
						window.getDecorView().setSystemUiVisibility(1280);
				}
			}};
		
		GameSettingsDialog sd = new GameSettingsDialog(this);
	
		int parentalControlBoxId = R.id.parentalControlBox; 
		CheckBox parentalControlBox = (CheckBox)sd.findViewById(parentalControlBoxId);
		// The listener receives the dialog itself so it can act on the dialog's other views.
		parentalControlBox.setOnClickListener(new ParentalControlClickListener(parentalControlBox, this, promo, sd));
	
		CheckBox boxBlindModeOption = (CheckBox)sd.findViewById(R.id.boxTalkBack);
		boxBlindModeOption.setOnClickListener(new BlindModeClickListener(boxBlindModeOption, promo, this));
		
		int buttonOkId = R.id.dialogButtonOK;
		((Button)sd.findViewById(buttonOkId)).setOnClickListener(new SaveSettingsClickListener(promo, sd, this, listener));
		
		int boxDarkCellsId = R.id.boxDarkCells;
		CheckBox boxDarkCells = (CheckBox)sd.findViewById(boxDarkCellsId);
		// Dark cells default to the build's darkCellsDefault when nothing is stored.
		if(promo.darkCellsEnabled)
			boxDarkCells.setChecked(promo.prefs.getBoolean("DarkCellsKey", promo.darkCellsDefault));
		else
			boxDarkCells.setVisibility(View.GONE);
		
		int immersiveModeBoxId = R.id.immersiveModeBox;
		CheckBox immersiveModeBox = (CheckBox)sd.findViewById(immersiveModeBoxId);
		if(AppContext.immersiveModeSupported)
			immersiveModeBox.setChecked(Network.isImmersiveModeEnabled(this));
		else
			immersiveModeBox.setVisibility(View.GONE);
		
		int randomBoxId = R.id.randomBox;
		CheckBox randomBox = (CheckBox)sd.findViewById(randomBoxId);
		if(promo.diceChoiceEnabled)
		{
			randomBox.setVisibility(View.VISIBLE);
			randomBox.setChecked(true);
			// The static randomness field is set from the current algorithm each time the dialog
			// opens, so a choice left from an earlier dialog does not carry over.
			GameSettingsDialog.randomness = promo.getRandomAlgorithm();
			CharSequence text = GameSettingsDialog.getRandomnessText(promo);
			randomBox.setText(text);

			AlgorithmClickListener algorithmListener = new AlgorithmClickListener(randomBox, promo);
			randomBox.setOnClickListener(algorithmListener);
		}
		else
			randomBox.setVisibility(View.GONE);

		int chooseRulesBoxId = R.id.chooseRulesBox;
		// This is the only box checked for null before use; every other box is dereferenced
		// directly and must exist in the dialog layout.
		if(sd.findViewById(chooseRulesBoxId) != null)
			((CheckBox)sd.findViewById(chooseRulesBoxId)).setVisibility(View.GONE);
		
		// The same view as parentalControlBox above; it is checked when a non-empty parental
		// password is stored and hidden when cellHighlight is off.
		CheckBox parentalControl = (CheckBox)sd.findViewById(parentalControlBoxId);
		if(promo.cellHighlight)
			parentalControl.setChecked(!StringUtils.isEmpty(promo.getParentalPassword()));
		else
			parentalControl.setVisibility(View.GONE);

		((CheckBox)sd.findViewById(R.id.boxMandatoryJumps)).setVisibility(View.GONE);

		int boxId = R.id.numbersBox;
		((CheckBox)sd.findViewById(boxId)).setChecked(promo.showBoardNumbers());
		if(!promo.numbersAvailable)
			((CheckBox)sd.findViewById(boxId)).setVisibility(View.GONE);

		int boxBiggerFiguresId = R.id.boxShowBiggerFigures;
		((CheckBox)sd.findViewById(boxBiggerFiguresId)).setChecked(promo.showBiggerFigures());
		if(!promo.biggerFiguresAvailable)
			((CheckBox)sd.findViewById(boxBiggerFiguresId)).setVisibility(View.GONE);
		
		// The flip, quick-move, talkback and capturing boxes are loaded from stored values but are
		// always hidden on this screen.
		int boxFlipHorizontallyId = R.id.boxFlipHorizontally;
		((CheckBox)sd.findViewById(boxFlipHorizontallyId)).setChecked(
				Network.getBoolean(this, "FlipBoardHorizontally", false));
		((CheckBox)sd.findViewById(boxFlipHorizontallyId)).setVisibility(View.GONE);

		int boxFlipVerticallyId = R.id.boxFlipVertically;
		((CheckBox)sd.findViewById(boxFlipVerticallyId)).setChecked(
				promo.prefs.getBoolean("FlipBoardVerticallyKey", false));
		((CheckBox)sd.findViewById(boxFlipVerticallyId)).setVisibility(View.GONE);
		
		int autoDiceBoxId = R.id.autoDiceBox;
		((CheckBox)sd.findViewById(autoDiceBoxId)).setChecked(promo.isAutoDice());
		if(!promo.autoDiceAvailable)
			((CheckBox)sd.findViewById(autoDiceBoxId)).setVisibility(View.GONE);
		
		int longMovesBoxId = R.id.longMovesBox;
		((CheckBox)sd.findViewById(longMovesBoxId)).setChecked(promo.isSequenceMode());
		if(!promo.longMovesAvailable)
			((CheckBox)sd.findViewById(longMovesBoxId)).setVisibility(View.GONE);
		
		int quickMovesBoxId = R.id.quickMovesBox;
		((CheckBox)sd.findViewById(quickMovesBoxId)).setChecked(promo.prefs.getBoolean("QuickMovesKey", false));
		((CheckBox)sd.findViewById(quickMovesBoxId)).setVisibility(View.GONE);
								
		int boxTalkBackId = R.id.boxTalkBack;
		((CheckBox)sd.findViewById(boxTalkBackId)).setChecked(promo.prefs.getBoolean("TalkBackKey2", false));
		((CheckBox)sd.findViewById(boxTalkBackId)).setVisibility(View.GONE);

		int maxCapturingBoxId = R.id.maxCapturingBox;
		((CheckBox)sd.findViewById(maxCapturingBoxId)).setChecked(promo.prefs.getBoolean("MaxCapturingKey", true));
		((CheckBox)sd.findViewById(maxCapturingBoxId)).setVisibility(View.GONE);
		
		int doublingCubeBoxId = R.id.doublingCubeBox;
		((CheckBox)sd.findViewById(doublingCubeBoxId)).setChecked(promo.prefs.getBoolean("DoublingCubeKey", false));
		if(!promo.doublingCubeAvailable)
			((CheckBox)sd.findViewById(doublingCubeBoxId)).setVisibility(View.GONE);

		int playSoundsBoxId = R.id.playSoundsBox;
		((CheckBox)sd.findViewById(playSoundsBoxId)).setChecked(promo.isSoundOn());

		int highlightCellsBoxId = R.id.highlightCellsBox;
		((CheckBox)sd.findViewById(highlightCellsBoxId)).setChecked(promo.isHighlightCells());
		if(!promo.highlightCellsAvailable)
			((CheckBox)sd.findViewById(highlightCellsBoxId)).setVisibility(View.GONE);

		int highlightHomeId = R.id.highlightHome;
		((CheckBox)sd.findViewById(highlightHomeId)).setChecked(promo.prefs.getBoolean("HighlightHome", false));
		if(!promo.highlightHomeAvailable)
			((CheckBox)sd.findViewById(highlightHomeId)).setVisibility(View.GONE);

		int isSinglePlayerBoxId = R.id.isSinglePlayerBox;
		CheckBox isSinglePlayerCheckBox = ((CheckBox)sd.findViewById(isSinglePlayerBoxId));
		isSinglePlayerCheckBox.setChecked(promo.isSinglePlayer());

		int showBoardFrameBoxId = R.id.showBoardFrameBox;
		((CheckBox)sd.findViewById(showBoardFrameBoxId)).setChecked(promo.prefs.getBoolean("ShowBoardFrame", true));
		// With a board frame available, the frame box is shown and the single-player box hidden,
		// and the reverse when it is not; hideSinglePlayerOption hides the single-player box in
		// either case.
		if(!promo.boardFrameAvailable)
		{
			((CheckBox)sd.findViewById(showBoardFrameBoxId)).setVisibility(View.GONE);
		}
		else
			isSinglePlayerCheckBox.setVisibility(View.GONE);
		if(promo.hideSinglePlayerOption)
			isSinglePlayerCheckBox.setVisibility(View.GONE);

		int boxMarkLastMoveId = R.id.markLastMoveBox;
		((CheckBox)sd.findViewById(boxMarkLastMoveId)).setChecked(
			promo.prefs.getBoolean("UseMarkLastMove", true));
		if(!promo.markLastMoveAvailable)
			((CheckBox)sd.findViewById(boxMarkLastMoveId)).setVisibility(View.GONE);

		int boxShowAttackedPiecesId = R.id.showAttackedPiecesBox;
		((CheckBox)sd.findViewById(boxShowAttackedPiecesId)).setChecked(
			promo.prefs.getBoolean("UseShowAttackedPiecesKey", promo.attackedPiecesDefault));
		if(!promo.attackedPiecesAvailable)
			((CheckBox)sd.findViewById(boxShowAttackedPiecesId)).setVisibility(View.GONE);

		int boxEnableHintId = R.id.enableHintBox;
		((CheckBox)sd.findViewById(boxEnableHintId)).setChecked(
			promo.prefs.getBoolean("EnableHintKey", false));
		if(!promo.hintsEnabled)
			((CheckBox)sd.findViewById(boxEnableHintId)).setVisibility(View.GONE);
		
		// The box shows "undo enabled", so it holds the inverse of the stored DisableUndoMove
		// flag.
		int boxDisableUndoId = R.id.enableUndoBox;
		((CheckBox)sd.findViewById(boxDisableUndoId)).setChecked(
			!promo.prefs.getBoolean("DisableUndoMove", false));
			((CheckBox)sd.findViewById(boxDisableUndoId)).setVisibility(View.GONE);

		SeekBar cpuLevelSeekBar = (SeekBar)sd.findViewById(R.id.difficultySeekBar);
		if(!promo.difficultyAvailable)
		{
			sd.findViewById(R.id.difficultyDesc).setVisibility(View.INVISIBLE);
			sd.findViewById(R.id.difficultySeekBar).setVisibility(View.GONE);
			sd.findViewById(R.id.difficultyMinValue).setVisibility(View.GONE);
			sd.findViewById(R.id.difficultyMaxValue).setVisibility(View.GONE);
			sd.findViewById(R.id.difficultyLevel).setVisibility(View.GONE);
		}
		else
		{
			// The seek bar runs from 0 and the label from 1, both shifted by difficultyOffset. For
			// example, with offset 1, maxDifficulty 6 and difficulty 3, the bar runs 0..5 at
			// position 2 and the label reads "level 3".
			cpuLevelSeekBar.setMax(promo.maxDifficulty - promo.difficultyOffset);
			cpuLevelSeekBar.setProgress(promo.getDifficulty() - promo.difficultyOffset);
			TextView levelTextView = ((TextView)sd.findViewById(R.id.difficultyLevel));
			String levelText = promo.getString(R.string.term_stats_level).toLowerCase() + " " + (promo.getDifficulty() + 1 - promo.difficultyOffset);
			levelTextView.setText(levelText);
			cpuLevelSeekBar.setContentDescription(levelText);
						
			LevelSeekBarListener levelListener = new LevelSeekBarListener(promo, levelTextView, cpuLevelSeekBar);
			cpuLevelSeekBar.setOnSeekBarChangeListener(levelListener);
		}
		
		TextView bszDesc = ((TextView)sd.findViewById(R.id.boardSizeDesc));
		SeekBar boardSizeSeekBar = (SeekBar)sd.findViewById(R.id.boardSizeSeekBar);
		TextView bszMinTV = ((TextView)sd.findViewById(R.id.boardSizeMinValue));
		TextView bszMaxTV = ((TextView)sd.findViewById(R.id.boardSizeMaxValue));
		
		if(!promo.boardSizeEnabled)
		{
			bszDesc.setVisibility(View.GONE);
			boardSizeSeekBar.setVisibility(View.GONE);
			bszMinTV.setVisibility(View.GONE);
			bszMaxTV.setVisibility(View.GONE);
		}
		else
		{
			boardSizeSeekBar.setMax(promo.maxBoardSize);
			// Board size uses the stored value or defaultBoardSize, on a bar from 0 to
			// maxBoardSize.
			boardSizeSeekBar.setProgress(promo.prefs.getInt("BoardSizeValue", promo.defaultBoardSize));
		}
		
		ImageButton imageSkinButton = ((ImageButton)sd.findViewById(R.id.btnChangeImageSkin));
		ImageButton prevImageSkinButton = ((ImageButton)sd.findViewById(R.id.btnChangeSkinPrev));
		ImageButton nextImageSkinButton = ((ImageButton)sd.findViewById(R.id.btnChangeSkinNext));
		if(!promo.customSkins)
		{
			imageSkinButton.setVisibility(View.GONE);
			prevImageSkinButton.setVisibility(View.GONE);
			nextImageSkinButton.setVisibility(View.GONE);
		}
		else
		{
			// The skin image and the next button share one SkinClickListener; only the previous
			// button uses PrevSkinListener.
			SkinClickListener skinChangeListener = new SkinClickListener(promo, imageSkinButton);
			PrevSkinListener prevSkinChangeListener = new PrevSkinListener(promo, imageSkinButton);
			imageSkinButton.setVisibility(View.VISIBLE);
			imageSkinButton.setImageResource(promo.getCurrentSkin().drawableId);
			imageSkinButton.setOnClickListener(skinChangeListener);
			prevImageSkinButton.setVisibility(View.VISIBLE);
			prevImageSkinButton.setOnClickListener(prevSkinChangeListener);
			nextImageSkinButton.setVisibility(View.VISIBLE);
			nextImageSkinButton.setOnClickListener(skinChangeListener);
		}
		
		// Runs after every box has its state so that enabled states are worked out from the final
		// values, and before the dialog is shown.
		GameSettingsDialog.updateOptionsEnabled(promo, sd);
		
		sd.show();
	}

	/**
	 * The reverse of btnHideToolbar_Click: avatars are set to GONE while the toolbar is open.
	 */
	public void btnShowToolbar_Click(View view) {
		findViewById(R.id.btnShowToolbar).setVisibility(View.INVISIBLE);
		findViewById(R.id.toolbarInnerContainer).setVisibility(View.VISIBLE);
		if(AvatarViewHolder.hasInstance())
		{
			AvatarViewHolder holder = AvatarViewHolder.instance;
			((GameAvatarView) holder.activity.findViewById(holder.avatarViewResId)).setVisibility(View.GONE);
			((GameAvatarView) holder.activity.findViewById(holder.avatarViewId)).setVisibility(View.GONE);
		}
	}

	public void btnVIP_Click(View view) {
		MenuDialog menu =  new MenuDialog(this);
		
		// Items are only added for an offline game or a session without a user id; otherwise the
		// menu stays empty and is not shown.
		if(!game.isOnlineGame() || !onlineGame.hasUserId())
		{
			// Activated players get the expert-mode toggle in this slot and others get the
			// recommend item.
			menu.addButton(game.isActivated() ? R.string.term_menu_expert_mode : R.string.term_menu_recommend_friend);
			menu.addButton(R.string.term_menu_my_game_position);
			menu.addButton(R.string.term_menu_save_game);
			menu.addButton(R.string.term_menu_load_game);
		}

		if(menu.buttonIndex == 0)
			return;
		
		menu.itemListener = new ItemClickListener(){

			@Override
			public void onButtonClick(int index, int item) {
				if (item == R.string.term_menu_expert_mode)
				{
					SharedPreferences prefs = game.prefs;
					if(prefs.getBoolean("ShowCountersKey", false))
						game.setShowCounters(false);
					else
						game.setShowCounters(true);
				}
	            else if (item == R.string.term_menu_my_game_position)
	            {
	            	AdsManager.getInstance().runAction(new Callback() {
						@Override
						public void onResult(Object state) {
		            		Intent composeActivityIntent = new Intent(TavlaAppActivity.this, TavlaComposeActivity.class);
		            		startActivity(composeActivityIntent);
						}
	            	});
	            }
	            else 
	            	if (item == R.string.term_menu_save_game)
	            		gameController.saveGame();
	            else if (item == R.string.term_menu_load_game)
	            	loadGame();
	            else if (item == R.string.term_menu_recommend_friend)
					btnShare_Click(null);
			}
			
		};
		
		menu.setupCancelButton();
		menu.show();
	}

	/**
	 * Called from onResume. It takes a composed position from memory, or else decodes it from
	 * preferences, and clears both copies so it is used only once. After 500 ms it leaves any
	 * online game and opens the new-game dialog with that position. Returns true only when a load
	 * was scheduled.
	 */
	public boolean loadComposedPosition()
	{
		onDismiss();
		
		GameSettings settings = game;
		CheckerStackBase composedGamePosition;
		if(settings.composedPosition == null)
		{
			String serialized = settings.prefs.getString("ComposedGamePosition", "");
			if(StringUtils.isEmpty(serialized))
				composedGamePosition = null;
			else
			{
				try
				{
					// A decode failure is printed and leaves composedPosition null, so nothing is
					// loaded and false is returned.
					settings.composedPosition = (CheckerStackBase) Helpers.decodePosition(serialized);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				composedGamePosition = settings.composedPosition;
			}
		}
		else
			composedGamePosition = settings.composedPosition;
		
		if(composedGamePosition != null)
		{
			game.composedPosition = null;
			// Clearing the stored string with commit writes it synchronously, so a resume right
			// after this does not load the same position again.
			game.prefs.edit().putString("ComposedGamePosition", "").commit();
			final CheckerStackBase pos = composedGamePosition;
			Countdown.postDelayed(this, 500L, new Callback() {
				@Override
				public void onResult(Object state) {
					BoardController controller = gameController;
					Tray tray = (Tray) pos;
					app.online.game.OnlineGame controllerOnlineGame = controller.screen;
					if(controllerOnlineGame != null)
						controllerOnlineGame.leaveGame(true);
					NewGameDialog.showNewGame(controller.context, controller.settings, true, 
							new TurnListener(controller, tray), null, null);
				}
			});
			return true;
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both inherited setup calls come before super.onCreate, so they take effect before the
		// base activity initialises.
		setFullscreenKeepScreenOn();
		setWebClientId(getString(R.string.default_web_client_id));
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.main);
    	
    	// The settings object must exist before the board is initialised and the controller is
    	// built, since both read it.
    	game = new GameConfig(this);

    	TextView txtTimemout = (TextView) this.findViewById(R.id.txtTimemout);
    	
        board = (BGView)findViewById(R.id.gameBoard);
        	
       	Typeface typefaceCheckers = Typeface.createFromAsset(getAssets(), "csmb.ttf");
        
       	Button btnRoll = (Button)findViewById(R.id.btnRoll);
        Button btnDouble = (Button)findViewById(R.id.btnDouble);

        board.font = typefaceCheckers;
    	BGView.showBiggerFigures = game.showBiggerFigures();
    	// The board receives the double and roll buttons before init, in that order.
    	board.setUndoButton(btnDouble, btnRoll);
    	
        board.init(this);
    
        board.setRotated(false);
        
        game.prefs.getBoolean("AutologinKey", false);
        initGame();
        
        onlineGame = new OnlineGame(this, game);
        // One controller is stored in both fields; the online game gets it as its game, and the
        // second assignment sets the same object again.
        preferences = gameController = new BoardController(this, board, game, onlineGame, this, txtTimemout);
        onlineGame.game = preferences;
        onlineGame.game = gameController;
        
        // The static holder gives the toolbar show and hide handlers access to this activity and
        // its two avatar view ids.
        AvatarViewHolder.instance = new AvatarViewHolder();
        AvatarViewHolder avatarHolder = AvatarViewHolder.instance;
        avatarHolder.activity = this;
        avatarHolder.avatarViewResId = R.id.avatarTop;
        avatarHolder.avatarViewId = R.id.avatarBottom;
        
        // This applies the escape penalty and clears the flag, so the block near the end of
        // onCreate does not apply it a second time.
        if(game.isEscapeApplied())
        {
        	game.getOnlineInfo().recordGame();
        	game.setEscapeApplied(false);
        	Toast.makeText(this, "Online game escape is applied. Don't cheat!", Toast.LENGTH_LONG).show();
        }
    
        // A new game starts at once only when auto-login is off; a failure is printed and onCreate
        // continues.
        if(!game.prefs.getBoolean("AutologinKey", false))
        	try { ((BoardController)preferences).startNewGame(false); } catch (Exception ex) { ex.printStackTrace(); }
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        for(int id: buttonIds)
        	findViewById(id).setOnClickListener(new ActivityButtonListener(this));
        
        // Sets the initial button visibility once every button has its listener.
        onDismiss();
		
		View toolbarContainer = findViewById(R.id.toolbarContainer);
		int designedWidth = (int)Helpers.dpToPx(42.0F, toolbarContainer.getContext());
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The toolbar is at least one eighteenth of the screen width and never below its 42 dp
		// design width. For example, on a 2880 px wide screen where 42 dp is 126 px, 160 > 126, so
		// the width becomes 160.
		int minWidth = Math.max(size.x / 18, designedWidth);
		if(designedWidth != minWidth)
			toolbarContainer.getLayoutParams().width = minWidth; 
		
		// Billing, the share and invite prompts and ads are only set up while the game is not
		// activated.
		if(!game.isActivated())
		{
			// Set up the billing client for the ad-free purchase.
			BillingHelper billingHelper = BillingHelper.getInstance();
			GameSettings settings = game;
			billingHelper.listener = new BillingHelper.PurchaseListener() {};
			billingHelper.settings = settings;
			billingHelper.activity = this;
			billingHelper.sku = "ad_free";
			Activity billingActivity = billingHelper.activity;
			BillingClientParams params = new BillingClientParams();
			if(billingActivity == null)
				throw new IllegalArgumentException("Please provide a valid Context.");
			BillingClientImpl billingClient = new BillingClientImpl(params, billingActivity, new EventDispatcher(billingHelper));
			BillingStateListener stateListener = new BillingStateListener(billingHelper, billingClient);
			// A successful bind leaves this labelled block early, so the setup result later comes
			// through BillingServiceConnection to stateListener; every other path reports at the
			// end of the block.
			connection:
			{
				BillingResult setupResult;
				// clientState is set to 1 while binding, back to 0 after a failed bind, and to 3
				// when onDestroy ends the connection; these checks turn those states into a setup
				// result without binding again.
				if(billingClient.isReady())
				{
					BillingLogger.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
					billingClient.logger.log(BillingLogger.successEvent(6));
					setupResult = BillingResults.OK;
				}
				else if(billingClient.clientState == 1)
				{
					BillingLogger.logWarn("BillingClient", "Client is already in the process of connecting to billing service.");
					billingClient.logger.log(BillingLogger.failureEvent(37, 6, BillingResults.CLIENT_CONNECTING));
					setupResult = BillingResults.CLIENT_CONNECTING;
				}
				else if(billingClient.clientState == 3)
				{
					BillingLogger.logWarn("BillingClient",
							"Client was already closed and can't be reused. Please create another instance.");
					billingClient.logger.log(BillingLogger.failureEvent(38, 6, BillingResults.SERVICE_DISCONNECTED));
					setupResult = BillingResults.SERVICE_DISCONNECTED;
				}
				else
				{
					billingClient.clientState = 1;
					billingClient.broadcastManager.registerReceiver();
					BillingLogger.logVerbose("BillingClient", "Starting in-app billing setup.");
					billingClient.serviceConnection = new BillingServiceConnection(billingClient, stateListener);
					Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
					intent.setPackage("com.android.vending");
					// Only the first resolved service is used, and it must belong to the store
					// package and have a class name.
					List<ResolveInfo> services = billingClient.applicationContext.getPackageManager().queryIntentServices(intent, 0);
					int errorCode;
					if(services != null && !services.isEmpty())
					{
						ResolveInfo info = services.get(0);
						ServiceInfo serviceInfo = info.serviceInfo;
						if(serviceInfo != null)
						{
							String packageName = serviceInfo.packageName;
							String serviceName = info.serviceInfo.name;
							if("com.android.vending".equals(packageName) && serviceName != null)
							{
								ComponentName component = new ComponentName(packageName, serviceName);
								Intent serviceIntent = new Intent(intent);
								serviceIntent.setComponent(component);
								// The service intent carries the library version string as an
								// extra.
								serviceIntent.putExtra("playBillingLibraryVersion", billingClient.qualifiedVersion);
								if(billingClient.applicationContext.bindService(serviceIntent, billingClient.serviceConnection, 1))
								{
									BillingLogger.logVerbose("BillingClient", "Service was bonded successfully.");
									break connection;
								}
								BillingLogger.logWarn("BillingClient", "Connection to Billing service is blocked.");
								errorCode = 39;
							}
							else
							{
								BillingLogger.logWarn("BillingClient", "The device doesn't have valid Play Store.");
								errorCode = 40;
							}
						}
						else
							errorCode = 1;
					}
					else
						errorCode = 41;
					// Every failed bind attempt resets the state so that a later setup call can
					// try again, and reports SERVICE_UNAVAILABLE with the failure code chosen
					// above.
					billingClient.clientState = 0;
					BillingLogger.logVerbose("BillingClient", "Billing service unavailable on device.");
					billingClient.logger.log(BillingLogger.failureEvent(errorCode, 6, BillingResults.SERVICE_UNAVAILABLE));
					setupResult = BillingResults.SERVICE_UNAVAILABLE;
				}
				stateListener.onBillingSetupFinished(setupResult);
			}
			
			maybeShowShareDialog(false);
			
			showInviteDialogIfNeeded();
            
        	AdsManager ads = AdsManager.getInstance(); 
        	ads.activity = this;
        	
        	// The ads launch time is written with commit before MobileAds.initialize is called.
        	long launchTime = BackgammonClock.getInstance().currentTimeMillis();
        	getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit().putLong("KEY_ADS_SKD_LAUNCH_TIME", launchTime).commit();
        	AdsInitializationListener initializationListener = new AdsInitializationListener(ads, this);
        	MobileAds.initialize(this, initializationListener);
        	// Ads are requested right after initialisation starts, without waiting for the
        	// initialisation listener.
        	AdsManager.getInstance().loadAds(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", "YOUR_APP_OPEN_AD_UNIT_ID");
		}
	     
		// The escape penalty is applied here and the flag cleared, so a later launch does not
		// apply it again; the earlier check in this method clears the flag once it has applied it
		// in the same pass.
		boolean escapeApplied = false;
		GameSettings settings = game;
		if(settings.isEscapeApplied())
		{
			settings.getOnlineInfo().recordGame();
			settings.setEscapeApplied(false);
			
        	GameMessage m = new GameMessage();
        	m.text = "[" + settings.getString(R.string.term_message_escape) + "]";
        	m.score = 0.0F;
        	m.type = -2;
        	m.sender = settings.getOnlineInfo().name;
        	m.time = BackgammonClock.getInstance().currentTimeMillis();
        	m.state = -1;
        	settings.getMessages().add(m);
        	
        	settings.saveMessages();
        	
    		settings.notifyMessagesChanged();
    		escapeApplied = true;
		}
		// The escape toast is skipped on API level 25.
		if(escapeApplied && Build.VERSION.SDK_INT != 25)
			Toast.makeText(this, "Online game escape is applied. Don't cheat!", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onDestroy() {
		// Close the billing connection before the activity goes away.
		BillingHelper billingHelper = BillingHelper.getInstance();
		BillingClient billingClient = billingHelper.billingClient;
		// The connection is only torn down when the client is ready; otherwise nothing here
		// changes its state.
		if(billingClient != null && billingClient.isReady())
		{
			BillingClientImpl clientImpl = (BillingClientImpl) billingHelper.billingClient;
			clientImpl.logger.log(BillingLogger.successEvent(12));
			try
			{
				clientImpl.broadcastManager.destroy();
				if(clientImpl.serviceConnection != null)
					clientImpl.serviceConnection.markDisconnectedAndCleanUp();
				if(clientImpl.serviceConnection != null && clientImpl.service != null)
				{
					BillingLogger.logVerbose("BillingClient", "Unbinding from service.");
					clientImpl.applicationContext.unbindService(clientImpl.serviceConnection);
					clientImpl.serviceConnection = null;
				}
				clientImpl.service = null;
				ExecutorService executor = clientImpl.executorService;
				if(executor != null)
				{
					executor.shutdownNow();
					clientImpl.executorService = null;
				}
			}
			catch(Exception ex)
			{
				BillingLogger.logWarn("BillingClient", "There was an exception while ending connection!", ex);
			}
			finally
			{
				// Set in finally, so even a failed cleanup leaves the client in the closed state
				// that the setup code in onCreate rejects.
				clientImpl.clientState = 3;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onStop()
    {
		super.onStop();
		
		// Settings are saved on every stop, whether or not a game is running.
		game.save();
		
		// A game counts as running only when it has started and has both dice and game info; only
		// then is its state written.
		if(gameController != null && gameController.game3 != null && gameController.game3.state == GameState.Started && 
				gameController.game3.dice != null && gameController.game3.getInfo() != null)
		{
			if(!paused)
			{
				gameController.game3.board2.commitMoves();
				gameController.game3.dice.commit();
				gameController.game3.history.commit();
			}
			
			Game.GameInfo gi = gameController.game3.getInfo();
			
			// Each value is written with its own synchronous commit, in the order board, dice, pip
			// histories, event history and turn data.
			game.prefs.edit().putBoolean("SavedGameIsSinglePlayer", gameController.ready).commit();
			game.setSavedBoardData(gameController.game3.board2.toString());
			game.prefs.edit().putString("SavedGameDiceData", gameController.game3.dice.toString()).commit();
			game.prefs.edit().putString("SavedGameDiceWhiteHistoryKey", gameController.game3.whitePips.toString()).commit();
			game.prefs.edit().putString("SavedGameDiceBlackHistoryKey", gameController.game3.blackPips.toString()).commit();
			if(gameController.game3.history != null)
				game.prefs.edit().putString("ExtentedSavedGameHistory", gi.event.toString()).commit();
			game.prefs.edit().putBoolean("SavedGameBeginWhites", gameController.game3.board2.whiteTurn).commit();
			// The stored flag is true only when the starting side is WHITE.
			game.prefs.edit().putBoolean("SavedGameMyCheckersAreWhites", gi.startingSide == Side.WHITE ? true : false).commit();
		}
		else
		{
			// With no running game the saved board is cleared, and an online session is marked as
			// not running before the buttons refresh.
			game.setSavedBoardData("");
			if(onlineGame != null)
			{
				onlineGame.settings.setRunningFlag(false);
				onDismiss();
			}
		}
		// The session is closed on every stop in which an online game exists.
		if(onlineGame != null)
			onlineGame.closeSession();
    }

	public void btnShare_Click(final View view) 
	{
		try
		{
			// Without a game there are no stats to share, so nothing happens.
			if(gameController.game3 == null)
				return;

			Table stats = gameController.getGameStatsTable();
			String shareBody = game.getString(R.string.term_text_try_app);
	    	
			shareBody += "\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
	    	
			// The stats table is added to the text through its string form.
			shareBody += "Stats: \n" + stats;
			
	    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
	    	sharingIntent.setType("text/plain");
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, game.getString(R.string.app_name));
	    	sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
	    	startActivity(Intent.createChooser(sharingIntent, game.getString(R.string.term_menu_recommend_friend)));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void btnStats_Click(View view) {
		// Stats are shown with an empty callback, so closing the dialog triggers no further
		// action.
		ScoresDialog.showScores(this, game, new Callback() {
			@Override
			public void onResult(Object state) {}
		});
	}

	public void btnUndo_Click(View view) {
		ZalnovioGame game3 = gameController.game3;
		// Undo requires at least one recorded move, and it is refused while a ThreadStarter player
		// is to move and the controller is ready; for example, a ThreadStarter to move with ready
		// false can still be undone.
		if(game3 != null && game3.history.moves.size() > 0 && (!(game3.playerToMove instanceof ThreadStarter) || !gameController.ready))
		{
			try
			{
				gameController.game3.undoTurn();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Opens the rules address from a string resource in whatever app handles ACTION_VIEW.
	 */
	public void openRules() {
		String url = getString(R.string.app_rules);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public void loadGame() {
		// The static row height is set before the list is shown, so it applies to this dialog.
		LoadGameDialog.rowHeight = 140;
		LoadGameDialog.showGameList(this, this, game, 
				new GameStarter() {
					public void startGame(CheckerStackBase pos) {
						try
						{
							// A saved game that fails to load leaves the board as it is and shows
							// an error message instead.
							gameController.loadSavedGame((Tray)pos);
						}
						catch(Exception ex)
						{
							MessageBox.showMessage(TavlaAppActivity.this, 
									R.string.term_error_header, 
									R.string.term_error_message_imposible_load_game, 
									R.string.term_button_cancel); 
							ex.printStackTrace();
						}
					}
				});
	}

	/**
	 * Recomputes the visibility of eight toolbar buttons through the inherited setters; the menu
	 * button is always made visible.
	 */
	@Override
	public void onDismiss()
	{
		setNewGameVisibility(R.id.btnNewGame);
		setUndoButtonVisibility(R.id.btnUndo);
		setSurrenderVisibility(R.id.btnSurrender);
		setRematchVisibility(R.id.btnRematch);
		setChatVisibility(R.id.btnChat);
		setSettingsVisibility(R.id.btnSettings);
		showViewById(R.id.btnMenu);
		setConnectedVisibility(R.id.btnDisconnect);
	}

	public void showInviteDialogIfNeeded() {
		
		// The invite is only offered after more than two launches, before any online game has been
		// recorded, while not connected or signed in, with online play enabled and the stored flag
		// still true.
		if(game.getLaunchCount() <= 2)
			return;
		
		if(game.getOnlineInfo().totalGames() > 0)
			return;

		if(onlineGame == null || onlineGame.isConnected() || onlineGame.isSignedIn())
			return;
		
		if(!game.onlineEnabled)
			return;
		
		if(!game.getBoolean("showInviteOnlineDialog", true))
			return;
		
		game.setBoolean("showInviteOnlineDialog", true);
		
		// The invite dialog is posted 300 ms later on the main thread's handler.
		new Handler().postDelayed(new InviteOnlineRunnable(this, this), 
				300L);
	}

	public void showViewById(final int viewId) {
		findViewById(viewId).setVisibility(View.VISIBLE);
	}
	
	public void saveSettings() {
		game.save();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		// Set before super.onPause so that onStop, which follows, sees the paused state.
		paused = true;
		
		super.onPause();
		
		// With no started game, the online session is marked as not running and the buttons are
		// refreshed; a started game is left as it is.
		if(preferences == null || gameController.game3 == null || gameController.game3.state != GameState.Started)
		{
			if(onlineGame != null)
			{
				onlineGame.settings.setRunningFlag(false);
				onDismiss();
			}
		}
	}

	@Override
	public void onResume() {
    	super.onResume();
		
        // Hide the status bar on Android versions that support it.
        ImmersiveHelper.applyImmersive(getWindow());
			
		// Checked on every resume, so a position composed on the other screen loads as soon as
		// this screen returns; the result is not used.
		loadComposedPosition();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Hide the system UI again once the window regains focus.
        if (hasFocus) {
            ImmersiveHelper.applyImmersive(getWindow());
        }
    }
}
