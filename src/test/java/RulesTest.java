/*
 * Checks the game rules on plain objects, without starting the host. Tetromino's canPlace and
 * canDrop are compared against a brute-force cell check, Board's row removal is traced on a small
 * stack of rows, and ScoreCounter's levels, lines to go, time limit and game-over rule are checked
 * for modes 0, 1 and 2. The mode, the start level and the elapsed time are statics shared with the
 * other tests, so the @After puts them back to classic.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/**
 * The piece, the board and ScoreCounter's rules, without the host.
 */
public class RulesTest {

    /**
     * This runs after every test, including failed ones, so a mode set by one test cannot leak
     * into the next.
     */
    @After
    public void classic() {
        GameSettings.mode = 0;
        GameSettings.startLevel = 1;
        ScoreCounter.elapsedMillis = 0;
    }

    /**
     * canPlace and canDrop at each rotation and position agree with the cells that layout gives:
     * inside the walls and the floor, with a row above the top free, and off the filled cells.
     */
    @Test
    public void tetrominoChecksMatchItsLaidOutCells() {
        Board board = new Board();
        // The filled cells are column 5 of row 20 and column 0 of the bottom row, so both a middle
        // cell and a corner cell block some placements.
        board.rows[20] = 1 << 5;
        board.rows[29] = 1;
        Tetromino piece = new Tetromino();
        for (int rotation = 0; rotation <= piece.maxRotation; rotation++) {
            piece.rotation = rotation;
            piece.layout();
            // The loops run one step past each wall and the floor, so positions just outside the
            // board are checked as well.
            for (int x = -1; x <= Board.COLUMNS; x++) {
                for (int y = 0; y <= Board.ROWS; y++) {
                    boolean fits = fits(board, piece, x, y);
                    String at = rotation + " at " + x + "," + y;
                    assertEquals(at, fits, piece.canPlace(board, x, y, rotation));
                    if (fits) {
                        // canDrop is compared only where the piece fits, and it must equal whether
                        // the piece still fits one row lower.
                        assertEquals(at, fits(board, piece, x, y + 1), piece.canDrop(board, x, y, rotation));
                    }
                }
            }
        }
    }

    /**
     * This is the reference check: each cell must lie inside the columns, above the floor and off
     * any filled cell. A negative cy is not rejected, so cells above the top count as free.
     */
    private static boolean fits(Board board, Piece piece, int x, int y) {
        for (int i = 0; i < piece.cellCount; i++) {
            int cx = x + piece.cells[i].x;
            int cy = y + piece.cells[i].y;
            if (cx < 0 || cx >= Board.COLUMNS || cy >= Board.ROWS || board.isCellFilled(cx, cy)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void boardRemovesFullRowsAndMovesTheRestDown() {
        Board board = new Board();
        board.rows[26] = 7;
        board.rows[27] = 1023;
        board.rows[28] = 3;
        board.rows[29] = 1023;
        // Rows 27 and 29 are full (1023). After they are removed, 7 moves down two rows from 26 to
        // 28, 3 moves down one row from 28 to 29, and row 27 is left empty.
        assertEquals(2, board.removeFullRows());
        assertEquals(7, board.rows[28]);
        assertEquals(3, board.rows[29]);
        assertEquals(0, board.rows[27]);
    }

    @Test
    public void levelsAdvanceWhenTheLinesToGoRunOut() {
        GameWorld world = new GameWorld();
        ScoreCounter counter = new ScoreCounter();
        counter.advanceLevel(world);
        assertEquals(1, counter.level);
        assertEquals(5, counter.energy);

        // MOVE_8 takes 8 lines from the 5 to go, leaving -3, and scores 800 at level 1.
        // refillEnergy then moves to level 2 with 7 lines to go.
        counter.spendEnergy(ScoreCounter.MOVE_8);
        assertEquals(-3, counter.energy);
        assertEquals(800, counter.points);
        counter.refillEnergy(world);
        assertEquals(2, counter.level);
        assertEquals(7, counter.energy);
        assertFalse(counter.isGameOver());
    }

    @Test
    public void threeMinutesEndsWhenTimeIsUp() {
        GameSettings.mode = 1;
        ScoreCounter counter = new ScoreCounter();
        counter.advanceLevel(new GameWorld());
        // 179000 ms is under the limit and 180000 ms reaches it exactly. Once the counter is
        // paused, isGameOver reports false.
        ScoreCounter.elapsedMillis = 179000;
        assertFalse(counter.isGameOver());
        ScoreCounter.elapsedMillis = 180000;
        assertTrue(counter.isGameOver());
        counter.pause();
        assertFalse(counter.isGameOver());
    }

    @Test
    public void fortyLinesEndsWhenTheLinesAreCleared() {
        GameSettings.mode = 2;
        GameWorld world = new GameWorld();
        ScoreCounter counter = new ScoreCounter();
        counter.advanceLevel(world);
        assertEquals(40, counter.energy);
        // Thirteen MOVE_3 spend 39 of the 40 lines. A refill at 1 does not end the game, and the
        // last MOVE_1 does.
        for (int i = 0; i < 13; i++) {
            counter.spendEnergy(ScoreCounter.MOVE_3);
        }
        counter.refillEnergy(world);
        assertFalse(counter.isGameOver());
        counter.spendEnergy(ScoreCounter.MOVE_1);
        assertTrue(counter.isGameOver());
    }
}
