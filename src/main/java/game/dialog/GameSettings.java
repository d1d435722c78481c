package game.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import app.util.AppContext;
import app.util.BackgammonClock;
import app.util.StringUtils;
import app.game.RatingRecord;
import app.game.StandingsTable;
import app.prefs.PrefsUtils;
import support.media.image.codec.common.bitmap.BitmapUtils;

public class GameSettings extends AppContext {
	public static int defaultAlgorithm;
	public static boolean pendingSave;
	public static boolean suppressSettings;
	public static boolean hasPendingUpdate;
	
	public static Bitmap customAvatar;
	public static StandingsTable statsCache;
	public static RatingRecord onlineInfo, backupOnlineInfo;

	public boolean
		cellHighlight = false, showCoordinates = false, confirmMoves = false,
		animate = false, autoPlayHint = false, showLastMove = false, tutorialShown = false;
	
	public int
		difficultyOffset = 1, maxDifficulty = 7,
		defaultDifficulty = 3;
	public boolean boardSizeEnabled = false;
	public int waitCount = 0, censorThreshold = 3;
	
	public boolean reviewPrompted = false, autoSave = true, confirmReset = false;
	public int gamesPlayed = 0, gamesWon = 0, movesMade = 0, hintsUsed = 0;
	public boolean soundMuted = false, vibrate = false;

	
	public int defaultSkin = 1;
	public List<Skin> skins = new ArrayList<Skin>();
	public int currentSkin = 0;

	public boolean hideScores = false, showMoveHints = true, demoMode = false, onlineEnabled = false, animateMoves = false, autoPlayAll = false;
	public boolean showBiggerFiguresDefault = true, resetPending = false, appUnlockedCache = false, soundsOn = false;;
	public boolean darkCellsEnabled = false, highlightHome = true, highlightLastMove = true;;

	
	@Override
	public boolean isOnlineEnabled() {
		return false;
	}
	
	
	public RatingRecord getOnlineInfo() {
		if (null == onlineInfo) {
			String tmp;
			String myOnlineInfoKey = "myOnlineInfo";
			
			tmp = prefs.getString(myOnlineInfoKey, new RatingRecord().toString());
			String s = prefs.getString("myEncryptedOnlineInfo", "");
			if (!StringUtils.isEmpty(s)) {
				tmp = decrypt("myEncryptedOnlineInfo", s);
			}
			onlineInfo = RatingRecord.fromString(tmp);
			
			if (onlineInfo.moves.equals("")) onlineInfo.moves = resources.getConfiguration().locale.getCountry();// device locale's country
			
		}
		return onlineInfo;
	}
	public RatingRecord getBackupOnlineInfo() {
		if (null == backupOnlineInfo) {
			String myOnlineInfoKey = "myOnlineInfoBackup";
			String tmp = prefs.getString(myOnlineInfoKey, null);
			if (!StringUtils.isEmpty(tmp)) backupOnlineInfo = RatingRecord.fromString(tmp);
		}
		return backupOnlineInfo;
	}
	public StandingsTable getStats() {
		if (null == statsCache) {
			statsCache = StandingsTable.parse(this.prefs.getString("StatsData", ""), this.maxDifficulty - this.difficultyOffset + 1);
		}
		return statsCache;
	}
	public Skin getCurrentSkin() {
		if (this.currentSkin > 0) return this.skins.get(this.currentSkin - 1);
		
		return this.skins.get(this.getChosenSkin() - 1);
	}
	public boolean hasCustomAvatar() {
		return this.getCustomAvatar() != null && this.prefs.getBoolean("ShowCustomAvatarKey", true);
	}
	public String getParentalPassword() {
		return this.prefs.getString("ParentalControlPsw", "");
	}
	public String getPrivateRoomKey() {
		return this.prefs.getString("PrivateRoomKey", "");
	}
	
	public String getSavedBoardData() {
		String key = "SavedGameBoardData";
		return this.prefs.getString(key, "");
	}
	public String getSavedDiceData() {
		String key = "SavedGameDiceData";
		return this.prefs.getString(key, "");
	}

	public boolean showBiggerFigures() {
		String key = "ShowBiggerFigures";
		return this.prefs.getBoolean(key, this.showBiggerFiguresDefault);
	}

	public StandingsTable resetStats() {
		statsCache = StandingsTable.parse("", this.maxDifficulty - this.difficultyOffset + 1);
		String data = statsCache.toString();
		this.prefs.edit().putString("StatsData", data).commit();
		return statsCache;

	}
	public boolean isCustomAvatarShown() {
		return this.prefs.getBoolean("ShowCustomAvatarKey", true);
	}
	
	public GameSettings(Activity a) {
		super(a);
		this.getOnlineInfo().active = this.isActivated();
	}

	public Set<String> getVisibleBlockedPlayers() {
		return this.prefs.getStringSet("VisibleBlockedPlayersListKey", new HashSet<String>());
	}
	
	public boolean isAvatarCensored() {
		return this.prefs.getInt("IsAvatarCensoredKey", 0) > 2;
	}

	public boolean isChatEnabled() {
		return this.prefs.getBoolean("IsChatEnabledKey", true);
	}
	public void saveStats() {
		if (null != statsCache) {
			String data = statsCache.toString();
			this.prefs.edit().putString("StatsData", data).commit();
		}
	}
	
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
			return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT);
		} catch (Exception e) {
			return null;
		}
	}

	public void unlockApp() {
		this.prefs.edit().putBoolean("AppUnlocked", true).commit();
		this.getOnlineInfo().active = true;
	}
	
	public Bitmap getCustomAvatar() {
		if (null == customAvatar) {
			String str2 = this.prefs.getString("myCustomAvatarKey2", null);
			if (str2 == null) return null;
			byte[] buf = Base64.decode(str2, Base64.DEFAULT); 
			customAvatar = BitmapUtils.decodeBitmap(buf);
		}
		return customAvatar;
	}
	
	public void setCustomAvatar(Bitmap myCustomAvatar) {
		if (null == myCustomAvatar) return;
		customAvatar = myCustomAvatar;
		String key = "myCustomAvatarKey2", key2 = "ShowCustomAvatarKey";
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		myCustomAvatar.compress(Bitmap.CompressFormat.JPEG, 80, blob);
		
		byte[] byteArray = blob.toByteArray();
		String str2 = Base64.encodeToString(byteArray, Base64.DEFAULT); 
		this.prefs.edit().putString(key, str2).commit();
		this.prefs.edit().putBoolean(key2, true).commit();
	}
	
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
	
	public boolean isPlayerBlocked(String player, boolean fullExclusion) {
		if (StringUtils.isBlank(player)) return false;
		if (this.getVisibleBlockedPlayers().contains(player)) return true;
		return (fullExclusion && this.prefs.getBoolean("ignorePlayersFromBlackList", false) && this.getChatBlackList().contains(player));
	}
	public void setSinglePlayer(boolean value) {
		PrefsUtils.put(this.prefs, "IsSinglePlayer", value);
		running = false;
		suppressSettings = false;
	}
	public void setSuppressSettings(boolean value) {
		suppressSettings = value;
		running = false;
	}
	public int nextAlgorithm(int i) {
		i++;
		if (i > 5) i = 0;
		return i;
	}
	public boolean isPlayerIgnored(String winner) {
		Set<String> blackList = this.getChatBlackList();
		return blackList.contains(winner);
	}
	public void setRunningFlag(boolean running) {
		AppContext.running = running;
		suppressSettings = false;
	}
	
	public void setMyCheckersWhite(boolean value) {
		PrefsUtils.put(this.prefs, "MyCheckersAreWhites", value);
	}
	
	public String generatePrivateRoomKey() {
		// Hundredths of a second since 1 February 2020, split into three groups of digits
		long time = (BackgammonClock.getInstance().currentTimeMillis() - new Date(2020 - 1900, 2 - 1, 1).getTime()) / 10L;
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

	public boolean isAutoDice() {
		return this.prefs.getBoolean("AutoDiceKey", true);
	}

	public Set<String> getAvatarBlackList() {
		return this.prefs.getStringSet("AvatarBlackListKey", new HashSet<String>());
	}

	public boolean showBoardNumbers() {
		return this.prefs.getBoolean("BoardNumbersKey", false);
	}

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

	public boolean isFlagSet() {
		return running;
	}

	public boolean isSinglePlayer() {
		return this.prefs.getBoolean("IsSinglePlayer", true);
	}

	public boolean isLongMoves() {
		return this.prefs.getBoolean("LongMovesKey", true);
	}
}
