import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's Headless host, in this JVM, and drives it with device key
 * codes as the window does: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 and -7 the soft keys.
 */
final class Host {

    /**
     * The soft key -7 is not used by these tests.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6;

    /**
     * Starts the MIDlet and returns, once the main menu is on top, the class names of the top
     * screens seen on the way, in order.
     */
    static List<String> start() {
        // With the system class loader, the MIDlet's classes are the same ones whose static fields
        // the tests read.
        Headless.main(new String[] {"--usesystemclassloader", "bluelava"});
        List<String> seen = new ArrayList<String>();
        long end = System.currentTimeMillis() + 15000;
        while (!bluelava.isTopScreen("mainmenu") && System.currentTimeMillis() < end) {
            Screen top = bluelava.topScreen();
            // A name is added only when it differs from the last one, so each screen shows once
            // per stay on top.
            if (top != null && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(top.getClass().getName()))) {
                seen.add(top.getClass().getName());
            }
            sleep(10);
        }
        // With 0 ms this only asserts, and fails if 15 s passed without the main menu.
        awaitTop("mainmenu", 0);
        // The loop stops before recording the main menu, so it is added here.
        seen.add("MainMenuScreen");
        return seen;
    }

    static void keys(int... codes) {
        for (int code : codes) {
            // Called on the test thread, so each key is fully handled before the next.
            bluelava.canvas.keyPressed(code);
        }
    }

    /**
     * Moves the selection of a shown menu down to item id and chooses it with fire.
     */
    static void choose(Menu menu, int id) {
        // At most 10 presses, then the assertion fails rather than looping forever.
        for (int i = 0; i < 10 && menu.getSelectedId() != id; i++) {
            keys(DOWN);
        }
        assertEquals(id, menu.getSelectedId());
        keys(FIRE);
    }

    static void awaitTop(String name, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!bluelava.isTopScreen(name) && System.currentTimeMillis() < end) {
            sleep(20);
        }
        assertTrue("top screen is " + name, bluelava.isTopScreen(name));
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Rethrown unchecked so that callers need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
