/**
 * Shown over the game while it is paused: Resume goes back to the game, Quit asks to end it.
 */
public final class PausedScreen extends MainMenuScreen {

	public final void enter(Object initData) {
		build(Strings.PAUSED, new int[] {Strings.RESUME, Strings.QUIT});
	}

	protected final void choose(int id) {
		if (id == 0) {
			bluelava.popScreen();
		} else {
			// Quit stacks a confirmation over this screen instead of ending the game at once.
			bluelava.showScreen("endgameconfirm", null);
		}
	}
}
