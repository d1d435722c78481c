// Stand-in for Play Games (the getAchievementsIntent call).
package com.google.android.gms.games;

public class GetAchievementsIntentCall {
	public static final GetAchievementsIntentCall INSTANCE = new GetAchievementsIntentCall();
}
