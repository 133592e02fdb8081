/**
 * The result of one game, handed from the game screen to the records screen.
 */
public final class GameResult {

	/**
	 * True if the mode's own end came (time up, forty lines) rather than a topped-out board.
	 */
	public boolean won;
	public int score;
	public int lines;
	public int level;
	/**
	 * The points given for dropping pieces.
	 */
	public int bonus;
	/**
	 * The most locks in a row that each cleared a line.
	 */
	public int combo;
	/**
	 * The time played, in whole seconds.
	 */
	public int time;

	/**
	 * The arguments come in the order score, level, lines, which differs from the field order.
	 */
	public GameResult(int score, int level, int lines, long elapsedMillis) {
		this.score = score;
		this.level = level;
		this.lines = lines;
		// Truncated to whole seconds, so 59999 ms gives 59.
		time = (int) (elapsedMillis / 1000);
	}
}
