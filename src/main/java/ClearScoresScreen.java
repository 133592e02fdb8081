/**
 * Asks before the current mode's records are cleared.
 */
public final class ClearScoresScreen extends MainMenuScreen {

	public final void enter(Object initData) {
		build(Strings.CLEAR_SCORES, new int[] {Strings.CANCEL, Strings.CLEAR});
	}

	protected final void choose(int id) {
		// Item 1 is CLEAR; the reset is saved at once.
		if (id == 1) {
			bluelava.gameState.resetForMode();
			bluelava.savePrefs();
		}
		bluelava.popScreen();
	}
}
