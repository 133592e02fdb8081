/**
 * The about page: the MIDlet's name and version.
 */
public final class AboutScreen extends HelpScreen {

	public final void enter(Object args) {
		title = Strings.texts[Strings.ABOUT];
		// The version is appended straight after the VERSION text, with no separator added.
		text = bluelava.midlet.getAppProperty("MIDlet-Name") + "\n" + Strings.texts[Strings.VERSION]
				+ bluelava.midlet.getAppProperty("MIDlet-Version");
	}
}
