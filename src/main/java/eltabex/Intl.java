package eltabex;

public final class Intl {
	/** The text for the user; no translations are bundled. */
	public static String intl(String text) {
		// Returns the text unchanged, so callers get back exactly what they pass.
		return text;
	}
}
