/**
 * Chooses the game mode (0 classic, 1 three minutes, 2 forty lines) and starts the game.
 */
public final class GameSelectScreen extends MainMenuScreen {

	public final void enter(Object initData) {
		build(Strings.MODE_TITLE, new int[] {Strings.CLASSIC, Strings.THREE_MINUTES, Strings.FORTY_LINES, Strings.BACK});
		// Item ids equal the mode numbers, so the saved mode preselects its item.
		menu.setSelectedId(GameSettings.mode);
	}

	protected final void choose(int id) {
		if (id == 3) {
			bluelava.popScreen();
		} else {
			// Ids 0 to 2 are the modes themselves; the choice is saved before the game starts.
			GameSettings.mode = (byte) id;
			bluelava.savePrefs();
			bluelava.replaceScreen("tetris", null);
		}
	}
}
