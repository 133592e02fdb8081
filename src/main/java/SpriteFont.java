import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font drawn from a sheet image. new SpriteFont(image, glyph width, glyph height, code of
 * the first glyph, true where lower case letters are drawn with the capitals, glyphs in a row of
 * the sheet): glyph n stands at column n % perRow and row n / perRow; a space or a code that is
 * off the sheet draws nothing.
 */
public final class SpriteFont {

	public final int width;
	public final int height;
	private final int first;
	private final boolean upperCase;
	private final int perRow;
	private final int count;
	private final Image sheet;

	public SpriteFont(String image, int width, int height, int first, boolean upperCase, int perRow) {
		this.width = width;
		this.height = height;
		this.first = first;
		this.upperCase = upperCase;
		this.perRow = perRow;
		try {
			sheet = Image.createImage(image);
		} catch (IOException e) {
			// A missing sheet stops construction, with the image name as the message.
			throw new RuntimeException(image);
		}
		// Only whole glyph rows count: a sheet 50 high with 16-high glyphs and 16 per row gives 3
		// rows, or 48 glyphs.
		count = perRow * (sheet.getHeight() / height);
	}

	/**
	 * Draws one line of text with its top at y; the anchor (Graphics.LEFT, HCENTER or RIGHT)
	 * says where x is.
	 */
	public final void drawText(Graphics g, String text, int x, int y, int anchor) {
		int length = text.length();
		if ((anchor & Graphics.HCENTER) != 0) {
			// Centring uses the fixed glyph width, so 5 characters of width 8 start 20 pixels left
			// of x.
			x -= length * width / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= length * width;
		}
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (upperCase && c >= 'a' && c <= 'z') {
				// Lower case maps to capitals by the ASCII gap of 32.
				c -= 32;
			}
			int n = c - first;
			// A space or unknown code draws nothing but still takes its width.
			if (c != ' ' && n >= 0 && n < count) {
				g.drawRegion(sheet, (n % perRow) * width, (n / perRow) * height, width, height,
						Sprite.TRANS_NONE, x + i * width, y, Graphics.LEFT | Graphics.TOP);
			}
		}
	}
}
