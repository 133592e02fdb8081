/*
 * Sets up the game once and moves the saved records in and out. The constructor loads the fonts
 * and menu theme and fills the bluelava screen table. loadSettings and saveSettings map the
 * GameSettings record fields and the Preferences flag to a data stream in one fixed order.
 * bluelava.startApp builds this object and then calls loadPrefs, which falls back to resetAll if
 * reading throws.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Registers all screens with the game (enabling move between all of them). When
 * started the OperatorScreen is shown.
 *
 */
public final class GameSetup {

	/**
	 * Runs from startApp after the bluelava constructor has created the screens Hashtable. Each
	 * key here is the name that showScreen, replaceScreen and clearAndShowScreen look up, and
	 * showScreen shows nothing new for an unregistered key.
	 */
	public GameSetup() {

		// load fonts
		Fonts.fontLarge = new SpriteFont("/a5.png", 7, 10, 32, true, 46);
		Fonts.fontSmall = new SpriteFont("/a8.png", 10, 13, 32, true, 46);
		Fonts.fontSmallAlt = new SpriteFont("/a8_.png", 10, 13, 32, false, 92);

		// load language
		Strings.currentLanguage();

		// set the menu theme
		Menu.setTheme(Fonts.fontLarge,
				Fonts.fontLarge,
				Fonts.fontLarge,
				0x4080ff,
				0x000000,
				0xffb040,
				"basic");

		// register all screens with manager
		bluelava.registerScreen(new LogoScreen(), "JMDTlogo");
		bluelava.registerScreen(new LegalScreen(), "ttclegal");
		bluelava.registerScreen(new MainMenuScreen(), "mainmenu");
		bluelava.registerScreen(new GameOverScreen(), "records");
		bluelava.registerScreen(new HelpScreen(), "help");
		bluelava.registerScreen(new SettingsMenu(), "options");
		bluelava.registerScreen(new ClearScoresScreen(), "clearscores");
		bluelava.registerScreen(new GameSelectScreen(), "gameselect");
		bluelava.registerScreen(new GameSettings(), "tetris");
		bluelava.registerScreen(new PausedScreen(), "paused");
		bluelava.registerScreen(new InfoScreen(), "website");
		bluelava.registerScreen(new TitleScreen(), "exitconfirm");
		// A second TitleScreen, built with MODE_MENU, goes under its own key. Putting an existing
		// key again would replace the earlier screen.
		bluelava.registerScreen(new TitleScreen(TitleScreen.MODE_MENU), "endgameconfirm");
		bluelava.registerScreen(new UnavailableScreen(), "unavail");
		bluelava.registerScreen(new DemoOverScreen(), "demoover");
		bluelava.registerScreen(new AboutScreen(), "about");

		// register the start screen
		bluelava.registerScreen(new OperatorScreen(), "movistar");
	}

	public final void showOperatorScreen() {
		bluelava.showScreen("movistar", null);
	}

	/**
	 * Reads in exactly the order saveSettings writes, so a field added or moved must change both
	 * methods together. A record shorter than 44 bytes makes a read throw EOFException, which
	 * loadPrefs catches before calling resetAll.
	 */
	public final void loadSettings(DataInputStream in) throws IOException {

		// Ten ints come first, taking 40 bytes, then the sound flag, mode, firstLaunch and start level
		// take one byte each, so a full record is 44 bytes.
		GameSettings.classicScore = in.readInt();
		GameSettings.classicLines = in.readInt();
		GameSettings.classicBonus = in.readInt();
		GameSettings.classicCombo = in.readInt();
		GameSettings.classicLevel = in.readInt();
		GameSettings.sprintScore = in.readInt();
		GameSettings.sprintLines = in.readInt();
		GameSettings.sprintLevel = in.readInt();
		GameSettings.timedScore = in.readInt();
		GameSettings.timedTime = in.readInt();

		Preferences.setEnabled(in.readBoolean());
		// readByte sign-extends, so mode and start level round-trip only for values from -128 to
		// 127.
		GameSettings.mode = in.readByte();
		GameSettings.firstLaunch = in.readBoolean();
		GameSettings.startLevel = in.readByte();
	}

	public final void saveSettings(DataOutputStream out) throws IOException {

		out.writeInt(GameSettings.classicScore);
		out.writeInt(GameSettings.classicLines);
		out.writeInt(GameSettings.classicBonus);
		out.writeInt(GameSettings.classicCombo);
		out.writeInt(GameSettings.classicLevel);
		out.writeInt(GameSettings.sprintScore);
		out.writeInt(GameSettings.sprintLines);
		out.writeInt(GameSettings.sprintLevel);
		out.writeInt(GameSettings.timedScore);
		out.writeInt(GameSettings.timedTime);

		out.writeBoolean(Preferences.isEnabled());
		out.writeByte(GameSettings.mode);
		out.writeBoolean(GameSettings.firstLaunch);
		out.writeByte(GameSettings.startLevel);
	}

	/**
	 * Resets the records of the current mode.
	 */
	public final void resetForMode() {
		// A mode other than 0, 1 or 2 leaves every record unchanged. Each case clears the fields
		// GameOverScreen shows for that mode.
		switch (GameSettings.mode) {
			case 0:
				GameSettings.classicScore = 0;
				GameSettings.classicLines = 0;
				GameSettings.classicCombo = 0;
				GameSettings.classicBonus = 0;
				GameSettings.classicLevel = 0;
				break;
			case 1:
				GameSettings.sprintScore = 0;
				GameSettings.sprintLines = 0;
				GameSettings.sprintLevel = 0;
				break;
			case 2:
				GameSettings.timedScore = 0;
				// The timed time resets to 9999 rather than 0, as in resetAll.
				GameSettings.timedTime = 9999;
				break;
		}
	}

	/**
	 * Resets all records and settings to their defaults.
	 */
	public final void resetAll() {
		GameSettings.classicScore = 0;
		GameSettings.classicLines = 0;
		GameSettings.classicCombo = 0;
		GameSettings.classicBonus = 0;
		GameSettings.classicLevel = 0;

		GameSettings.sprintScore = 0;
		GameSettings.sprintLines = 0;
		GameSettings.sprintLevel = 0;

		GameSettings.timedScore = 0;
		GameSettings.timedTime = 9999;

		// The four non-record values go back to defaults too, covering all 14 values saveSettings
		// writes.
		Preferences.setEnabled(false);
		GameSettings.mode = 0;
		GameSettings.firstLaunch = true;
		GameSettings.startLevel = 1;
	}
}
