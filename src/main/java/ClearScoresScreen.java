import javax.microedition.lcdui.Graphics;

/**
 * Asks before the current mode's records are cleared.
 */
public final class ClearScoresScreen extends Screen {

	public Menu menu;

	public final void enter(Object initData) {
		menu = new Menu("basic", Strings.texts[Strings.CLEAR_SCORES]);
		menu.addItem(new MenuItem(0, Strings.texts[Strings.CANCEL]));
		menu.addItem(new MenuItem(1, Strings.texts[Strings.CLEAR]));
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
			if (menu.getSelectedId() == 1) {
				bluelava.gameState.resetForMode();
				bluelava.savePrefs();
			}
			bluelava.popScreen();
		}
		return true;
	}
}
