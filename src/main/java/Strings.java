/**
 * The game's texts, by index into texts.
 */
public final class Strings {

	/**
	 * Each constant is a position in texts and must match the order of the array literal built in
	 * currentLanguage; for example, VERSION 42 is the last of its 43 entries. The constant names
	 * and their texts can differ: OPTION reads "SHADOW" and EFFECTS reads "SOUND".
	 */
	public static final int WIN_TITLE = 0;
	public static final int RECORDS_TITLE = 1;
	public static final int CONTINUE_HINT = 2;
	public static final int SETTINGS_TITLE = 3;
	public static final int BACK = 4;
	public static final int BUY = 5;
	public static final int START_LEVEL = 6;
	public static final int OPTION = 7;
	public static final int EFFECTS = 8;
	public static final int CLEAR_SCORES = 9;
	public static final int WEBSITE = 10;
	public static final int QUIT_TITLE = 11;
	public static final int CANCEL = 12;
	public static final int QUIT = 13;
	public static final int PLAY = 14;
	public static final int RECORDS = 15;
	public static final int HELP = 16;
	public static final int ABOUT = 17;
	public static final int EXIT = 18;
	public static final int MODE_TITLE = 19;
	public static final int CLASSIC = 20;
	public static final int THREE_MINUTES = 21;
	public static final int FORTY_LINES = 22;
	public static final int PAUSED = 23;
	public static final int RESUME = 24;
	public static final int CLEAR = 25;
	public static final int ON = 26;
	public static final int OFF = 27;
	public static final int SCORE = 28;
	public static final int LINES = 29;
	public static final int LEVEL = 30;
	public static final int BONUS = 31;
	public static final int COMBO = 32;
	public static final int TIME = 33;
	public static final int NEXT = 34;
	public static final int OPERATOR = 35;
	public static final int LOGO = 36;
	public static final int LEGAL = 37;
	public static final int HELP_TEXT = 38;
	public static final int WEBSITE_TEXT = 39;
	public static final int UNAVAILABLE_TEXT = 40;
	public static final int DEMO_OVER_TEXT = 41;
	public static final int VERSION = 42;

	/**
	 * This stays null until currentLanguage first runs, so reading Strings.texts[...] before that
	 * throws NullPointerException. It is public and not final, so every caller shares and can
	 * replace this one array.
	 */
	public static String[] texts;

	/**
	 * Returns the two-letter language of the microedition.locale property ("en" where it is
	 * unset), filling texts on the first call.
	 */
	public static final String currentLanguage() {
		// The array is built only once and does not depend on the locale, so every entry is
		// English whatever language the method returns.
		if (texts == null) {
			texts = new String[] {
				"WELL DONE", "RECORDS", "PRESS A KEY", "OPTIONS", "BACK", "BUY", "START LEVEL",
				"SHADOW", "SOUND", "CLEAR SCORES", "WEBSITE", "QUIT?", "CANCEL", "QUIT", "PLAY",
				"RECORDS", "HELP", "ABOUT", "EXIT", "GAME MODE", "CLASSIC", "3 MINUTES",
				"40 LINES", "PAUSED", "RESUME", "CLEAR", "ON", "OFF", "SCORE", "LINES", "LEVEL",
				"BONUS", "COMBO", "TIME", "NEXT", "MOBILE GAMES", "BLUELAVA", "ALL RIGHTS RESERVED",
				"Left and right move,\nup rotates, down drops\na row, fire drops the\npiece. "
						+ "Full rows clear.\nClear the lines to go\nto reach the next level.\n"
						+ "A soft key pauses.",
				"Visit our website for\nmore games.",
				"Not available in the\ndemo.",
				"The demo is over.\nFire: buy the game.\nOther keys: exit.",
				"Version "
			};
		}
		// Hosts may leave this property unset, in which case it is null.
		String locale = System.getProperty("microedition.locale");
		// A missing value or one shorter than two characters, such as "e", falls back to "en".
		if (locale == null || locale.length() < 2) {
			return "en";
		}
		// The first two characters are lowercased, so "en-US" gives "en" and "DE" gives "de".
		return locale.substring(0, 2).toLowerCase();
	}
}
