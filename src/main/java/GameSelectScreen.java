import javax.microedition.lcdui.Graphics;

/**
 * Chooses the game mode (0 classic, 1 three minutes, 2 forty lines) and starts the game.
 */
public final class GameSelectScreen extends Screen {

	public Menu menu;

	public final void enter(Object initData) {
		menu = new Menu("basic", Strings.texts[Strings.MODE_TITLE]);
		menu.addItem(new MenuItem(0, Strings.texts[Strings.CLASSIC]));
		menu.addItem(new MenuItem(1, Strings.texts[Strings.THREE_MINUTES]));
		menu.addItem(new MenuItem(2, Strings.texts[Strings.FORTY_LINES]));
		menu.addItem(new MenuItem(3, Strings.texts[Strings.BACK]));
		menu.setSelectedId(GameSettings.mode);
		menu.layout();
	}

	public final void onDispose() {
		menu = null;
	}

	public final void paint(Graphics g, boolean fullPaint) {
		menu.paint(g);
	}

	public final boolean keyPressed(int key) {
		if (menu.handleKey(key)) {
			bluelava.repaintScreen();
		} else if (key == 5) {
			int id = menu.getSelectedId();
			if (id == 3) {
				bluelava.popScreen();
			} else {
				GameSettings.mode = (byte) id;
				bluelava.savePrefs();
				bluelava.replaceScreen("tetris", null);
			}
		}
		return true;
	}
}
