package app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

// The ISO country codes (upper case) sorted by their names, and those names in the same order
// (items, the entries of the country spinner).
public class CountryList {
	private static final List<String> codes = new ArrayList<String>();
	public static final String[] items;

	static {
		Collections.addAll(codes, Locale.getISOCountries());
		Collections.sort(codes, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return getName(a).compareToIgnoreCase(getName(b));
			}
		});
		items = new String[codes.size()];
		for (int i = 0; i < items.length; i++) items[i] = getName(codes.get(i));
	}

	public static List<String> getCodes() {
		return codes;
	}

	// The country's name in the device language.
	public static String getName(String code) {
		return new Locale("", code).getDisplayCountry();
	}

	// True for a blank code or one that is not listed.
	public static boolean isUnknown(String code) {
		return StringUtils.isBlank(code) || !codes.contains(code.toUpperCase(Locale.US));
	}
}
