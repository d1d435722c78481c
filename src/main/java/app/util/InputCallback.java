package app.util;

// Told the text that the user entered.
public interface InputCallback {
	void onInput(String input);
}
