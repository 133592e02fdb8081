/**
 * The legal splash, shown after the logo; the main menu comes next.
 */
public final class LegalScreen extends OperatorScreen {

	public LegalScreen() {
		// Draws Strings.LEGAL, then replaces itself with mainmenu.
		super(Strings.LEGAL, "mainmenu");
	}
}
