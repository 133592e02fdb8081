/*
 * Shows a quit confirmation with Cancel (id 0) and Quit (id 1). Quit opens "demoover" while
 * bluelava.redrawPending is set, otherwise returns to the main menu in MODE_MENU or exits the app;
 * Cancel pops this screen.
 */
import javax.microedition.lcdui.Graphics;

public final class TitleScreen extends Screen {
	
	public static int MODE_START = 0;
	public static int MODE_MENU = 1;
	
	public Menu menu;
	public int mode = MODE_START;
	
	public TitleScreen() {
		
	}
	
	/**
	 * Any mode other than MODE_START becomes MODE_MENU.
	 */
	public TitleScreen(int mode) {
		if (mode == MODE_START) {
			this.mode = MODE_START;
		} else {
			this.mode = MODE_MENU;
		}
	}

	public final void enter(Object initData) {
		menu = new Menu("basic", Strings.texts[Strings.QUIT_TITLE]);
		menu.addItem(new MenuItem(0, Strings.texts[Strings.CANCEL]));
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
		// Keys the menu consumes only repaint; the rest fall through.
		if (menu.handleKey(key)) {
			bluelava.repaintScreen();
			return true;
		}
		
		// Keys 5 and 22 confirm the selection, and prefs are saved before either choice.
		if (key == 5 || key == 22) {
			bluelava.savePrefs();
			if (menu.getSelectedId() == 1) {
				if (bluelava.redrawPending) {
					bluelava.showScreen("demoover", null);
				} else if (mode == MODE_MENU) {
					bluelava.clearAndShowScreen("mainmenu", null);
				} else {
					bluelava.exitApp();
				}
			} else {
				bluelava.popScreen();
			}
		}
		
		return true;
	}
}
