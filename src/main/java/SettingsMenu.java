/*
 * Builds the settings menu and writes changed values back to GameSettings and Preferences, saving
 * them each time. Item ids are 0 back, 1 start level (1 to 15), 2 option toggle, 3 effects toggle
 * only when supported, 4 clear scores, 5 website and 6 buy only while bluelava.redrawPending is
 * set. Key 5 acts on the selected item; keys 3 and 4 copy every value after the item has handled
 * the key.
 */
import javax.microedition.lcdui.Graphics;

public final class SettingsMenu extends Screen {
	
	public Menu menu;
	public boolean websiteEnabled;

	public final void enter(Object initData) {
		
		menu = new Menu("basic", Strings.texts[Strings.SETTINGS_TITLE], 3);
		MenuItem item = new MenuItem(0, Strings.texts[Strings.BACK]);
		menu.addItem(item);
		
		if (bluelava.redrawPending) {
			item = new MenuItem(6, Strings.texts[Strings.BUY]);
			menu.addItem(item);
		}
		
		item = new MenuItem(1, Strings.texts[Strings.START_LEVEL]);
		item.setStyle(1);
		item.value = GameSettings.startLevel;
		item.setRange(1, 15);
		menu.addItem(item);
		
		item = new MenuItem(2, Strings.texts[Strings.OPTION]);
		item.setStyle(3);
		item.value = GameSettings.optionEnabled ? 1 : 0;
		menu.addItem(item);
		
		if (Preferences.isSupported()) {
			item = new MenuItem(3, Strings.texts[Strings.EFFECTS]);
			item.setStyle(3);
			// value 1 means enabled, as for the Option item
			item.value = Preferences.isEnabled() ? 1 : 0;
			menu.addItem(item);
		}
		
		item = new MenuItem(4, Strings.texts[Strings.CLEAR_SCORES]);
		menu.addItem(item);
		
		// With websiteEnabled set, item 5 shows this registered screen rather than opening the
		// Buy-URI.
		bluelava.registerScreen(new InfoScreen(), "website");
		
		websiteEnabled = true;
		
		item = new MenuItem(5, Strings.texts[Strings.WEBSITE]);
		menu.addItem(item);
		
		menu.layout();
	}
	
	public final void loadSettings() {
		// The byte cast keeps the value, as the item's range is 1 to 15.
		GameSettings.startLevel = (byte)menu.getItemValue(1);
		GameSettings.optionEnabled = menu.getItemValue(2) == 1;
		if (Preferences.isSupported()) Preferences.setEnabled(menu.getItemValue(3) == 1);
	}

	/**
	 * enter must run again before paint or keyPressed, as both use menu.
	 */
	public final void onDispose() {
		menu = null;
	}

	public final void paint(Graphics g, boolean fullPaint) {
		menu.paint(g);
	}

	public final boolean keyPressed(int key) {
		
		// Any key redraws the menu, whatever handleItemKey returns.
		menu.handleItemKey(key, menu.getSelectedId());
		bluelava.repaintScreen();
		
		if (key == 5) {
			switch (menu.getSelectedId()) {
			case 0:
				bluelava.popScreen();
				bluelava.savePrefs();
				break;
			case 1:
			case 2:
				GameSettings.startLevel = (byte)menu.getItemValue(1);
				GameSettings.optionEnabled = menu.getItemValue(2) == 1;
				bluelava.savePrefs();
				break;
			case 3:
				Preferences.setEnabled(menu.getItemValue(3) == 1);
				bluelava.savePrefs();
				// A sample sound is played when effects have just been switched on.
				if (menu.getItemValue(3) == 1) Preferences.play(2);
				break;
			case 4:
				// Clearing scores is replaced by the "unavail" screen while redrawPending is set.
				if (!bluelava.redrawPending)
					bluelava.showScreen("clearscores", null);
				else bluelava.showScreen("unavail", null);
				break;
			case 5:
				if (websiteEnabled) {
					bluelava.showScreen("website", null);
				} else {
					String uri = bluelava.midlet.getAppProperty("Buy-URI");
					bluelava.openUrl(uri);
				}
				break;
			case 6:
				String uri = bluelava.midlet.getAppProperty("Buy-URI");
				bluelava.openUrl(uri);
				break;
			}
		} else if (key == 3 || key == 4) {
			GameSettings.startLevel = (byte)menu.getItemValue(1);
			GameSettings.optionEnabled = menu.getItemValue(2) == 1;
			Preferences.setEnabled(menu.getItemValue(3) == 1);
			bluelava.savePrefs();
			if (menu.getSelectedId() == 3 && menu.getItemValue(3) == 1) Preferences.play(2);
		}
		
		return true;
	}
}
