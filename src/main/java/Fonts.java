import javax.microedition.lcdui.Graphics;

/**
 * The game's fonts, and the records table that GameOverScreen draws into the back buffer.
 */
public final class Fonts {

	public static SpriteFont fontLarge;
	public static SpriteFont fontSmall;
	public static SpriteFont fontSmallAlt;

	/**
	 * Bonus and combo go in as rows 3 and 4, under the three rows drawn first.
	 */
	public static final void drawRecord(String title, int score, int lines, int level, int bonus, int combo) {
		drawRecord(title, score, lines, level);
		// The call above has already cleared the buffer, so this only adds rows.
		Graphics g = bluelava.backBuffer.getGraphics();
		drawRow(g, 3, Strings.BONUS, bonus);
		drawRow(g, 4, Strings.COMBO, combo);
	}

	public static final void drawRecord(String title, int score, int lines, int level) {
		Graphics g = drawTitle(title);
		drawRow(g, 0, Strings.SCORE, score);
		drawRow(g, 1, Strings.LINES, lines);
		drawRow(g, 2, Strings.LEVEL, level);
	}

	/**
	 * The time, in seconds, is shown as minutes:seconds.
	 */
	public static final void drawRecord(String title, int score, int time) {
		Graphics g = drawTitle(title);
		drawRow(g, 0, Strings.SCORE, score);
		// For example, 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, shown as 2:05.
		int seconds = time % 60;
		drawRow(g, 1, Strings.TIME, (time / 60) + (seconds < 10 ? ":0" : ":") + seconds);
	}

	/**
	 * Clears the back buffer and draws the title at its top.
	 */
	private static Graphics drawTitle(String title) {
		Graphics g = bluelava.backBuffer.getGraphics();
		g.setColor(0x000000);
		g.fillRect(0, 0, bluelava.getScreenWidth(), bluelava.getScreenHeight());
		fontSmall.drawText(g, title, bluelava.getScreenWidth() / 2, 40, Graphics.HCENTER);
		return g;
	}

	/**
	 * Draws row n of the table: its label on the left and its value on the right.
	 */
	private static void drawRow(Graphics g, int n, int label, String value) {
		// Rows start at y 90 and stand 24 pixels apart, so row 3 is at 162.
		int y = 90 + n * 24;
		fontLarge.drawText(g, Strings.texts[label], 30, y, Graphics.LEFT);
		// The value's right edge sits 30 pixels in from the right side.
		fontLarge.drawText(g, value, bluelava.getScreenWidth() - 30, y, Graphics.RIGHT);
	}

	private static void drawRow(Graphics g, int n, int label, int value) {
		drawRow(g, n, label, String.valueOf(value));
	}
}
