/**
 * The board: 10 columns and 30 rows, each row a mask of its filled columns (bit n for column n).
 * A row above the top is free.
 */
public final class Board {

    public static final int COLUMNS = 10;
    public static final int ROWS = 30;
    /**
     * (1 << 10) - 1 = 1023, the ten column bits all set.
     */
    private static final int FULL = (1 << COLUMNS) - 1;

    public final int[] rows = new int[ROWS];

    public final boolean isRowBlocked(int mask, int y) {
        // A row above the top (y below 0) never blocks; y must stay below ROWS.
        return y >= 0 && (rows[y] & mask) != 0;
    }

    public final boolean isCellFilled(int x, int y) {
        return isRowBlocked(1 << x, y);
    }

    public final void clear() {
        for (int y = 0; y < ROWS; y++) {
            rows[y] = 0;
        }
    }

    /**
     * Fills the cells of the piece where it stands; a cell above the top is lost.
     */
    public final void lock(Piece piece) {
        for (int i = 0; i < piece.cellCount; i++) {
            int y = piece.y + piece.cells[i].y;
            if (y >= 0) {
                rows[y] |= 1 << (piece.x + piece.cells[i].x);
            }
        }
    }

    /**
     * Removes the full rows, moving the rows above them down, and returns how many there were.
     */
    public final int removeFullRows() {
        int removed = 0;
        // Scanning bottom up moves each kept row down by the full rows below it. For example, with
        // rows 29 and 27 full, row 28 moves to 29 and row 26 to 28.
        for (int y = ROWS - 1; y >= 0; y--) {
            if (rows[y] == FULL) {
                removed++;
            } else if (removed > 0) {
                rows[y + removed] = rows[y];
            }
        }
        // The top rows still hold stale copies after the move, so they are emptied.
        for (int y = 0; y < removed; y++) {
            rows[y] = 0;
        }
        return removed;
    }
}
