/*
 * Reads user preferences from this class's package node by the key constants; unset doubles read
 * 0.1 and unset booleans false.
 */
package eltabex;

import java.util.prefs.Preferences;

public final class PyroPrefs {
	public static final String DISPLAY_EDGE_ERROR = "displayEdgeError";
	public static final String DISPLAY_FACE_ERROR = "displayFaceError";
	public static final String SMVPREF_USEGE1 = "smvUseGE1";
	public static final String SMVPREF_WRITEVIEWS = "smvWriteViews";

	/**
	 * Fetched anew on each call.
	 */
	private static Preferences node() {
		return Preferences.userNodeForPackage(PyroPrefs.class);
	}

	public static double getDouble(String key) {
		return node().getDouble(key, 0.1);
	}

	public static boolean getBoolean(String key) {
		return node().getBoolean(key, false);
	}
}
