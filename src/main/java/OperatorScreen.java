import javax.microedition.lcdui.Graphics;

/**
 * The start screen, and the base of the other splash screens: shows its text and replaces itself
 * with the next screen after about two seconds of timer ticks, or at any key.
 */
public class OperatorScreen extends Screen {

	/**
	 * Ticks of 200 ms before the next screen comes.
	 */
	private static final int TICKS = 10;

	private final int text;
	private final String next;
	private int ticks;

	public OperatorScreen() {
		// The start screen draws Strings.OPERATOR and then moves on to JMDTlogo.
		this(Strings.OPERATOR, "JMDTlogo");
	}

	protected OperatorScreen(int text, String next) {
		this.text = text;
		this.next = next;
	}

	public final void enter(Object args) {
		// The count restarts each time the screen is entered.
		ticks = 0;
	}

	public final void onShow() {
		// The timer runs only while the splash is on top.
		bluelava.startTimer();
	}

	public final void onHide() {
		bluelava.stopTimer();
	}

	public final void paint(Graphics g, boolean fullPaint) {
		g.setColor(0x000000);
		g.fillRect(0, 0, bluelava.getScreenWidth(), bluelava.getScreenHeight());
		Fonts.fontSmall.drawText(g, Strings.texts[text], bluelava.getScreenWidth() / 2,
				(bluelava.getScreenHeight() - Fonts.fontSmall.height) / 2, Graphics.HCENTER);
	}

	public final boolean tick() {
		if (++ticks >= TICKS) {
			bluelava.replaceScreen(next, null);
		}
		// Returning true keeps the tick from reaching lower screens.
		return true;
	}

	public final boolean keyPressed(int key) {
		bluelava.replaceScreen(next, null);
		return true;
	}
}
