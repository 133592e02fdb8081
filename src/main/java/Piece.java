/**
 * A falling piece: its cells, its column, row and rotation on the board, and the checks that a
 * shape makes against the board.
 */
public abstract class Piece {

    /**
     * One cell of a piece: its offset from the piece's column and row at rotation 0 (dx, dy), and
     * at the piece's rotation (x, y), which layout sets.
     */
    public static final class Cell {

        public int dx, dy, x, y;

        public final void setOffset(int dx, int dy) {
            this.dx = dx;
            this.dy = dy;
            // x and y start equal to dx and dy, since rotation 0 needs no turning.
            x = dx;
            y = dy;
        }
    }

    /**
     * Holds at most four cells; cellCount says how many are in use.
     */
    public final Cell[] cells = {new Cell(), new Cell(), new Cell(), new Cell()};
    public int cellCount;
    /**
     * The highest rotation.
     */
    public int maxRotation;
    public int x, y, rotation;

    /**
     * Puts the piece at the top middle of the board, at rotation 0.
     */
    public final void reset() {
        x = 4;
        y = 1;
        rotation = 0;
    }

    /**
     * Turns each cell's offset a quarter clockwise for each step of the rotation, (dx, dy) to
     * (-dy, dx).
     */
    public final void layout() {
        for (int i = 0; i < cellCount; i++) {
            Cell c = cells[i];
            // Each call turns from the rotation-0 offsets, so repeated layout calls don't add up.
            int cx = c.dx;
            int cy = c.dy;
            for (int r = 0; r < rotation; r++) {
                int t = cx;
                // For example, (1, 0) turns to (0, 1), then (-1, 0), then (0, -1); a fourth turn
                // comes back to the start.
                cx = -cy;
                cy = t;
            }
            c.x = cx;
            c.y = cy;
        }
    }

    public abstract boolean canPlace(Board board, int x, int y, int rotation);

    public abstract boolean canDrop(Board board, int x, int y, int rotation);

    public abstract int xOffset(int rotation);

    public abstract int yOffset(int rotation);
}
