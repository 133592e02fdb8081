/**
 * What one game plays on: the board, its view, the falling piece and the next one.
 */
public final class GameWorld {

    public final Board board = new Board();
    public final Grid display = new Grid();
    /**
     * Stays null until setupLevel first runs.
     */
    public Piece piece;
    public Piece next = new Tetromino();

    /**
     * Brings the next piece in at the top.
     */
    public final void setupLevel() {
        // No fit check is made here; lock makes it.
        piece = next;
        next = new Tetromino();
    }
}
