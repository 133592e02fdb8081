import javax.microedition.lcdui.Graphics;

/**
 * Displays the high scores. If a result is passed to the screen it will
 * display this result. Otherwise the stored records of the current mode are
 * shown.
 *
 */
public final class GameOverScreen extends Screen {

    /**
     * The title to put at the top of this screen.
     */
    public String title;
    /**
     * The current score
     */
    public int score;
    /**
     * The number of lines completed this game.
     */
    public int lines;
    /**
     * The number of bonus points gained.
     */
    public int bonus;
    /**
     * Maximum combo this game.
     */
    public int combo;
    /**
     * True if a result was passed to us (the user completed a game). False if
     * the stored records are shown.
     */
    public boolean hasResult;
    /**
     * level and time are filled from the result or from the stored records; time is used only in
     * mode 2.
     */
    public int level;
    public int time;

    /**
     * Every field is reset first, so values left over from an earlier showing never appear for a
     * mode that does not set them.
     */
    public final void enter(Object args) {

        // we wish to be showed transparently
        transparent = true;

        // clear existing scores
        score = 0;
        lines = 0;
        level = 0;
        bonus = 0;
        combo = 0;
        time = 0;

        // grab values dependent on mode from args parameter
        if (args != null) {
            // Any non-null args must be a GameResult, otherwise this cast throws.
            GameResult result = (GameResult) args;
            hasResult = true;

            // grab the title to put at top
            if (result.won) {
                title = Strings.texts[Strings.WIN_TITLE];
            } else {
                title = "GAME OVER";
            }

            // grab the records
            score = result.score;
            lines = result.lines;
            level = result.level;
            bonus = result.bonus;
            combo = result.combo;
            time = result.time;
        } // grab from internal fields
        else {
            hasResult = false;

            // grab the title to put at top
            title = Strings.texts[Strings.RECORDS_TITLE];

            // what we grab depends on the mode
            switch (GameSettings.mode) {
                case 0:
                    score = GameSettings.classicScore;
                    lines = GameSettings.classicLines;
                    level = GameSettings.classicLevel;
                    bonus = GameSettings.classicBonus;
                    combo = GameSettings.classicCombo;
                    break;

                case 1:
                    score = GameSettings.sprintScore;
                    lines = GameSettings.sprintLines;
                    level = GameSettings.sprintLevel;
                    break;

                case 2:
                    score = GameSettings.timedScore;
                    time = GameSettings.timedTime;
                    break;
            }
        }
    }
    public final void onHide() {
    }

    public final void onShow() {
    }

    /**
     * Draws the score values using the font.
     */
    public final void drawRecords(Graphics g, int width, int height) {

        // draw table information as required...
        switch (GameSettings.mode) {
            case 0:
                // The mode decides which columns are drawn, so the record row must match the
                // fields filled in enter.
                Fonts.drawRecord(title, score, lines, level, bonus, combo);
                break;

            case 1:
                Fonts.drawRecord(title, score, lines, level);
                break;

            case 2:
                Fonts.drawRecord(title, score, time);
                break;
        }
    }

    /**
     * Draws the back buffer and the continue hint.
     */
    public final void paint(Graphics g, boolean redraw) {
        // The back buffer already holds the records drawn when this screen was pushed, so each
        // paint only copies it and adds the hint.
        g.drawImage(bluelava.backBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);

        // draw the continue hint
        Fonts.fontLarge.drawText(g, Strings.texts[Strings.CONTINUE_HINT], bluelava.getScreenWidth() / 2, bluelava.getScreenHeight() - 11, Graphics.HCENTER);

    }

    public final boolean keyPressed(int key) {
        // After a finished game the stack is replaced with the main menu; when browsing records,
        // this screen is just popped. Every key is consumed either way.
        if (hasResult) {
            bluelava.replaceScreen("mainmenu", null);
        } else {
            bluelava.popScreen();
        }
        return true;
    }
}
