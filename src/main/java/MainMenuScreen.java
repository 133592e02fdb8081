import javax.microedition.lcdui.Graphics;

/**
 * The main menu; each choice shows its screen over this one, so popping comes back here.
 */
public final class MainMenuScreen extends Screen {

	public Menu menu;

	public final void enter(Object initData) {
		menu = new Menu("basic", Strings.texts[Strings.LOGO]);
		menu.addItem(new MenuItem(0, Strings.texts[Strings.PLAY]));
		menu.addItem(new MenuItem(1, Strings.texts[Strings.RECORDS]));
		menu.addItem(new MenuItem(2, Strings.texts[Strings.SETTINGS_TITLE]));
		menu.addItem(new MenuItem(3, Strings.texts[Strings.HELP]));
		menu.addItem(new MenuItem(4, Strings.texts[Strings.ABOUT]));
		menu.addItem(new MenuItem(5, Strings.texts[Strings.EXIT]));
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
			switch (menu.getSelectedId()) {
			case 0:
				bluelava.showScreen("gameselect", null);
				break;
			case 1:
				// null shows the stored records of the current mode
				bluelava.showScreen("records", null);
				break;
			case 2:
				bluelava.showScreen("options", null);
				break;
			case 3:
				bluelava.showScreen("help", null);
				break;
			case 4:
				bluelava.showScreen("about", null);
				break;
			case 5:
				bluelava.showScreen("exitconfirm", null);
				break;
			}
		}
		return true;
	}
}
