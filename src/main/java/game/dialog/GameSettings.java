/*
 * Game-wide settings built on AppContext, which read and write SharedPreferences values for
 * options, statistics, avatar, blocked players, saved games, categories, match history, messages
 * and dice luck. The online profile, stats table and avatar bitmap are cached in static fields on
 * first read. Every instance therefore shares one copy, and a cache must be replaced or nulled to
 * force a reload. List data is loaded lazily through loadList and written back through saveList,
 * and both use CheckerStackBase encoding. Many setters commit their preference as soon as it
 * changes, while the running and suppressSettings flags live only in memory.
 */
package game.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.util.AppContext;
import app.util.BackgammonClock;
import app.util.StringUtils;
import app.game.DiceRoller.RngType;
import app.game.RatingRecord;
import app.game.StandingsTable;
import app.prefs.PrefsUtils;
import app.zalnovio.dialog.ThemeItem;
import app.zalnovio.ui.BoardPresenter;
import app.feedback.game.GameRecord;
import app.util.Network;
import app.util.Helpers;

public class GameSettings extends AppContext {
	/**
	 * Fallback dice algorithm index that getRandomAlgorithm returns while no choice is stored; it
	 * is static, so every instance shares it.
	 */
	public static int defaultAlgorithm;
	public static boolean pendingSave;
	/**
	 * In-memory only: isSuppressSettings reads it, and setSinglePlayer and setRunningFlag both
	 * clear it.
	 */
	public static boolean suppressSettings;
	public static boolean hasPendingUpdate;
	
	/**
	 * These three caches are filled by their getters on first use and stay until replaced, so
	 * fresh data needs an explicit reset, as resetStats does for statsCache.
	 */
	public static Bitmap customAvatar;
	public static StandingsTable statsCache;
	public static RatingRecord onlineInfo, backupOnlineInfo;

	public boolean
		cellHighlight = false, showCoordinates = false, confirmMoves = false,
		animate = false, autoPlayHint = false, showLastMove = false, tutorialShown = false;
	
	/**
	 * getStats and resetStats pass maxDifficulty - difficultyOffset + 1 to StandingsTable.parse,
	 * which is 7 - 1 + 1 = 7 with these defaults; the settings dialog stores slider progress plus
	 * difficultyOffset as the level.
	 */
	public int
		difficultyOffset = 1, maxDifficulty = 7,
		defaultDifficulty = 3;
	public boolean boardSizeEnabled = false;
	public int waitCount = 0, censorThreshold = 3;
	
	public boolean reviewPrompted = false, autoSave = true, confirmReset = false;
	public int gamesPlayed = 0, gamesWon = 0, movesMade = 0, hintsUsed = 0;
	public boolean soundMuted = false, vibrate = false;

	
	/**
	 * defaultSkin and currentSkin are 1-based positions in skins. A currentSkin of 0 means nothing
	 * has been picked in the dialog, so getCurrentSkin falls back to the stored ChosenSkin.
	 */
	public int defaultSkin = 1;
	public List<ThemeItem> skins = new ArrayList<ThemeItem>();
	public int currentSkin = 0;

	public boolean hideScores = false, showMoveHints = true, demoMode = false, onlineEnabled = false, animateMoves = false, autoPlayAll = false;
	public boolean showBiggerFiguresDefault = true, resetPending = false, appUnlockedCache = false, soundsOn = false;
	public boolean darkCellsEnabled = false, highlightHome = true, highlightLastMove = true;

	// Options of the settings dialog (TavlaAppActivity.btnSettings_Click) and other features; GameConfig sets this app's.
	public static boolean softUpdate;
	public boolean bluetoothGame;
	public boolean darkCellsDefault, numbersAvailable, biggerFiguresAvailable, autoDiceAvailable, longMovesAvailable,
		doublingCubeAvailable, highlightCellsAvailable, highlightHomeAvailable, boardFrameAvailable, hideSinglePlayerOption,
		markLastMoveAvailable, attackedPiecesAvailable, attackedPiecesDefault, difficultyAvailable;
	public int maxBoardSize, defaultBoardSize;
	public boolean timerEnabled, hintsEnabled, animationEnabled, customSkins, notationEnabled, undoEnabled = true, diceChoiceEnabled;
	public boolean eloEnabled, advancedOpponent;
	public boolean analyseEnabled = false, editEnabled = true, pdnEnabled = true, pgnEnabled = true, showCaptured = false;
	public Class<?> nextActivity;
	public CheckerStackBase selectedGame, composedPosition;
	public GameView gameView;
	/** The stored games that have a category, by category (kept current by getStoredGames and refresh). */
	public Map<String, List<CheckerStackBase>> gamesByCategory = new LinkedHashMap<String, List<CheckerStackBase>>();
	/**
	 * Null until first needed; refresh, getCategories, getMatchRecords, getMessages and
	 * getDiceCounter each load their own field from preferences on demand.
	 */
	private ArrayList<CheckerStackBase> storedGames;
	private ArrayList<String> categories;
	private ArrayList<GameRecord> matchRecords;
	private ArrayList<GameMessage> messages;
	private DiceCounter diceCounter;

	/**
	 * The dice luck balance: value sums, over finished games against the computer, the player's dice pips minus the
	 * computer's; start is its value at launch.
	 */
	public static class DiceCounter {
		public int value, start;
	}

	
	@Override
	public boolean isOnlineEnabled() {
		return false;
	}
	
	
	/**
	 * Parses the cached profile once, then returns the same shared object, so changes made to it
	 * persist only after saveOnlineInfo.
	 */
	public RatingRecord getOnlineInfo() {
		if (null == onlineInfo) {
			String tmp;
			String myOnlineInfoKey = "myOnlineInfo";
			
			// The plain copy serves as the default, but a non-empty encrypted copy replaces it
			// before parsing.
			tmp = prefs.getString(myOnlineInfoKey, new RatingRecord().toString());
			String s = prefs.getString("myEncryptedOnlineInfo", "");
			if (!StringUtils.isEmpty(s)) {
				tmp = decrypt("myEncryptedOnlineInfo", s);
			}
			onlineInfo = RatingRecord.fromString(tmp);
			
			// Only the cached record receives the country here; preferences see it once
			// saveOnlineInfo runs.
			if (onlineInfo.country.equals("")) onlineInfo.country = resources.getConfiguration().locale.getCountry();// device locale's country
			
		}
		return onlineInfo;
	}
	/**
	 * Reads only the plain backup key. A missing or empty value leaves the cache null, so the
	 * preference is read again on each call until one exists.
	 */
	public RatingRecord getBackupOnlineInfo() {
		if (null == backupOnlineInfo) {
			String myOnlineInfoKey = "myOnlineInfoBackup";
			String tmp = prefs.getString(myOnlineInfoKey, null);
			if (!StringUtils.isEmpty(tmp)) backupOnlineInfo = RatingRecord.fromString(tmp);
		}
		return backupOnlineInfo;
	}
	/**
	 * Parses StatsData once into the shared cache; an absent key parses from an empty string.
	 */
	public StandingsTable getStats() {
		if (null == statsCache) {
			statsCache = StandingsTable.parse(this.prefs.getString("StatsData", ""), this.maxDifficulty - this.difficultyOffset + 1);
		}
		return statsCache;
	}
	public ThemeItem getCurrentSkin() {
		// A dialog choice wins over the stored one. Both are 1-based, so getChosenSkin must lie
		// between 1 and skins.size() or the list lookup throws.
		if (this.currentSkin > 0) return this.skins.get(this.currentSkin - 1);
		
		return this.skins.get(this.getChosenSkin() - 1);
	}
	public boolean hasCustomAvatar() {
		// Needs both a decodable stored avatar and the show flag, which defaults to true.
		return this.getCustomAvatar() != null && this.prefs.getBoolean("ShowCustomAvatarKey", true);
	}
	public String getParentalPassword() {
		return this.prefs.getString("ParentalControlPsw", "");
	}
	public String getPrivateRoomKey() {
		return this.prefs.getString("PrivateRoomKey", "");
	}
	
	public String getSavedBoard() {
		String key = "SavedGameBoardData";
		return this.prefs.getString(key, "");
	}
	public String getSavedDice() {
		String key = "SavedGameDiceData";
		return this.prefs.getString(key, "");
	}

	public boolean showBiggerFigures() {
		String key = "ShowBiggerFigures";
		return this.prefs.getBoolean(key, this.showBiggerFiguresDefault);
	}

	/**
	 * Replaces the cache with a table parsed from an empty string and commits its serialized form,
	 * so the reset survives a restart.
	 */
	public StandingsTable resetStats() {
		statsCache = StandingsTable.parse("", this.maxDifficulty - this.difficultyOffset + 1);
		String data = statsCache.toString();
		this.prefs.edit().putString("StatsData", data).commit();
		return statsCache;

	}
	public boolean isCustomAvatarShown() {
		return this.prefs.getBoolean("ShowCustomAvatarKey", true);
	}
	
	/**
	 * super runs first, so prefs is ready when the shared online record is loaded and marked
	 * active from isActivated().
	 */
	public GameSettings(Activity a) {
		super(a);
		this.getOnlineInfo().active = this.isActivated();
	}

	public Set<String> getVisibleBlockedPlayers() {
		return this.prefs.getStringSet("VisibleBlockedPlayersListKey", new HashSet<String>());
	}
	
	public boolean isAvatarCensored() {
		// True once the stored counter reaches 3; an absent counter reads as 0.
		return this.prefs.getInt("IsAvatarCensoredKey", 0) > 2;
	}

	public boolean isChatEnabled() {
		return this.prefs.getBoolean("IsChatEnabledKey", true);
	}
	/**
	 * Does nothing while the stats were never loaded, so stored data is not overwritten by a table
	 * that was never read.
	 */
	public void saveStats() {
		if (null != statsCache) {
			String data = statsCache.toString();
			this.prefs.edit().putString("StatsData", data).commit();
		}
	}
	
	/**
	 * Writes only the encrypted key; the plain myOnlineInfo value is left as it was, and
	 * getOnlineInfo prefers the encrypted one on the next load.
	 */
	public void saveOnlineInfo() {
		if (onlineInfo != null) {
			String str = encrypt("myEncryptedOnlineInfo", onlineInfo.toString());
			PrefsUtils.put(this.prefs ,"myEncryptedOnlineInfo", str);
		}
	}

	/**
	 * Decrypts Base64 DES data with a key derived from the given string; returns null on failure.
	 */
	private static String decrypt(String key, String data) {
		if (data == null) return null;
		try {
			// Both branches yield the key string itself
			String password = "" + (data.length() > 10 ? new StringBuilder().append(key).append("").toString() : key);
			// Base64 is decoded first, and then a DES cipher keyed from the key string's UTF-8
			// bytes reverses encrypt. Any exception, such as malformed Base64 or a padding
			// mismatch, yields null.
			byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
			DESKeySpec spec = new DESKeySpec(password.getBytes("UTF8"));
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Encrypts the data with DES and a key derived from the given string, as Base64; returns null on failure.
	 */
	private static String encrypt(String key, String data) {
		if (data == null) return null;
		try {
			// Both branches yield the key string itself
			String password = "" + (data.length() > 10 ? new StringBuilder().append(key).append("").toString() : key);
			DESKeySpec spec = new DESKeySpec(password.getBytes("UTF8"));
			SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(spec);
			byte[] bytes = data.getBytes("UTF8");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// Base64.DEFAULT inserts line breaks into long output, and decrypt decodes with the
			// same flag.
			return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Commits the unlock flag and marks the cached online record active without saving that
	 * record.
	 */
	public void unlockApp() {
		this.prefs.edit().putBoolean("AppUnlocked", true).commit();
		this.getOnlineInfo().active = true;
	}
	
	/**
	 * Decodes the Base64 JPEG written by setCustomAvatar once and caches it. While nothing is
	 * stored it returns null without caching, so later calls check the preference again.
	 */
	public Bitmap getCustomAvatar() {
		if (null == customAvatar) {
			String encoded = this.prefs.getString("myCustomAvatarKey2", null);
			if (encoded == null) return null;
			byte[] buf = Base64.decode(encoded, Base64.DEFAULT); 
			customAvatar = Helpers.decodeBitmap(buf);
		}
		return customAvatar;
	}
	
	/**
	 * A null bitmap is ignored. Otherwise the bitmap becomes the shared cache, is stored as Base64
	 * JPEG at quality 80, and turns the show flag on in a second commit.
	 */
	public void setCustomAvatar(Bitmap myCustomAvatar) {
		if (null == myCustomAvatar) return;
		customAvatar = myCustomAvatar;
		String key = "myCustomAvatarKey2", key2 = "ShowCustomAvatarKey";
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		myCustomAvatar.compress(Bitmap.CompressFormat.JPEG, 80, blob);
		
		byte[] byteArray = blob.toByteArray();
		String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT); 
		this.prefs.edit().putString(key, encoded).commit();
		this.prefs.edit().putBoolean(key2, true).commit();
	}
	
	/**
	 * A null value is ignored; otherwise it replaces the shared record and is saved encrypted at
	 * once.
	 */
	public void setOnlineInfo(RatingRecord value) {
		if (value != null) {
			onlineInfo = value;
			saveOnlineInfo();
		}
	}
	
	public void addVisibleBlockedPlayer(String player) {
		// Copy: the set returned by SharedPreferences must not be modified
		Set<String> set = new HashSet<String>(this.getVisibleBlockedPlayers());
		set.add(player);
		this.prefs.edit().putStringSet("VisibleBlockedPlayersListKey", set).commit();
	}
	
	public void setAutologin(boolean value) {
		String key = "AutologinKey";
		PrefsUtils.put(this.prefs, key, value);
	}
	
	public void setSavedBoardData(String value) {
		String key = "SavedGameBoardData";
		PrefsUtils.put(this.prefs, key, value);
	}
	
	
	public Set<String> getChatBlackList() {
		return this.prefs.getStringSet("ChatBlackListKey", new HashSet<String>());
	}
	public boolean isAvatarBlacklisted(String login) {
		Set<String> blackList;
		blackList = this.prefs.getStringSet("AvatarBlackListKey", new HashSet<String>());
		return blackList.contains(login);
	}
	
	/**
	 * A blank name is never blocked and the visible list always blocks. The chat black list counts
	 * only when fullExclusion is requested and ignorePlayersFromBlackList is on.
	 */
	public boolean isPlayerBlocked(String player, boolean fullExclusion) {
		if (StringUtils.isBlank(player)) return false;
		if (this.getVisibleBlockedPlayers().contains(player)) return true;
		return (fullExclusion && this.prefs.getBoolean("ignorePlayersFromBlackList", false) && this.getChatBlackList().contains(player));
	}
	/**
	 * Besides storing the mode, this clears the in-memory running and suppressSettings flags.
	 */
	public void setSinglePlayer(boolean value) {
		PrefsUtils.put(this.prefs, "IsSinglePlayer", value);
		running = false;
		suppressSettings = false;
	}
	public void setSuppressSettings(boolean value) {
		suppressSettings = value;
		running = false;
	}
	/**
	 * Cycles through 0 to 5: 2 gives 3, and 5 wraps to 0; any value of 5 or more also yields 0.
	 */
	public int nextAlgorithm(int i) {
		i++;
		if (i > 5) i = 0;
		return i;
	}
	public boolean isPlayerIgnored(String winner) {
		Set<String> blackList = this.getChatBlackList();
		return blackList.contains(winner);
	}
	/**
	 * Sets the shared AppContext flag that isOnlineGame reports, and always clears
	 * suppressSettings.
	 */
	public void setRunningFlag(boolean running) {
		AppContext.running = running;
		suppressSettings = false;
	}
	
	public void setMyCheckersWhite(boolean value) {
		PrefsUtils.put(this.prefs, "MyCheckersAreWhites", value);
	}
	
	/**
	 * The key is derived from the clock, then committed, so getPrivateRoomKey returns it
	 * afterwards.
	 */
	public String generatePrivateRoomKey() {
		// Hundredths of a second since 1 February 2020, split into three groups of digits
		long time = (BackgammonClock.getInstance().currentTimeMillis() - new Date(2020 - 1900, 2 - 1, 1).getTime()) / 10L;
		// Each group is the three-digit slice of time, written without zero padding: time
		// 123456789 gives "123-456-789", and time 5 gives "0-0-5".
		String key = time / 1000000L % 1000L + "-" + time / 1000L % 1000L + "-" + time % 1000L;
		this.prefs.edit().putString("PrivateRoomKey", key).commit();
		return key;
	}

	public boolean ignorePlayersFromBlackList() {
		return this.prefs.getBoolean("ignorePlayersFromBlackList", false);
	}

	public void disableChat() {
		PrefsUtils.put(this.prefs, "IsChatEnabledKey", false);
	}

	public void enableChat() {
		PrefsUtils.put(this.prefs, "IsChatEnabledKey", true);
	}

	/**
	 * Each getter from here reads one preference with the default shown, and that default applies
	 * only while the key has never been written.
	 */
	public boolean isAutoDice() {
		return this.prefs.getBoolean("AutoDiceKey", true);
	}

	public Set<String> getAvatarBlackList() {
		return this.prefs.getStringSet("AvatarBlackListKey", new HashSet<String>());
	}

	public boolean showBoardNumbers() {
		return this.prefs.getBoolean("BoardNumbersKey", false);
	}

	/**
	 * SaveSettingsClickListener stores GameSettingsDialog.randomness here, a value cycled by
	 * nextAlgorithm within 0 to 5.
	 */
	public int getRandomAlgorithm() {
		return this.prefs.getInt("RandomAlgorithmKey", defaultAlgorithm);
	}

	public int getChosenSkin() {
		return this.prefs.getInt("ChosenSkin", this.defaultSkin);
	}

	public int getDifficulty() {
		return this.prefs.getInt("DifficultyValue", this.defaultDifficulty);
	}

	public boolean isHighlightCells() {
		return this.prefs.getBoolean("HighlightCells", true);
	}

	public boolean isSuppressSettings() {
		return suppressSettings;
	}

	/**
	 * Reports the in-memory running flag that setRunningFlag sets and that setSinglePlayer and
	 * setSuppressSettings clear.
	 */
	public boolean isOnlineGame() {
		return running;
	}

	public boolean isSinglePlayer() {
		return this.prefs.getBoolean("IsSinglePlayer", true);
	}

	public boolean isSequenceMode() {
		return this.prefs.getBoolean("LongMovesKey", true);
	}

	public BoardPresenter createHandler(CheckerStackBase state) {
		return null;
	}

	public GameView getGameView() {
		return gameView;
	}

	/** Keeps a position composed on the board editor; TavlaAppActivity loads it on resume. */
	public void startGame(CheckerStackBase position) {
		// The position is cached and also committed, encoded, under ComposedGamePosition, so it
		// outlasts the process.
		composedPosition = position;
		prefs.edit().putString("ComposedGamePosition", CheckerStackBase.encode(position)).commit();
	}

	/** The game the board editor shows next: its position becomes the editor's last position. */
	public void selectGame(CheckerStackBase game) {
		// Expects a non-null game, because its boardState is read directly.
		selectedGame = game;
		prefs.edit().putString("ComposedGameLastPosition", game.boardState).commit();
	}

	/**
	 * Decodes a stored list, or returns a new empty list when the key is empty or decoding throws,
	 * in which case the stack trace is printed.
	 */
	@SuppressWarnings("unchecked")
	private <T> ArrayList<T> loadList(String key) {
		String data = prefs.getString(key, "");
		if (!StringUtils.isEmpty(data)) {
			try {
				// The cast is unchecked, so a list holding the wrong element type fails only where
				// an element is used.
				return (ArrayList<T>) CheckerStackBase.decode(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new ArrayList<T>();
	}

	private void saveList(String key, ArrayList<?> list) {
		// A null list is skipped, so a list that was never loaded cannot overwrite its stored
		// value.
		if (list != null) prefs.edit().putString(key, CheckerStackBase.encode(list)).commit();
	}

	/** The saved games of the "Load game" list, newest first. */
	public List<CheckerStackBase> getStoredGames() {
		// Calls refresh each time, so gamesByCategory matches the returned list.
		refresh();
		return storedGames;
	}

	public void saveStoredGames() {
		saveList("StoredGames", storedGames);
		refresh();
	}

	public void removeGame(CheckerStackBase game) {
		// ArrayList.remove(Object) drops only the first equal entry; the whole list is then
		// rewritten and regrouped.
		getStoredGames().remove(game);
		saveStoredGames();
	}

	public List<String> getCategories() {
		// Loaded once; later calls return the same list, which selectFolder extends.
		if (categories == null) categories = loadList("GameCategories");
		return categories;
	}

	public void saveCategories() {
		saveList("GameCategories", categories);
	}

	public void selectFolder(String category) {
		// Empty or already known names are ignored; a new one is appended and committed.
		if (!StringUtils.isEmpty(category) && !getCategories().contains(category)) {
			getCategories().add(category);
			saveCategories();
		}
	}

	/**
	 * The old category isn't needed, because saveStoredGames regroups every game from its event.
	 */
	public void onItemRenamed(CheckerStackBase item, String oldCategory) {
		saveStoredGames();
	}

	/** Rebuilds gamesByCategory: the known categories first, then those only the games name. */
	public void refresh() {
		// Keeping the insertion order of the LinkedHashMap, every known category gets a list, even
		// an empty one, and then each game is added under the category taken from its event.
		if (storedGames == null) storedGames = loadList("StoredGames");
		gamesByCategory.clear();
		// For example, with categories [A] and games g1 in B and g2 in A, the map becomes A:[g2],
		// B:[g1].
		for (String category : getCategories()) gamesByCategory.put(category, new ArrayList<CheckerStackBase>());
		for (CheckerStackBase game : storedGames) {
			String category = Helpers.categoryOf(game.event);
			// A game whose event yields no category appears in storedGames only.
			if (category == null) continue;
			if (!gamesByCategory.containsKey(category)) gamesByCategory.put(category, new ArrayList<CheckerStackBase>());
			gamesByCategory.get(category).add(game);
		}
	}

	public void setShowWorldCups(boolean value) {
		PrefsUtils.put(prefs, "ShowWorldCups", value);
	}

	/** The finished online matches, oldest first. */
	public List<GameRecord> getMatchRecords() {
		if (matchRecords == null) matchRecords = loadList("MatchRecords");
		return matchRecords;
	}

	/** The wins in a row at the end of the online match history. */
	public int getStreak() {
		// Counts back from the newest record while outcome is 1: outcomes [1, 0, 1, 1] give 2, and
		// an empty history gives 0.
		int streak = 0;
		List<GameRecord> records = getMatchRecords();
		for (int i = records.size() - 1; i >= 0 && records.get(i).outcome == 1; i--) streak++;
		return streak;
	}

	public List<GameMessage> getMessages() {
		if (messages == null) messages = loadList("Messages");
		return messages;
	}

	public void saveMessages() {
		saveList("Messages", messages);
	}

	/** Nothing in this app lists the messages, so there is no one to tell. */
	public void notifyMessagesChanged() {
	}

	/** Stores the statistics, the online profile and the match history. */
	public void save() {
		// Each part is written separately, and each save skips a cache that was never loaded.
		saveStats();
		saveOnlineInfo();
		saveList("MatchRecords", matchRecords);
	}

	public boolean isSoundOn() {
		// When PlaySounds was never saved, the soundsOn field is the default.
		return prefs.getBoolean("PlaySounds", soundsOn);
	}

	/** Set while an online match is under way, so one left by closing the app is penalised at the next start. */
	public boolean isEscapeApplied() {
		return prefs.getBoolean("EscapeApplied", false);
	}

	public void setEscapeApplied(boolean value) {
		PrefsUtils.put(prefs, "EscapeApplied", value);
	}

	public void setShowCounters(boolean value) {
		PrefsUtils.put(prefs, "ShowCountersKey", value);
	}

	/**
	 * Both fields start from the stored value, so value - start is the change made since launch.
	 */
	public DiceCounter getDiceCounter() {
		if (diceCounter == null) {
			diceCounter = new DiceCounter();
			diceCounter.value = diceCounter.start = prefs.getInt("DiceCounterValue", 0);
		}
		return diceCounter;
	}

	/** Adds a finished game's pip difference (the player's dice minus the computer's) to the dice counter. */
	public void addPipDifference(int difference, boolean white) {
		// getDiceCounter must run first so diceCounter is non-null on the next line; for example a
		// stored 10 plus -4 commits 6.
		getDiceCounter().value += difference;
		prefs.edit().putInt("DiceCounterValue", diceCounter.value).commit();
	}

	public boolean hasConnection() {
		return Network.isOnline(context);
	}

	public boolean isBluetoothGame() {
		return bluetoothGame;
	}

	public void setGameStarted(boolean value) {
		bluetoothGame = value;
	}

	public void setUndoEnabled(boolean value) {
		undoEnabled = value;
	}

	public void enableFriendlyMode() {
		setBoolean("FriendlyMode", true);
	}

	/** The dice generator of the chosen dice algorithm (1 is the standard one). */
	public RngType getRoll() {
		// Any stored value other than 1 selects MersenneTwister.
		return getRandomAlgorithm() == 1 ? RngType.Standard : RngType.MersenneTwister;
	}

	public boolean isDarkMode() {
		// When the key is absent, darkCellsDefault is used.
		return prefs.getBoolean("DarkCellsKey", darkCellsDefault);
	}
}
