/*
 * Plays whole games through the MIDlet running in the Headless host, which Host.start launches
 * once for the class, by pressing device keys and reading the game screen's board, counter and the
 * GameSettings statics. Before each test the main menu replaces whatever stack is showing and the
 * start level is reset to 1. play then chooses Play and a mode and hands back the game screen.
 * Because scores and settings are static and shared, each test sets the records it compares
 * against before it plays.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Games played by keys in the Headless host, from the main menu on.
 */
public class GameTest {

    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Before
    public void toMainMenu() {
        // softKeyAndHidingPauseAndQuitEndsTheGame sets this to false, so it is set back to true
        // before every test.
        bluelava.redrawPending = true;
        // Level 1 starts with 5 lines to go (see RulesTest), so clearing one row leaves the 4 that
        // the first test expects.
        GameSettings.startLevel = 1;
        bluelava.clearAndShowScreen("mainmenu", null);
    }

    /**
     * Chooses Play and the mode, and returns the game screen.
     */
    private static GameSettings play(int mode) {
        // Main menu item 0 is Play. The mode menu's item ids are the GameSettings.mode values: 0
        // classic, 1 three minutes, 2 forty lines.
        Host.choose(((MainMenuScreen) bluelava.topScreen()).menu, 0);
        Host.choose(((GameSelectScreen) bluelava.topScreen()).menu, mode);
        assertTrue(bluelava.isTopScreen("tetris"));
        assertEquals(mode, GameSettings.mode);
        return (GameSettings) bluelava.topScreen();
    }

    @Test
    public void aDroppedPieceLocksAndClearsAFullRow() {
        GameSettings game = play(0);
        // row 29 full but for columns 4 and 5, where the new piece's lower cells land
        game.world.board.rows[29] = 1023 & ~(3 << 4);
        Host.keys(Host.LEFT, Host.RIGHT, Host.UP, Host.UP, Host.UP, Host.UP, Host.FIRE);
        // the upper cells, columns 3 and 4, moved down into row 29
        assertEquals(3 << 3, game.world.board.rows[29]);
        assertEquals(4, game.counter.energy);
        assertEquals(1, game.counter.totalMoves);
        assertTrue(game.counter.points > 100);
    }

    @Test
    public void softKeyAndHidingPauseAndQuitEndsTheGame() {
        GameSettings game = play(0);
        // The running game counts as one timer user. Pausing it drops the count to 0.
        assertEquals(1, bluelava.timerUsers);
        Host.keys(Host.SOFT);
        assertTrue(bluelava.isTopScreen("paused"));
        assertTrue(game.counter.paused);
        assertEquals(0, bluelava.timerUsers);
        Host.keys(Host.FIRE);
        assertTrue(bluelava.isTopScreen("tetris"));
        assertEquals(1, bluelava.timerUsers);

        // hidden by the system, it stays paused while the orientation is polled
        Display display = Display.getDisplay(bluelava.instance);
        // Showing another Displayable hides the canvas. After 1.2 s the MIDlet reports that it is
        // paused and the pause screen is on top.
        display.setCurrent(new Form(""));
        Host.sleep(1200);
        assertTrue(bluelava.instance.paused);
        assertTrue(bluelava.isTopScreen("paused"));
        // Showing the canvas again clears the paused flag, but the pause screen stays until an
        // item on it is chosen.
        display.setCurrent(bluelava.canvas);
        Host.sleep(600);
        assertFalse(bluelava.instance.paused);
        bluelava.redrawPending = false;
        // Pause item 1 opens a confirm screen, and its item 1 quits to the main menu, which
        // releases the timer.
        Host.choose(((PausedScreen) bluelava.topScreen()).menu, 1);
        Host.choose(((TitleScreen) bluelava.topScreen()).menu, 1);
        assertTrue(bluelava.isTopScreen("mainmenu"));
        assertEquals(0, bluelava.timerUsers);
    }

    @Test
    public void aToppedOutBoardEndsTheGameAndABetterScoreIsStored() {
        // A record of 0 ensures that any finished game beats it.
        GameSettings.classicScore = 0;
        GameSettings game = play(0);
        // Each FIRE drops a piece, and the stack soon reaches the top. The limit of 20 presses
        // makes a failing test stop rather than loop forever.
        for (int i = 0; i < 20 && bluelava.isTopScreen("tetris"); i++) {
            Host.keys(Host.FIRE);
        }
        assertTrue(bluelava.isTopScreen("records"));
        GameOverScreen records = (GameOverScreen) bluelava.topScreen();
        assertEquals("GAME OVER", records.title);
        assertEquals(game.counter.points, records.score);
        assertEquals(records.score, GameSettings.classicScore);
        // The static is cleared before loadPrefs, so the score can only come back from the saved
        // record.
        GameSettings.classicScore = 0;
        bluelava.loadPrefs();
        assertEquals(records.score, GameSettings.classicScore);

        // a worse score leaves the record
        Host.keys(Host.FIRE);
        assertTrue(bluelava.isTopScreen("mainmenu"));
        GameSettings.classicScore = 1000000;
        play(0);
        for (int i = 0; i < 20 && bluelava.isTopScreen("tetris"); i++) {
            Host.keys(Host.FIRE);
        }
        assertEquals(1000000, GameSettings.classicScore);
    }

    @Test
    public void fortyLinesIsWonWhenTheLastLineClearsAndTheTimeIsStored() {
        // 9999 is the time that loadPrefs restores when the record is bad, so any finished run
        // beats it.
        GameSettings.timedTime = 9999;
        GameSettings game = play(2);
        // With one line to go and row 29 needing only columns 4 and 5, a single drop clears the
        // last line.
        game.counter.energy = 1;
        game.world.board.rows[29] = 1023 & ~(3 << 4);
        Host.keys(Host.FIRE);
        // The win screen may come up some time after the key is handled, so this polls for up to 2
        // s.
        Host.awaitTop("records", 2000);
        GameOverScreen records = (GameOverScreen) bluelava.topScreen();
        assertEquals(Strings.texts[Strings.WIN_TITLE], records.title);
        assertEquals(records.time, GameSettings.timedTime);
        assertTrue(GameSettings.timedTime < 9999);
    }
}
