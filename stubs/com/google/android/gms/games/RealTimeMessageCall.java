// Stand-in for Play Games (the realtime message call): a message to the other players of a room; the
// stand-in has no room, so the message goes nowhere.
package com.google.android.gms.games;

public class RealTimeMessageCall {
	public RealTimeMessageCall(String message) {
	}
}
