import javax.microedition.lcdui.Graphics;

/**
 * A text page under a title, and the base of the other text pages; any key pops it.
 */
public class HelpScreen extends Screen {

	public String title;
	/**
	 * The page's lines, split at '\n'.
	 */
	public String text;

	public void enter(Object args) {
		title = Strings.texts[Strings.HELP];
		text = Strings.texts[Strings.HELP_TEXT];
	}

	public final void paint(Graphics g, boolean fullPaint) {
		int width = bluelava.getScreenWidth();
		g.setColor(0x000000);
		g.fillRect(0, 0, width, bluelava.getScreenHeight());
		Fonts.fontSmall.drawText(g, title, width / 2, 20, Graphics.HCENTER);
		int y = 60;
		int start = 0;
		// Using <= means text ending in '\n' still gets an empty last line, and an empty text
		// draws one empty line.
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			Fonts.fontSmallAlt.drawText(g, text.substring(start, end), width / 2, y, Graphics.HCENTER);
			y += Fonts.fontSmallAlt.height + 4;
			// This skips the '\n' itself; after the last line, start passes the length and the
			// loop ends.
			start = end + 1;
		}
	}

	public boolean keyPressed(int key) {
		bluelava.popScreen();
		return true;
	}
}
