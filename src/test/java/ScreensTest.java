/*
 * Drives the real screens from the main menu with device keys in the Headless host, which is
 * started once for the class. started records the top screens seen during that start, so the
 * splash order can be checked afterwards. Before each test the stack is reset to the main menu, so
 * each test's Host.choose calls begin from the first item. Records and settings are checked
 * through savePrefs and loadPrefs, whose statics are shared with the other test classes.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The start, the main menu and the screens it reaches, driven by keys in the Headless host.
 */
public class ScreensTest {

    private static List<String> started;

    @BeforeClass
    public static void start() {
        started = Host.start();
    }

    @Before
    public void toMainMenu() {
        bluelava.redrawPending = true;
        bluelava.clearAndShowScreen("mainmenu", null);
    }

    private static Menu mainMenu() {
        return ((MainMenuScreen) bluelava.topScreen()).menu;
    }

    @Test
    public void startShowsTheSplashScreensThenTheMainMenu() {
        // The list is cut at OperatorScreen because earlier entries may come before it. After that
        // the splash screens must come in order, and none of them holds the timer at the menu.
        List<String> seen = started.subList(started.indexOf("OperatorScreen"), started.size());
        assertEquals(Arrays.asList("OperatorScreen", "LogoScreen", "LegalScreen", "MainMenuScreen"), seen);
        assertEquals(0, bluelava.timerUsers);
    }

    @Test
    public void mainMenuItemsReachTheirScreensAndAKeyComesBack() {
        // The array index is also the main menu item id, and FIRE on each reached screen leads
        // back to the main menu.
        String[] screens = {"gameselect", "records", "options", "help", "about", "exitconfirm"};
        for (int i = 0; i < screens.length; i++) {
            Host.choose(mainMenu(), i);
            assertTrue(screens[i], bluelava.isTopScreen(screens[i]));
            if (i == 0) {
                // the current mode is selected; up wraps to Back
                Host.keys(Host.UP);
            }
            Host.keys(Host.FIRE);
            assertTrue(screens[i], bluelava.isTopScreen("mainmenu"));
        }
    }

    @Test
    public void demoEditionOffersBuyAndShowsUnavailableAndDemoOver() {
        // Options item 6 keeps the options screen on top, item 4 shows "unavail", item 5 shows
        // "website", and item 0 returns to the main menu. Choosing Exit there and confirming leads
        // to "demoover".
        Host.choose(mainMenu(), 2);
        Menu options = ((SettingsMenu) bluelava.topScreen()).menu;
        Host.choose(options, 6);
        assertTrue(bluelava.isTopScreen("options"));
        Host.choose(options, 4);
        assertTrue(bluelava.isTopScreen("unavail"));
        Host.keys(Host.FIRE);
        Host.choose(options, 5);
        assertTrue(bluelava.isTopScreen("website"));
        Host.keys(Host.FIRE);
        Host.choose(options, 0);
        Host.choose(mainMenu(), 5);
        Host.choose(((TitleScreen) bluelava.topScreen()).menu, 1);
        assertTrue(bluelava.isTopScreen("demoover"));
    }

    @Test
    public void fullEditionClearsTheCurrentModesRecordsAndSavesThem() {
        bluelava.redrawPending = false;
        GameSettings.mode = 0;
        GameSettings.classicScore = 500;
        // Only the current mode's record, classic here, is cleared. The sprint record set
        // alongside it must survive the save.
        GameSettings.sprintScore = 700;
        bluelava.savePrefs();
        Host.choose(mainMenu(), 2);
        Menu options = ((SettingsMenu) bluelava.topScreen()).menu;
        Host.choose(options, 4);
        Host.choose(((ClearScoresScreen) bluelava.topScreen()).menu, 1);
        assertTrue(bluelava.isTopScreen("options"));
        GameSettings.classicScore = 1;
        bluelava.loadPrefs();
        assertEquals(0, GameSettings.classicScore);
        assertEquals(700, GameSettings.sprintScore);
    }

    @Test
    public void startLevelAndEffectsAreKeptAfterLoadPrefs() {
        GameSettings.startLevel = 1;
        GameSettings.optionEnabled = false;
        Preferences.setEnabled(false);
        Host.choose(mainMenu(), 2);
        Menu options = ((SettingsMenu) bluelava.topScreen()).menu;
        // RIGHT twice raises the start level from 1 to 3. Each DOWN, RIGHT pair then turns on the
        // next item: first optionEnabled, then Preferences. Overwriting the statics before
        // loadPrefs shows that the menu saved them itself.
        Host.choose(options, 1);
        Host.keys(Host.RIGHT, Host.RIGHT);
        Host.keys(Host.DOWN, Host.RIGHT);
        assertTrue(GameSettings.optionEnabled);
        Host.keys(Host.DOWN, Host.RIGHT);
        GameSettings.startLevel = 9;
        Preferences.setEnabled(false);
        bluelava.loadPrefs();
        assertEquals(3, GameSettings.startLevel);
        assertTrue(Preferences.isEnabled());
    }

    @Test
    public void keysAreDroppedWhileTheRotateHintShows() {
        // While the rotate hint is required, a FIRE on the main menu is dropped, so the menu stays
        // on top.
        bluelava.rotateRequired = true;
        Host.keys(Host.FIRE);
        bluelava.rotateRequired = false;
        assertTrue(bluelava.isTopScreen("mainmenu"));
    }
}
