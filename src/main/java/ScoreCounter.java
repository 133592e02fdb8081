/*
 * Tracks one game's level, energy, points and timers, and draws them as centred numbers for the
 * HUD. Each move goes through spendEnergy, which takes energy, adds points scaled by the
 * multiplier that advanceLevel sets, plays a feedback sound and flags the HUD for redraw.
 * refillEnergy then moves up levels while energy is used up, except in mode 2. isGameOver derives
 * the shown time from the static elapsedMillis and ends the game according to the mode. The dirty
 * flags are set here and cleared only through clearHudDirty and clearPointsDirty.
 */
import javax.microedition.lcdui.Graphics;

public final class ScoreCounter {
	
	/**
	 * Move codes run 0 to 4 as switch labels in spendEnergy; the suffix is the energy cost, not
	 * the code, e.g. MOVE_3 is code 2 and costs 3.
	 */
	public static final int MOVE_0 = 0;
	public static final int MOVE_1 = 1;
	public static final int MOVE_3 = 2;
	public static final int MOVE_5 = 3;
	public static final int MOVE_8 = 4;
	
	/**
	 * Base points per move, multiplied by multiplier in addScaledPoints; POINTS_12 is used only
	 * for a MOVE_8 made while doubleArmed is set.
	 */
	public static final int POINTS_1 = 1;
	public static final int POINTS_3 = 3;
	public static final int POINTS_5 = 5;
	public static final int POINTS_8 = 8;
	public static final int POINTS_12 = 12;
	
	public boolean hudDirty;
	public boolean pointsDirty;
	public boolean paused;
	
	/**
	 * advanceLevel increments level before use, so its first call brings level to startLevel.
	 */
	public int level = GameSettings.startLevel - 1;
	public int energy = 0;
	public int points = 0;
	public int totalMoves = 0;
	/**
	 * Stays 0 until advanceLevel sets it, so points scored before then add nothing.
	 */
	public int multiplier;
	/**
	 * Set by a plain MOVE_8 and cleared by MOVE_1, MOVE_3 and MOVE_5; it stays set after a 12-cost
	 * move, so further MOVE_8s keep costing 12.
	 */
	public boolean doubleArmed = false;
	/**
	 * Sum of energy taken since it was last reset, kept negative and drawn with its sign below the
	 * energy.
	 */
	public int pendingDelta;
	public boolean bonusPending = false;
	public boolean timerRunning = false;
	public long deadline = 0;
	public long timeLeft = 0;
	public long lastShownTime;
	/**
	 * Static, so resetElapsed and the derived times are shared by every instance.
	 */
	public static long elapsedMillis = 0;
	
	public ScoreCounter() {
		hudDirty = true;
		pointsDirty = true;
	}
	
	public final void resetElapsed() {
		elapsedMillis = 0;
	}
	
	/**
	 * Mode 1 counts down from 180 s, e.g. elapsedMillis 61500 gives 180 - 61 = 119; mode 2 counts
	 * up and ends on energy at or below 0; other modes never end here.
	 */
	public final boolean isGameOver() {
		if (paused) return false;
		
		switch (GameSettings.mode) {
		case 1:
			// countdown of 180 seconds
			timeLeft = 180 - elapsedMillis / 1000;
			// The HUD is flagged only when the whole-second value changes.
			if (timeLeft != lastShownTime) {
				lastShownTime = timeLeft;
				markHudDirty();
			}
			if (timeLeft <= 0) {
	            return true;
	        }
			break;
		case 2:
			timeLeft = elapsedMillis / 1000;
			if (timeLeft != lastShownTime) {
				lastShownTime = timeLeft;
				markHudDirty();
			}
			if (energy <= 0) {
				return true;
			}
			break;
		}
		
		return false;
	}
	
	public final void pause() {
		paused = true;
	}
	
	public final void resume() {
		paused = false;
	}
	
	public final void drawHud(Graphics g, int x, int levelY, int energyY) {
		if (GameSettings.mode == 0) {
			drawNumber(g, x, levelY, level, false);
		} else {
			drawNumber(g, x, levelY, (int)timeLeft, false);
		}
		// Negative energy is shown as 0.
		drawNumber(g, x, energyY, energy > 0 ? energy : 0, false);
		if (pendingDelta < 0) {
			drawNumber(g, x, energyY + 7, pendingDelta, true);
		}
	}
	
	public final void drawPoints(Graphics g, int x, int y) {
		drawNumber(g, x, y, points, false);
	}
	
	/**
	 * A second call while running keeps the first deadline; timerRunning stays true until
	 * spendEnergy clears it.
	 */
	public final void startTimer() {
		if (timerRunning) return;
		deadline = System.currentTimeMillis() + 3000;
		timerRunning = true;
	}
	
	/**
	 * Shows only the low six digits without leading zeros; e.g. -37 with addOperator becomes "-"
	 * and then the digits of 000037 with zeros skipped, giving "-37".
	 */
	public final void drawNumber(Graphics g, int x, int y, int number, boolean addOperator) {
		
		String displayString = "";
		boolean started = false;
		int digit = 0;
		int index = 100000;
		int i = 0;
		
		// Zero is drawn as "0" with no sign, even when addOperator is set.
		if (number == 0) {
			Fonts.fontLarge.drawText(g, "0", x, y, Graphics.HCENTER);
			return;
		}
		
		if (addOperator) {
			if (number >= 0) {
				displayString = "+";
			} else {
				displayString = "-";
			}
		}
		
		if(number < 0) {
			number = -number;
		}

		number = number % 1000000;

		for(; i < 6; i++) {
			
			digit = number / index;
			
			// leading zeros are skipped
			if (digit > 0 || started) {
				displayString = displayString + ((char)(digit + 48));
				started = true;
			}

			number -= digit * index;
			index /= 10;
		}
		
		Fonts.fontLarge.drawText(g, displayString, x, y, Graphics.HCENTER);
	}
	
	public final void spendEnergy(int moveMode) {
		
		// feedback code passed to Preferences.play
		int sound = 2;
		
		// Adds the move code, not its cost, e.g. MOVE_3 adds 2.
		totalMoves += moveMode;
		
		// A running timer means the last shown delta is done, so a new sum starts from 0.
		if (timerRunning) {
			pendingDelta = 0;
			timerRunning = false;
		}
		
		switch (moveMode) {
		case MOVE_0:
			return;
		case MOVE_1:
			energy -= 1;
			pendingDelta -= 1;
			addScaledPoints(POINTS_1);
			doubleArmed = false;
			break;
		case MOVE_3:
			energy -= 3;
			pendingDelta -= 3;
			addScaledPoints(POINTS_3);
			doubleArmed = false;
			break;
		case MOVE_5:
			energy -= 5;
			pendingDelta -= 5;
			addScaledPoints(POINTS_5);
			doubleArmed = false;
			break;
		case MOVE_8:
			if (doubleArmed) {
				energy -= 12;
				pendingDelta -= 12;
				addScaledPoints(POINTS_12);
				sound = 4;
			} else {
				energy -= 8;
				pendingDelta -= 8;
				addScaledPoints(POINTS_8);
				doubleArmed = true;
				sound = 3;
			}
			break;
		}
		
		// Running out of energy overrides the move's sound with code 5.
		if (energy <= 0) {
			sound = 5;
		}
		
		Preferences.play(sound);
		markHudDirty();
	}
	
	public final void addPoints(int deltaPoints) {
		points += deltaPoints;
		// Unlike addScaledPoints, this clamps the total at 0.
		if (points < 0) points = 0;
		markPointsDirty();
	}
	
	public final void addScaledPoints(int basePointsCount) {
		int deltaPoints = basePointsCount * multiplier;
		points += deltaPoints;
		markPointsDirty();
	}
	
	public final void refillEnergy(GameWorld world) {
		// Each advance adds level*5, so a few passes bring energy above 0, e.g. energy -3 at level
		// 2 becomes 12 at level 3; mode 2 leaves that to isGameOver.
		while (energy <= 0) {
			if (GameSettings.mode == 2) return;
			advanceLevel(world);
		}
	}

    public final void advanceLevel(GameWorld world) {
		// Uses the level before the increment with integer division, e.g. level 3 gives 100 +
		// 300/14 = 121, level 14 gives 200.
		multiplier = 100 + ((level * 100) / 14);
		level = level + 1;
		if (GameSettings.mode == 2) {
			energy = 40;
		} else {
			energy = energy + level * 5;
		}
		// claimBonus consumes this flag for every level after the first.
		if (level > 1) bonusPending = true;
		world.board.clear();
		world.setupLevel();
		world.display.reset();
		markHudDirty();
		markPointsDirty();
	}
	
	/**
	 * Rebuilds the board like advanceLevel but leaves level, energy and multiplier unchanged; it
	 * runs once per pending bonus.
	 */
	public final void claimBonus(GameWorld world) {
		if (!bonusPending) return;
		
		bonusPending = false;
		Grid.showLevel(level);
		
		world.board.clear();
		world.setupLevel();
		world.display.reset();
		
		markHudDirty();
		markPointsDirty();
	}
	
	/**
	 * A deadline of 0 means no timer is armed; the result tells whether the HUD must be redrawn.
	 */
	public final boolean pollTimer() {
		if (deadline > 0 && System.currentTimeMillis() >= deadline) {
			if (timerRunning) pendingDelta = 0;
			hudDirty = true;
			deadline = 0;
		}
		
		return hudDirty;
	}
	
	public final void markHudDirty() {
		hudDirty = true;
	}
	
	public final void markPointsDirty() {
		pointsDirty = true;
	}
	
	public final void clearHudDirty() {
		hudDirty = false;
	}
	
	public final void clearPointsDirty() {
		pointsDirty = false;
	}
	
	public final GameResult snapshot() {
		// In mode 2 the moves field of the result carries the remaining energy, overwriting
		// totalMoves.
		if (GameSettings.mode == 2) totalMoves = energy;
		return new GameResult(points, level, totalMoves, elapsedMillis);
	}
}
