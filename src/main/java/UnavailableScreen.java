/**
 * Shown by the demo edition's Clear scores.
 */
public final class UnavailableScreen extends HelpScreen {

	/**
	 * args is ignored; needs Strings.texts already filled by currentLanguage.
	 */
	public final void enter(Object args) {
		title = Strings.texts[Strings.CLEAR_SCORES];
		text = Strings.texts[Strings.UNAVAILABLE_TEXT];
	}
}
