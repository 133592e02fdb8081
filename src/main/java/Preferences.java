import javax.microedition.media.Manager;

/**
 * The sound effects setting and its short feedback tones.
 */
public final class Preferences {

	private static boolean enabled;

	public static final boolean isEnabled() {
		return enabled;
	}

	public static final void setEnabled(boolean on) {
		enabled = on;
	}

	/**
	 * True where the device has MMAPI (javax.microedition.media.Manager).
	 */
	public static final boolean isSupported() {
		try {
			// Looking the class up by name lets the MIDlet run without MMAPI; any error counts as
			// unsupported.
			Class.forName("javax.microedition.media.Manager");
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Plays a short tone for a feedback code (2 to 5, higher for a bigger move) while effects
	 * are on. A device that can't play it is ignored.
	 */
	public static final void play(int code) {
		if (!enabled || !isSupported()) {
			return;
		}
		try {
			// For example, code 3 plays note 72 for 120 ms at volume 80.
			Manager.playTone(60 + code * 4, 120, 80);
		} catch (Throwable t) {
		}
	}

	/**
	 * Saves the preferences when the game is paused.
	 */
	public static final void persist() {
		bluelava.savePrefs();
	}

	/**
	 * Saves the preferences when the MIDlet ends.
	 */
	public static final void flush() {
		bluelava.savePrefs();
	}
}
