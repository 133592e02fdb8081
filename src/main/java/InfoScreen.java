/**
 * The website page.
 */
public final class InfoScreen extends HelpScreen {

	/**
	 * Fills the title and lines that HelpScreen's paint draws; any key pops this page.
	 */
	public final void enter(Object args) {
		title = Strings.texts[Strings.WEBSITE];
		text = Strings.texts[Strings.WEBSITE_TEXT];
	}
}
