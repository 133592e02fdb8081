/**
 * One choice of a Menu. Style 0 is a plain choice, style 1 a number kept within its range and
 * style 3 a toggle (value 1 on, 0 off); left and right change the value of the last two.
 */
public final class MenuItem {

	public int id;
	public String text;
	public int value;
	public int style;
	public int min;
	public int max;

	/**
	 * Style, value and range all start at 0, which is all a plain choice needs.
	 */
	public MenuItem(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public final void setStyle(int style) {
		this.style = style;
	}

	public final void setRange(int min, int max) {
		this.min = min;
		this.max = max;
	}
}
