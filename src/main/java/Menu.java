import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of MenuItems under a title, drawn full screen with a named theme. Up and down move the
 * selection, wrapping at the ends.
 */
public final class Menu {

	/**
	 * Themes are shared by name across all menus.
	 */
	private static final Hashtable themes = new Hashtable();

	private SpriteFont titleFont;
	private SpriteFont itemFont;
	private SpriteFont selectedFont;
	private int titleColour;
	private int backColour;
	private int selectedColour;

	private String title;
	/**
	 * The pixels between two items.
	 */
	private int gap = 8;
	private final Vector items = new Vector();
	private int selected;
	/**
	 * The top of the first item, set by layout.
	 */
	private int top;

	/**
	 * Keeps a theme under a name: the fonts of the title, the items and the selected item, and
	 * the colours of the title bar, the background and the selection bar.
	 */
	public static final void setTheme(SpriteFont titleFont, SpriteFont itemFont, SpriteFont selectedFont,
			int titleColour, int backColour, int selectedColour, String name) {
		// A theme is a bare Menu that holds only fonts and colours.
		Menu theme = new Menu();
		theme.titleFont = titleFont;
		theme.itemFont = itemFont;
		theme.selectedFont = selectedFont;
		theme.titleColour = titleColour;
		theme.backColour = backColour;
		theme.selectedColour = selectedColour;
		themes.put(name, theme);
	}

	private Menu() {
	}

	public Menu(String theme, String title) {
		// setTheme must have stored this name first, or get returns null and the reads below fail.
		Menu t = (Menu) themes.get(theme);
		titleFont = t.titleFont;
		itemFont = t.itemFont;
		selectedFont = t.selectedFont;
		titleColour = t.titleColour;
		backColour = t.backColour;
		selectedColour = t.selectedColour;
		this.title = title;
	}

	/**
	 * A menu whose items stand gap pixels apart.
	 */
	public Menu(String theme, String title, int gap) {
		this(theme, title);
		this.gap = gap;
	}

	public final void addItem(MenuItem item) {
		items.addElement(item);
	}

	/**
	 * Centres the items in the space below the title bar.
	 */
	public final void layout() {
		// Must run after the items are added, because it counts them.
		int height = bluelava.getScreenHeight() - 30;
		// For example, a screen 320 high with 6 items, font height 16 and gap 8 gives 30 + (290 -
		// 144) / 2 = 103.
		top = 30 + (height - items.size() * (itemFont.height + gap)) / 2;
	}

	public final void paint(Graphics g) {
		int width = bluelava.getScreenWidth();
		g.setColor(backColour);
		g.fillRect(0, 0, width, bluelava.getScreenHeight());
		g.setColor(titleColour);
		g.fillRect(0, 0, width, 30);
		titleFont.drawText(g, title, width / 2, (30 - titleFont.height) / 2, Graphics.HCENTER);

		for (int i = 0; i < items.size(); i++) {
			MenuItem item = (MenuItem) items.elementAt(i);
			int y = top + i * (itemFont.height + gap);
			String text = item.text;
			if (item.style == 1) {
				// A number shows its value after the text, and a toggle shows ON or OFF.
				text += " " + item.value;
			} else if (item.style == 3) {
				text += " " + Strings.texts[item.value == 1 ? Strings.ON : Strings.OFF];
			}
			if (i == selected) {
				g.setColor(selectedColour);
				// The bar reaches half a gap above and below the item's text.
				g.fillRect(0, y - gap / 2, width, itemFont.height + gap);
				selectedFont.drawText(g, text, width / 2, y, Graphics.HCENTER);
			} else {
				itemFont.drawText(g, text, width / 2, y, Graphics.HCENTER);
			}
		}
	}

	/**
	 * Moves the selection on up (1) and down (2); true when the key was used.
	 */
	public final boolean handleKey(int key) {
		int n = items.size();
		if (key == 1) {
			// Adding n - 1 before the modulo keeps the result from going negative; with 5 items,
			// up from 0 gives 4.
			selected = (selected + n - 1) % n;
			return true;
		}
		if (key == 2) {
			selected = (selected + 1) % n;
			return true;
		}
		return false;
	}

	/**
	 * As handleKey, and left (3) and right (4) change the value of item id: a number within its
	 * range, or a toggle. True when the key was used.
	 */
	public final boolean handleItemKey(int key, int id) {
		if (handleKey(key)) {
			return true;
		}
		MenuItem item = getItem(id);
		// id names the item to change, which need not be the selected one.
		if (item == null || (key != 3 && key != 4)) {
			return false;
		}
		if (item.style == 1) {
			// Clamped to min..max, so right at max leaves the value as it is.
			item.value = Math.max(item.min, Math.min(item.max, item.value + (key == 4 ? 1 : -1)));
		} else if (item.style == 3) {
			// Flips 1 and 0.
			item.value = 1 - item.value;
		} else {
			return false;
		}
		return true;
	}

	public final int getSelectedId() {
		return ((MenuItem) items.elementAt(selected)).id;
	}

	/**
	 * Selects the item of the given id, if the menu holds it.
	 */
	public final void setSelectedId(int id) {
		MenuItem item = getItem(id);
		if (item != null) {
			// An unknown id leaves the selection as it was.
			selected = items.indexOf(item);
		}
	}

	/**
	 * Returns the value of item id, or 0 where the menu holds no such item.
	 */
	public final int getItemValue(int id) {
		MenuItem item = getItem(id);
		return item == null ? 0 : item.value;
	}

	private MenuItem getItem(int id) {
		for (int i = 0; i < items.size(); i++) {
			MenuItem item = (MenuItem) items.elementAt(i);
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}
}
