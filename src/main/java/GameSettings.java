import javax.microedition.lcdui.Graphics;

/**
 * The game screen, and the settings and records that are saved with the preferences.
 */
public final class GameSettings extends Screen {

	/**
	 * The game mode: 0 classic, 1 three minutes, 2 forty lines.
	 */
	public static byte mode;
	/**
	 * The level a game starts at, 1 to 15.
	 */
	public static byte startLevel = 1;
	/**
	 * The game option: the landing shadow.
	 */
	public static boolean optionEnabled;
	public static boolean firstLaunch;

	/**
	 * The per-mode records, written by finish and saved with the preferences.
	 */
	public static int classicScore, classicLines, classicBonus, classicCombo, classicLevel;
	public static int sprintScore, sprintLines, sprintLevel;
	public static int timedScore, timedTime;

	/**
	 * What spendEnergy is given for 0 to 4 rows cleared at once.
	 */
	private static final int[] MOVES = {ScoreCounter.MOVE_0, ScoreCounter.MOVE_1, ScoreCounter.MOVE_3,
			ScoreCounter.MOVE_5, ScoreCounter.MOVE_8};

	public ScoreCounter counter;
	public GameWorld world;
	/**
	 * Ticks since the piece last fell.
	 */
	public int ticks;
	/**
	 * The drop points given, the locks in a row that each cleared a line, and the most of those.
	 */
	public int bonus, run, combo;
	public boolean over;

	public final void enter(Object args) {
		counter = new ScoreCounter();
		// paused until the screen comes to the top
		counter.pause();
		world = new GameWorld();
		// The elapsed time is a static of ScoreCounter (see step), so each new game must reset it.
		counter.resetElapsed();
		counter.advanceLevel(world);
		ticks = 0;
		bonus = 0;
		run = 0;
		combo = 0;
		over = false;
	}

	/**
	 * The game runs the timer while it is the top screen; the counter's pause flag tells whether
	 * it holds it, so each start has one stop.
	 */
	public final void onShow() {
		if (counter.paused) {
			counter.resume();
			bluelava.startTimer();
		}
	}

	public final void onHide() {
		if (!counter.paused) {
			counter.pause();
			bluelava.stopTimer();
		}
	}

	public final void onPause() {
		// Keeps a second pause screen from stacking over the first.
		if (!bluelava.isTopScreen("paused")) {
			bluelava.showScreen("paused", null);
		}
	}

	public final void paint(Graphics g, boolean fullPaint) {
		world.display.paint(g, world, counter, fullPaint);
	}

	public final boolean keyPressed(int key) {
		// Keys 23 and 24 pause the game instead of reaching the piece.
		if (key == 23 || key == 24) {
			bluelava.showScreen("paused", null);
		} else {
			finish(step(key));
		}
		return true;
	}

	public final boolean tick() {
		if (counter.paused) {
			return false;
		}
		finish(step(0));
		return true;
	}

	/**
	 * One step of the game, for a game key or for a timer tick (key 0). Ticks and keys come on
	 * two threads, so the step holds this screen's lock; it returns the result once, when the
	 * game ends, and null otherwise.
	 */
	private synchronized GameResult step(int key) {
		if (over) {
			return null;
		}
		Piece p = world.piece;
		Board board = world.board;
		switch (key) {
		case 0:
			// Each tick counts as 200 ms of play, so the game clock follows ticks rather than the
			// wall clock.
			ScoreCounter.elapsedMillis += 200;
			if (counter.isGameOver()) {
				// The mode's own end counts as a win.
				return end(true);
			}
			// one row every 4 ticks at level 1, every tick from level 12
			if (++ticks >= Math.max(1, 4 - counter.level / 4)) {
				ticks = 0;
				// A piece that can't fall any further locks on this tick instead of moving.
				if (!p.canDrop(board, p.x, p.y, p.rotation)) {
					return lock();
				}
				p.y++;
			}
			break;
		case 1:
			// Rotation wraps from maxRotation back to 0; layout must follow every change so the
			// cells match it.
			int rotation = p.rotation == p.maxRotation ? 0 : p.rotation + 1;
			if (p.canPlace(board, p.x, p.y, rotation)) {
				p.rotation = rotation;
				p.layout();
			}
			break;
		case 2:
			if (p.canDrop(board, p.x, p.y, p.rotation)) {
				p.y++;
				// A soft drop earns 1 point per row and a hard drop 2, both counted in bonus.
				drop(1);
			}
			break;
		case 3:
		case 4:
			int x = key == 3 ? p.x - 1 : p.x + 1;
			if (p.canPlace(board, x, p.y, p.rotation)) {
				p.x = x;
			}
			break;
		case 5:
			// The hard drop falls as far as it can and then locks on the same key.
			while (p.canDrop(board, p.x, p.y, p.rotation)) {
				p.y++;
				drop(2);
			}
			return lock();
		}
		return null;
	}

	private void drop(int points) {
		counter.addPoints(points);
		bonus += points;
	}

	/**
	 * Locks the piece into the board, removes and scores the full rows and brings in the next
	 * piece; the game ends if it can't be placed.
	 */
	private GameResult lock() {
		world.board.lock(world.piece);
		int rows = world.board.removeFullRows();
		// A piece has at most four cells, so at most four rows clear at once and rows stays within
		// MOVES.
		counter.spendEnergy(MOVES[rows]);
		if (rows > 0) {
			// shows the -N beside the lines to go
			counter.startTimer();
			combo = Math.max(combo, ++run);
		} else {
			// A lock that clears nothing breaks the run; combo keeps the best.
			run = 0;
		}
		counter.refillEnergy(world);
		counter.claimBonus(world);
		// The next piece comes in only after the rows are removed, so the check below sees the
		// cleared board.
		world.setupLevel();
		Piece p = world.piece;
		// A new piece that overlaps the stack ends the game as lost.
		if (!p.canPlace(world.board, p.x, p.y, p.rotation)) {
			return end(false);
		}
		return null;
	}

	/**
	 * Ends the game; won is true when the mode's own end came.
	 */
	private GameResult end(boolean won) {
		// Setting over makes every later step return null, so the result is handed out only once.
		over = true;
		GameResult result = counter.snapshot();
		result.won = won;
		result.bonus = bonus;
		result.combo = combo;
		return result;
	}

	/**
	 * Repaints, or for a game that has just ended stores a better result as the mode's record,
	 * saves it and shows the result.
	 */
	private void finish(GameResult result) {
		if (result == null) {
			bluelava.repaintScreen();
			return;
		}
		switch (mode) {
		case 0:
			// Only a higher score replaces the record, and all of its fields are replaced
			// together.
			if (result.score > classicScore) {
				classicScore = result.score;
				classicLines = result.lines;
				classicLevel = result.level;
				classicBonus = result.bonus;
				classicCombo = result.combo;
			}
			break;
		case 1:
			if (result.score > sprintScore) {
				sprintScore = result.score;
				sprintLines = result.lines;
				sprintLevel = result.level;
			}
			break;
		case 2:
			// a lower time is better
			if (result.won && result.time < timedTime) {
				timedScore = result.score;
				timedTime = result.time;
			}
			break;
		}
		// The preferences are saved even when no record changed.
		bluelava.savePrefs();
		bluelava.clearAndShowScreen("records", result);
	}
}
