package app.games.history;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts only input made of digits and '-'; position and count of '-' are not checked.
 */
public final class DigitFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Reject the input unless every character is a digit or '-'.
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i)) && (source.charAt(i)) != '-') {
                // Returning an empty string drops the whole inserted chunk, not just the bad
                // character.
                return "";
            }
        }
        // Null tells the framework to keep the input unchanged.
        return null;
    }
}
