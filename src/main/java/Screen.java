import javax.microedition.lcdui.Graphics;

/**
 * The base of every screen on bluelava's stack. bluelava calls enter, then onShow when the
 * screen comes to the top, onStart once it is on the stack, onHide when it leaves the top and
 * onDispose when it is taken off the stack. Keys and timer ticks go to the screens from the top
 * down until one returns true. The defaults do nothing and return false.
 */
public abstract class Screen {

    /**
     * True if the screen draws into bluelava's back buffer (drawRecords); a full redraw starts
     * from the top-most such screen.
     */
    public boolean transparent;

    public void enter(Object args) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onStart() {
    }

    public void onDispose() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void paint(Graphics g, boolean fullPaint) {
    }

    /**
     * Only transparent screens use this, drawing into the back buffer.
     */
    public void drawRecords(Graphics g, int width, int height) {
    }

    /**
     * Returning true stops the key at this screen; false passes it to the screen below.
     */
    public boolean keyPressed(int key) {
        return false;
    }

    public boolean keyRepeated(int key) {
        return false;
    }

    public boolean keyReleased(int key) {
        return false;
    }

    /**
     * Ticks follow the same rule: true keeps the tick from lower screens.
     */
    public boolean tick() {
        return false;
    }
}
