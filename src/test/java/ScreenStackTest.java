/*
 * Exercises bluelava's screen stack, its handling of a screen popped by another thread, the saved
 * preferences and Menu's key rules. Probe logs each lifecycle call bluelava makes, so a test can
 * compare the exact call order across screens. Holder blocks inside its tick or key handler on one
 * latch and signals another, which lets a test pop it at a known moment while a second thread is
 * still inside it. The MIDlet starts once for the class, and tests that change the stack end by
 * showing the main menu again.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * bluelava's screen stack and saved preferences, and the Menu's rules.
 */
public class ScreenStackTest {

    /**
     * A screen that logs what bluelava calls on it.
     */
    static final class Probe extends Screen {
        /**
         * The name prefixes each log entry. The list is shared by both probes, so one log records
         * the order of calls across screens.
         */
        final String name;
        final List<String> log;

        Probe(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        public void enter(Object args) {
            log.add(name + ".enter");
        }

        public void onShow() {
            log.add(name + ".show");
        }

        public void onHide() {
            log.add(name + ".hide");
        }

        public void onStart() {
            log.add(name + ".start");
        }

        public void onDispose() {
            log.add(name + ".dispose");
        }

        public boolean keyPressed(int key) {
            log.add(name + ".key");
            // Returning true claims the key, so the screen below never receives it.
            return true;
        }
    }

    /**
     * A screen that waits in its tick or key, until the test lets it go, and then leaves the
     * event to the screen below.
     */
    static final class Holder extends Screen {
        /**
         * Both latches start at 1, so only the first tick or key blocks. After release, await
         * returns at once and later calls pass straight through.
         */
        final CountDownLatch reached = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        /**
         * These are volatile because the timer or key thread increments them while the test thread
         * reads them.
         */
        volatile int ticks, keys;

        private boolean hold() {
            reached.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
            }
            // Returning false leaves the event unused, so it goes to the screen below.
            return false;
        }

        public boolean tick() {
            ticks++;
            return hold();
        }

        public boolean keyPressed(int key) {
            keys++;
            return hold();
        }
    }

    @BeforeClass
    public static void start() {
        Host.start();
    }

    private static void assertLog(List<String> log, String... expected) {
        assertEquals(Arrays.asList(expected), log);
        log.clear();
    }

    @Test
    public void stackTellsScreensWhenTheyComeAndLeaveTheTop() {
        List<String> log = new ArrayList<String>();
        bluelava.registerScreen(new Probe("a", log), "a");
        bluelava.registerScreen(new Probe("b", log), "b");

        bluelava.clearAndShowScreen("a", null);
        // A screen reaching the top is entered, then shown, then started.
        assertLog(log, "a.enter", "a.show", "a.start");
        bluelava.showScreen("b", null);
        // The covered screen is hidden before the new one is entered.
        assertLog(log, "a.hide", "b.enter", "b.show", "b.start");
        assertEquals(2, bluelava.screenStack.size());

        // the top screen uses the key, so the one below never sees it
        Host.keys(Host.FIRE);
        assertLog(log, "b.key");

        bluelava.popScreen();
        // Popping hides and disposes the top screen, then shows and starts the uncovered one
        // without entering it again.
        assertLog(log, "b.hide", "b.dispose", "a.show", "a.start");
        assertTrue(bluelava.isTopScreen("a"));
        bluelava.replaceScreen("b", null);
        // Replacing disposes the old top screen without showing anything between, and the stack
        // depth stays 1.
        assertLog(log, "a.hide", "a.dispose", "b.enter", "b.show", "b.start");
        assertEquals(1, bluelava.screenStack.size());
        bluelava.showScreen("a", null);
        bluelava.clearAndShowScreen("b", null);
        // Clearing hides and disposes every stacked screen from the top down. b is hidden a second
        // time because it was already covered by a.
        assertLog(log, "b.hide", "a.enter", "a.show", "a.start", "a.hide", "a.dispose", "b.hide", "b.dispose",
                "b.enter", "b.show", "b.start");
        assertEquals(1, bluelava.screenStack.size());
        // Other tests expect the main menu to be on top.
        bluelava.clearAndShowScreen("mainmenu", null);
    }

    @Test
    public void ticksAndKeysGoOnWhenAnotherThreadPopsAScreen() throws Exception {
        Holder below = new Holder();
        // Releasing below in advance makes its tick return at once.
        below.release.countDown();
        final Holder top = new Holder();
        bluelava.registerScreen(below, "below");
        bluelava.registerScreen(top, "top");
        bluelava.clearAndShowScreen("below", null);
        bluelava.showScreen("top", null);

        // the top screen is popped while the timer thread is in its tick
        bluelava.startTimer();
        top.reached.await();
        bluelava.popScreen();
        top.release.countDown();
        Host.sleep(600);
        bluelava.stopTimer();
        assertTrue(below.ticks >= 2);

        // and while a key is in it
        final Holder keyTop = new Holder();
        bluelava.registerScreen(keyTop, "top");
        bluelava.showScreen("top", null);
        // The test thread blocks inside keyTop's key handler while this thread pops keyTop and
        // then releases it. The key that keyTop leaves unused still reaches below exactly once.
        new Thread() {
            public void run() {
                try {
                    keyTop.reached.await();
                } catch (InterruptedException e) {
                }
                bluelava.popScreen();
                keyTop.release.countDown();
            }
        }.start();
        Host.keys(Host.FIRE);
        assertEquals(1, below.keys);
        bluelava.clearAndShowScreen("mainmenu", null);
    }

    @Test
    public void savedSettingsSurviveAndABadRecordResetsAll() throws Exception {
        GameSettings.classicScore = 1234;
        GameSettings.timedTime = 77;
        GameSettings.mode = 2;
        GameSettings.startLevel = 7;
        // Every value is changed after the save, so each assert can only pass if that value came
        // back from the record.
        Preferences.setEnabled(true);
        bluelava.savePrefs();
        GameSettings.classicScore = 0;
        GameSettings.timedTime = 0;
        GameSettings.mode = 0;
        GameSettings.startLevel = 1;
        Preferences.setEnabled(false);
        bluelava.loadPrefs();
        assertEquals(1234, GameSettings.classicScore);
        assertEquals(77, GameSettings.timedTime);
        assertEquals(2, GameSettings.mode);
        assertEquals(7, GameSettings.startLevel);
        assertTrue(Preferences.isEnabled());

        // a short record
        RecordStore rs = RecordStore.openRecordStore("prefs", true);
        rs.setRecord(1, new byte[10], 0, 10);
        rs.closeRecordStore();
        bluelava.loadPrefs();
        assertEquals(0, GameSettings.classicScore);
        assertEquals(9999, GameSettings.timedTime);
        assertEquals(1, GameSettings.startLevel);
        assertFalse(Preferences.isEnabled());

        // no record at all
        rs = RecordStore.openRecordStore("prefs", true);
        // With the record deleted, loadPrefs still resets everything, so the 5 set below becomes
        // 0.
        rs.deleteRecord(1);
        rs.closeRecordStore();
        GameSettings.classicScore = 5;
        bluelava.loadPrefs();
        assertEquals(0, GameSettings.classicScore);
    }

    @Test
    public void menuMovesTheSelectionAndKeepsValuesInRange() {
        // The menu holds a plain item 0, a numeric item 1 in style 1 with range 1 to 3 starting at
        // 3, and a toggle item 2 in style 3.
        Menu menu = new Menu("basic", "T");
        menu.addItem(new MenuItem(0, "PLAIN"));
        MenuItem number = new MenuItem(1, "NUMBER");
        number.setStyle(1);
        number.setRange(1, 3);
        number.value = 3;
        menu.addItem(number);
        MenuItem toggle = new MenuItem(2, "TOGGLE");
        toggle.setStyle(3);
        menu.addItem(toggle);
        menu.layout();

        // up from the first item wraps to the last, down wraps back
        assertTrue(menu.handleKey(1));
        assertEquals(2, menu.getSelectedId());
        assertTrue(menu.handleKey(2));
        assertEquals(0, menu.getSelectedId());
        assertFalse(menu.handleKey(5));

        // Code 4 at the maximum of 3 is still handled but leaves the value at 3. Three presses of
        // 3 go from 3 to 2 to 1 and stay at 1.
        assertTrue(menu.handleItemKey(4, 1));
        assertEquals(3, menu.getItemValue(1));
        menu.handleItemKey(3, 1);
        menu.handleItemKey(3, 1);
        menu.handleItemKey(3, 1);
        assertEquals(1, menu.getItemValue(1));

        menu.handleItemKey(4, 2);
        assertEquals(1, menu.getItemValue(2));
        menu.handleItemKey(3, 2);
        assertEquals(0, menu.getItemValue(2));

        // The plain item has no value to change. An unknown id such as 9 reads 0.
        assertFalse(menu.handleItemKey(4, 0));
        assertEquals(0, menu.getItemValue(9));
    }
}
