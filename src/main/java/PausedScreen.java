import javax.microedition.lcdui.Graphics;

/**
 * Shown over the game while it is paused: Resume goes back to the game, Quit asks to end it.
 */
public final class PausedScreen extends Screen {

	public Menu menu;

	public final void enter(Object initData) {
		menu = new Menu("basic", Strings.texts[Strings.PAUSED]);
		menu.addItem(new MenuItem(0, Strings.texts[Strings.RESUME]));
		menu.addItem(new MenuItem(1, Strings.texts[Strings.QUIT]));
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
			if (menu.getSelectedId() == 0) {
				bluelava.popScreen();
			} else {
				bluelava.showScreen("endgameconfirm", null);
			}
		}
		return true;
	}
}
