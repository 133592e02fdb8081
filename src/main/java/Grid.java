import javax.microedition.lcdui.Graphics;

/**
 * The view of the board: the board and its falling piece, the landing shadow while the game
 * option is on, the next piece, and the HUD that ScoreCounter draws. The board is drawn at each
 * paint; the HUD only when ScoreCounter marks it dirty, or after reset.
 */
public final class Grid {

    /**
     * At 10 pixels per cell, the board covers 100 by 300 pixels from (10, 10).
     */
    public static final int cellSize = 10;

    /**
     * The board's top left corner, and the centre of the side panel.
     */
    private static final int BOARD_X = 10, BOARD_Y = 10, PANEL_X = 185;

    /**
     * The level shown over the board until levelUntil (milliseconds).
     */
    private static int levelShown;
    private static long levelUntil;

    /**
     * True when the next paint must draw everything.
     */
    private boolean full = true;

    /**
     * Shows the new level over the board for a moment.
     */
    public static final void showLevel(int level) {
        levelShown = level;
        levelUntil = System.currentTimeMillis() + 1500;
    }

    public final void reset() {
        full = true;
    }

    public final void paint(Graphics g, GameWorld world, ScoreCounter counter, boolean fullPaint) {
        SpriteFont font = Fonts.fontLarge;
        if (full || fullPaint) {
            full = false;
            g.setColor(0x000000);
            g.fillRect(0, 0, bluelava.getScreenWidth(), bluelava.getScreenHeight());
            g.setColor(0x4080ff);
            // drawRect covers width + 1 pixels, so the frame runs 102 by 302 from (9, 9), one
            // pixel outside the board.
            g.drawRect(BOARD_X - 1, BOARD_Y - 1, Board.COLUMNS * cellSize + 1, Board.ROWS * cellSize + 1);
            g.drawRect(PANEL_X - 45, 26, 90, 50);
            font.drawText(g, Strings.texts[Strings.NEXT], PANEL_X, 12, Graphics.HCENTER);
            // Classic mode shows the level here; the other modes show the time.
            font.drawText(g, Strings.texts[GameSettings.mode == 0 ? Strings.LEVEL : Strings.TIME], PANEL_X, 90, Graphics.HCENTER);
            font.drawText(g, Strings.texts[Strings.LINES], PANEL_X, 124, Graphics.HCENTER);
            font.drawText(g, Strings.texts[Strings.SCORE], PANEL_X, 170, Graphics.HCENTER);
            // A full paint wiped the HUD, so both of its parts are marked for redraw.
            counter.markHudDirty();
            counter.markPointsDirty();
        }

        // the board, the shadow and the falling piece
        g.setColor(0x000000);
        // The whole board is redrawn at every paint, so a moved piece leaves no trace.
        g.fillRect(BOARD_X, BOARD_Y, Board.COLUMNS * cellSize, Board.ROWS * cellSize);
        g.setColor(0x4080ff);
        for (int y = 0; y < Board.ROWS; y++) {
            for (int x = 0; x < Board.COLUMNS; x++) {
                if (world.board.isCellFilled(x, y)) {
                    // Each cell is one pixel short each way, leaving a gap line between
                    // neighbours.
                    g.fillRect(BOARD_X + x * cellSize, BOARD_Y + y * cellSize, cellSize - 1, cellSize - 1);
                }
            }
        }
        Piece p = world.piece;
        if (GameSettings.optionEnabled) {
            int y = p.y;
            // The shadow's row is found by moving down until the piece would stop.
            while (p.canDrop(world.board, p.x, y, p.rotation)) {
                y++;
            }
            g.setColor(0x808080);
            // Drawn before the piece so that the piece covers it where they meet.
            drawPiece(g, p, BOARD_X + p.x * cellSize, BOARD_Y + y * cellSize, false);
        }
        g.setColor(0xffb040);
        drawPiece(g, p, BOARD_X + p.x * cellSize, BOARD_Y + p.y * cellSize, true);
        // levelUntil is static, so the banner outlives this Grid.
        if (System.currentTimeMillis() < levelUntil) {
            String text = Strings.texts[Strings.LEVEL] + " " + levelShown;
            font.drawText(g, text, BOARD_X + Board.COLUMNS * cellSize / 2, BOARD_Y + 140, Graphics.HCENTER);
        }

        // the next piece, centred in its box
        g.setColor(0x000000);
        // Clears just inside the frame drawn at (140, 26), one pixel in on each side.
        g.fillRect(PANEL_X - 44, 27, 89, 49);
        g.setColor(0xffb040);
        Piece next = world.next;
        // (185, 51) is the centre of the box; the offsets place the shape around it.
        drawPiece(g, next, PANEL_X + next.xOffset(next.rotation), 51 + next.yOffset(next.rotation), true);

        // the HUD: level or time, lines to go, score
        if (counter.pollTimer()) {
            // Each HUD part is cleared inside its area before it is redrawn, and its dirty mark is
            // then cleared.
            g.setColor(0x000000);
            g.fillRect(PANEL_X - 45, 104, 90, 20);
            g.fillRect(PANEL_X - 45, 138, 90, 30);
            counter.drawHud(g, PANEL_X, 104, 138);
            counter.clearHudDirty();
        }
        if (counter.pointsDirty) {
            g.setColor(0x000000);
            g.fillRect(PANEL_X - 45, 184, 90, font.height);
            counter.drawPoints(g, PANEL_X, 184);
            counter.clearPointsDirty();
        }
    }

    /**
     * Draws the piece's cells with the top left of its own cell at (x, y), filled or as an
     * outline.
     */
    private static void drawPiece(Graphics g, Piece p, int x, int y, boolean filled) {
        for (int i = 0; i < p.cellCount; i++) {
            int cx = x + p.cells[i].x * cellSize;
            int cy = y + p.cells[i].y * cellSize;
            if (filled) {
                g.fillRect(cx, cy, cellSize - 1, cellSize - 1);
            } else {
                // The outline uses cellSize - 2 because drawRect covers width + 1 pixels, so it
                // spans the same 9 by 9 square as a filled cell.
                g.drawRect(cx, cy, cellSize - 2, cellSize - 2);
            }
        }
    }
}
