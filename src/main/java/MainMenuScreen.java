import javax.microedition.lcdui.Graphics;

/**
 * The main menu; each choice shows its screen over this one, so popping comes back here. The
 * other menu screens extend it with their own items and choices.
 */
public class MainMenuScreen extends Screen {

	public Menu menu;

	public void enter(Object initData) {
		build(Strings.LOGO, new int[] {Strings.PLAY, Strings.RECORDS, Strings.SETTINGS_TITLE, Strings.HELP,
				Strings.ABOUT, Strings.EXIT});
	}

	/**
	 * Makes the menu: the title and the items' texts, by Strings index; each item's id is its
	 * place in the list.
	 */
	protected final void build(int title, int[] items) {
		menu = new Menu("basic", Strings.texts[title]);
		for (int i = 0; i < items.length; i++) {
			// Ids are list positions, so each choose switches on the order passed to build.
			menu.addItem(new MenuItem(i, Strings.texts[items[i]]));
		}
		menu.layout();
	}

	public final void onDispose() {
		// The menu is dropped when the screen leaves the stack, so paint must not run after this.
		menu = null;
	}

	public final void paint(Graphics g, boolean fullPaint) {
		menu.paint(g);
	}

	public final boolean keyPressed(int key) {
		// Up and down only move the selection; fire (5) acts on it.
		if (menu.handleKey(key)) {
			bluelava.repaintScreen();
		} else if (key == 5) {
			// Other keys are swallowed too, since keyPressed always returns true.
			choose(menu.getSelectedId());
		}
		return true;
	}

	/**
	 * Acts on the item chosen with fire.
	 */
	protected void choose(int id) {
		switch (id) {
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
}
