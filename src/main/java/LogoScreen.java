/**
 * The logo splash, shown after the start screen.
 */
public final class LogoScreen extends OperatorScreen {

	public LogoScreen() {
		// Draws Strings.LOGO, then replaces itself with ttclegal.
		super(Strings.LOGO, "ttclegal");
	}
}
