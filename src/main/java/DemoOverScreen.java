/**
 * Shown by the demo edition's Quit: fire opens Buy-URI, any other key exits.
 */
public final class DemoOverScreen extends HelpScreen {

	public final void enter(Object args) {
		title = Strings.texts[Strings.QUIT];
		text = Strings.texts[Strings.DEMO_OVER_TEXT];
	}

	public final boolean keyPressed(int key) {
		// Key 5 is fire, as in the menus; every other key ends the MIDlet.
		if (key == 5) {
			bluelava.openUrl(bluelava.midlet.getAppProperty("Buy-URI"));
		} else {
			bluelava.exitApp();
		}
		return true;
	}
}
