/**
 * The Z-shaped tetromino.
 *
 */
public final class Tetromino extends Piece {

    public static int xOffsets[] = {-1, -2, -1, 0};
    public static int yOffsets[] = {0, -1, -2, -1};

    public Tetromino() {
        // Pivot, the cell above it, the cell right of it and the cell up-left give row y-1 at
        // columns x-1 and x, and row y at columns x and x+1.
        cells[0].setOffset(0, 0);
        cells[1].setOffset(0, -1);
        cells[2].setOffset(1, 0);
        cells[3].setOffset(-1, -1);
        cellCount = 4;

        maxRotation = 3;

        reset();
        layout();
    }

    /**
     * Checks bounds, then each occupied cell for the rotation. isRowBlocked takes two side-by-side
     * cells of one row and isCellFilled one cell. A rotation outside 0 to 3 matches no case and
     * returns true.
     */
    public final boolean canPlace(Board board, int x, int y,
            int rotation) {

        switch (rotation) {
            case 0:
                // x from 1 to 8 keeps columns x-1 and x+1 within 0 to 9, and y at most 29 caps the
                // lowest row, row y.
                if (x < 1) {
                    return false;
                }

                if (x > 8) {
                    return false;
                }

                if (y > 29) {
                    return false;
                }

                // 3 << (x - 1) sets bits x-1 and x. For x = 4 that is 24, columns 3 and 4 of row
                // y-1, and the next mask, 3 << 4 = 48, covers columns 4 and 5 of row y.
                if (board.isRowBlocked(3 << (x - 1), y - 1)) {
                    return false;
                }

                if (board.isRowBlocked(3 << x, y)) {
                    return false;
                }
                break;

            case 1:
                // Column x+1 holds rows y-1 and y and column x holds rows y and y+1, so x runs 0
                // to 8 and y stays at most 28.
                if (x < 0) {
                    return false;
                }

                if (x > 8) {
                    return false;
                }

                if (y > 28) {
                    return false;
                }

                if (board.isCellFilled(x + 1, y - 1)) {
                    return false;
                }

                if (board.isRowBlocked(3 << x, y)) {
                    return false;
                }

                if (board.isCellFilled(x, y + 1)) {
                    return false;
                }
                break;

            case 2:
                if (x < 1) {
                    return false;
                }

                if (x > 8) {
                    return false;
                }

                if (y > 28) {
                    return false;
                }

                if (board.isRowBlocked(3 << (x - 1), y)) {
                    return false;
                }

                if (board.isRowBlocked(3 << x, y + 1)) {
                    return false;
                }
                break;

            case 3:
                // Column x holds rows y-1 and y and column x-1 holds rows y and y+1, so x runs 1
                // to 9.
                if (x < 1) {
                    return false;
                }

                if (x > 9) {
                    return false;
                }

                if (y > 28) {
                    return false;
                }

                if (board.isCellFilled(x, y - 1)) {
                    return false;
                }

                if (board.isRowBlocked(3 << (x - 1), y)) {
                    return false;
                }

                if (board.isCellFilled(x - 1, y + 1)) {
                    return false;
                }
                break;
        }

        // can be placed
        return true;
    }

    /**
     * Tests a one-row move down by checking only the cell under each column's lowest cell. It
     * checks y but not x, so x is assumed already in range.
     */
    public final boolean canDrop(Board board, int x, int y,
            int rotation) {

        switch (rotation) {
            case 0:
                if (y >= 29) {
                    return false;
                }

                // Column x-1 ends at row y-1, so (x-1, y) is tested. Columns x and x+1 end at row
                // y, so row y+1 gets the two-bit mask.
                if (board.isCellFilled(x - 1, y)) {
                    return false;
                }

                if (board.isRowBlocked(3 << x, y + 1)) {
                    return false;
                }
                break;

            case 1:
                if (y >= 28) {
                    return false;
                }

                if (board.isCellFilled(x + 1, y + 1)) {
                    return false;
                }

                if (board.isCellFilled(x, y + 2)) {
                    return false;
                }
                break;

            case 2:
                if (y >= 28) {
                    return false;
                }

                if (board.isCellFilled(x - 1, y + 1)) {
                    return false;
                }

                if (board.isRowBlocked(3 << x, y + 2)) {
                    return false;
                }
                break;

            case 3:
                if (y >= 28) {
                    return false;
                }

                if (board.isCellFilled(x, y + 1)) {
                    return false;
                }

                if (board.isCellFilled(x - 1, y + 2)) {
                    return false;
                }
                break;
        }


        // can be dropped
        return true;
    }

    /**
     * Returns the x offset in pixels for the given rotation, in half cells.
     */
    public final int xOffset(int rotation) {
        // Multiplies before halving so an odd offset keeps its half cell. For a cell size of 12
        // and rotation 1, -2 * 12 / 2 = -12 pixels. Rotation must be 0 to 3 or the array access
        // throws.
        return (xOffsets[rotation] * Grid.cellSize) / 2;
    }

    /**
     * Returns the y offset in pixels for the given rotation, in half cells.
     */
    public final int yOffset(int rotation) {
        return (yOffsets[rotation] * Grid.cellSize) / 2;
    }
}
