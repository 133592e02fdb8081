import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/**
 * Manages MIDlet startup and shutdown, provides static access to all Screen
 * transitions and provides fast access to certain global properties such as
 * screen width, screen/timer usage and the graphics buffer.
 *
 */
public class bluelava extends MIDlet {

    /**
     * The Canvas that provides access to the keypad, handles key events and
     * paint requests.
     */
    public static final class GameCanvas extends Canvas {

        {
            // Runs in every GameCanvas constructor, so the canvas is full screen before it is
            // first shown.
            setFullScreenMode(true);
        }
        
        /**
         * True if a full screen repaint was requested by a screen transition.
         * It is reset in the paint method.
         */
        public boolean redrawPending;

        /**
         * Draws the rotate hint while the screen is wider than it is tall.
         * Otherwise, if a full redraw was requested, the screens are drawn
         * from the first one that draws into the back buffer up to the top of
         * the stack. If no full redraw was requested only the top screen is
         * drawn.
         */
        public final void paint(Graphics g) {

            // ensure the area we are drawing is the entire screen
            g.setClip(0, 0, 320, 320);

             // While the display is wider than it is tall, only the rotate hint is painted and the
             // screen stack is skipped entirely.
             if (bluelava.rotateRequired)
             {
                 // black background with white text
                 g.setColor(0x000000);
                 g.fillRect(0, 0, 320, 320);
                 g.setColor(0xffffff);
                 String rotateTop;
                 String rotateBottom;
        
                 // Strings.currentLanguage() is called again for each branch; any language other
                 // than the five listed falls through to the English "rotate" wording.
                 if (Strings.currentLanguage().equals("en")) {
                     rotateTop = "Please slide the screen";
                     rotateBottom = "to view this application";
                 } else if (Strings.currentLanguage().equals("fr")) {
                     rotateTop = "Pour voir l'appli,";
                     rotateBottom = "glisser l'écran.";
                 } else if (Strings.currentLanguage().equals("it")) {
                     rotateTop = "Scorri lo schermo per";
                     rotateBottom= "utilizzare l'applicazione.";
                 } else if (Strings.currentLanguage().equals("de")) {
                     rotateTop = "Schieben Sie den Bildschirm,";
                     rotateBottom= "um diese Anwendung anzuzeigen.";
                 } else if (Strings.currentLanguage().equals("es")) {
                     rotateTop = "Deslice la pantalla para";
                     rotateBottom= "ver esta aplicación.";
                 }  else {
                     rotateTop = "Please rotate the screen";
                     rotateBottom = "to view this application.";
                 }
                 
                  Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                  g.setFont(font);
		  // Centres the two lines horizontally across 320 pixels and vertically within a 240-pixel
		  // height. For example, with a 16-pixel font the first baseline-less top is (240 - 32) /
		  // 2 = 104 and the second is 120.
		  g.drawString(rotateTop, (320 - font.stringWidth(rotateTop)) / 2 , (240 - 2 * font.getHeight()) / 2, 0);
		  g.drawString(rotateBottom, (320 - font.stringWidth(rotateBottom)) / 2, ((240 - 2 * font.getHeight()) / 2)+font.getHeight(), 0);
                return;
             }
        
            try {
                // if we need to do a redraw, locate the first screen that
                // draws into the back buffer and then paint screens up from there
                if (redrawPending) {
                    // The flag is cleared before painting, so a redraw requested while painting is
                    // not lost.
                    redrawPending = false;

                    // locate the top-most screen that draws into the back
                    // buffer or the bottom-most screen in the stack
                    // (whichever comes first).
                    int len = screenStack.size();
                    // Index 0 is the top of the stack. The loop stops at the first transparent
                    // screen, or at the bottom one (len - 1) if none is transparent.
                    int opaque = 0;
                    while (opaque < len - 1) {
                        Screen s = (Screen) screenStack.elementAt(opaque);

                        // show from this screen up
                        if (s.transparent) {
                            break;
                        }

                        opaque++;
                    }

                    // redraw all screens from bottom to top
                    for (int i = opaque; i >= 0; i--) {
                        Screen s = (Screen) screenStack.elementAt(i);
                        s.paint(g, true);
                    }
                } // if not redrawing simply draw top screen
                else {
                    Screen s = topScreen();
                    if (s != null) {
                        s.paint(g, false);
                    }

                    // must put this section inside an else block or it will draw twice
                    else {
                        // This branch runs only when the stack is empty; it shows the back buffer
                        // and the loading bar, which is how the startup bar is seen before any
                        // screen is pushed.
                        g.drawImage(backBuffer, 0, 0, Graphics.LEFT | Graphics.TOP);

                        // ensure bar is visible
                        drawBar(g);
                    }
                }
            } // if an exception occurs simply leave the screen filled with
            // the background colour
            catch (Exception e) {
                // fill screen

                g.setColor(0x000000);
                // This fill covers the game screen, while the clip set above covers 320 by 320.
                g.fillRect(0, 0, getScreenWidth(), getScreenHeight());
            }
        }

        /**
         * Send a key repeated event to the displayed screens, stopping at the
         * first screen that handles it.
         */
        public final void keyRepeated(int key) {
            // Key events are dropped while the rotate hint is showing.
            if (bluelava.rotateRequired)
            {
                return;
            }
            // broadcast event to any listening screen, stopping if it is used
            if ((key = mapKey(key)) != 0) {
                Screen[] stack = copyStack();
                // Screens are offered the event from the top (index 0) downward until one returns
                // true.
                for (int i = 0; i < stack.length; i++) {
                    Screen s = stack[i];
                    if (s.keyRepeated(key)) {
                        break;
                    }
                }
            }
        }

        /**
         * Send a key pressed event to any displayed and interested screen
         * (exclusive processing is supported so screens further down list only
         * receive events when higher listeners choose not to handle them).
         */
        public final void keyPressed(int key) {
            if (bluelava.rotateRequired)
            {
                return;
            }

            // broadcast event to the first listening screen, stopping if it is used
            if ((key = mapKey(key)) != 0) {
                Screen[] stack = copyStack();
                for (int i = 0; i < stack.length; i++) {
                    Screen s = stack[i];
                    if (s.keyPressed(key)) {
                        break;
                    }
                }
            }
        }

        /**
         * Send a key released event to the displayed screens, stopping at the
         * first screen that handles it.
         */
        public final void keyReleased(int key) {
            if (bluelava.rotateRequired)
            {
                return;
            }
            // broadcast event to any listening screen, stopping if it is used
            if ((key = mapKey(key)) != 0) {
                Screen[] stack = copyStack();
                for (int i = 0; i < stack.length; i++) {
                    Screen s = stack[i];
                    if (s.keyReleased(key)) {
                        break;
                    }
                }
            }
        }

        /**
         * We are going to the foreground (or screen turns on)
         */
        public final void showNotify() {
            // Resumes only while the MIDlet is in the foreground; after pauseApp the game stays
            // paused until startApp clears inBackground.
            if (!instance.inBackground) {
                instance.resumeGame();
            }
        }

        /**
         * We are going to the background (or screen turns off)
         */
        public final void hideNotify() {
            // pause existing game
            instance.pauseGame();
        }
    }

    /**
     * The canvas that is shown on the display.
     */
    public static GameCanvas canvas;
    /**
     * True if the game is paused (not in focus, application is not being
     * executed or device screen is turned off).
     */
    public boolean paused;
    /**
     * True if in the background and should not be resumed to the foreground
     * from pause state.
     */
    public boolean inBackground;
    /**
     * Set when the MIDlet is constructed.
     */
    public static boolean startupRedraw = false;
    /**
     * The number of cells in the bar.
     */
    static final int DISP_GADGET_CELLS = 8;
    /**
     * The number of cells in the bar to cycle through.
     */
    static private final int DISP_CELLS_CHASE = 8;
    /**
     * The display mode.
     */
    public static int displayMode = 2;
    /**
     * The current screen dimensions
     */
    public static int screenWidth, screenHeight;
    /**
     * Game initialiser.
     */
    public static GameSetup gameState;
    /**
     * A single instance of the MIDlet (or this class) used in the code when
     * certain MIDlet methods must be called.
     */
    public static MIDlet midlet;
    /**
     * The one instance of the game we will ever see
     */
    public static bluelava instance;
    /**
     * Hashtable used to key different screens for quick access.
     */
    public static Hashtable screens;
    /**
     * Vector used to maintain a stack of current screens (not guaranteed to be
     * valid in any of the Screen start/stop methods - the current top screen
     * should be indicated by paramter).
     */
    public static Vector screenStack;
    /**
     * Timer used to fire when screen must advance.
     */
    public static Timer timer = null;
    /**
     * Number of timer users - once > 0 we start the timer and once 0 we stop
     * the timer.
     */
    public static int timerUsers = 0;
    /**
     * A 240x320 offscreen buffer for fast drawing on and copying to screen in
     * one operation.
     */
    public static Image backBuffer;
    // MISC VARS ////////////////////////////////////////////////////////////////////
    /**
     * The current frame of the bar.
     */
    public static int animFrame = 0;
    /**
     * The width (in pixels) of each cell in the bar.
     */
    public static int barCellWidth;
    /**
     * The left (x) position of the bar on-screen.
     */
    public static int barX;
    /**
     * The top (y) position of the bar on-screen.
     */
    public static int barY;
    /**
     * Set to 1 or -1 depending on whether we are bouncing right or left across
     * the bar.
     */
    public static int animStep;
    /**
     * True if the display bar is visible.
     */
    public static boolean barVisible;

    /**
     * Creates the MIDlet and its canvas.
     */
    public bluelava() {

        // The canvas must exist before the Display shows it, and before mapKey or any repaint is
        // used.
        canvas = new GameCanvas();

        // store midlet and caller object before the display is set, as showNotify reads them
        midlet = this;
        instance = this;

        // load the display object
        Display display = Display.getDisplay(this);
        display.setCurrent(canvas);

        // we are in the foreground
        paused = false;
        timerUsers = 0;

        // create screen buffer
        screens = new Hashtable();
        screenStack = new Vector();

        startupRedraw = true;
    }

    /**
     * True in the demo edition, which this build is: Options shows Buy, Clear scores shows
     * "unavail" and Quit shows "demoover". Nothing in the game clears it. Not the canvas's
     * redrawPending, the repaint flag.
     */
    public static boolean redrawPending = true;

    /**
     * True while the screen is wider than it is tall.
     */
    public static boolean rotateRequired = false;


    /**
     * Initialises the MIDlet from a start or resume.
     */
    public final void startApp() throws MIDletStateChangeException {
        // create new game if first time
        if (gameState == null) {
            // GameSetup is created only once, so the screens and fonts survive a pause and resume
            // cycle.
            gameState = new GameSetup();
            loadPrefs();
        }

        // no longer in background
        inBackground = false;

        // if resuming from a previously paused game, simply go on
        if (paused) {
            // A resume returns early, so the back buffer, the orientation thread and the start
            // screen are not created a second time.
            resumeGame();
            return;
        }

        // store the screen size
        bluelava.screenWidth = 238;
        bluelava.screenHeight = 305;


        // create drawing image
        backBuffer = Image.createImage(getScreenWidth(), getScreenHeight());

        try {
            // draw the running gadget
            initBar();
            advanceBar();
        } catch (Exception e) {
            System.out.println("caught " + e.toString());
        }
            
        // watch the screen orientation
        new Thread(new Runnable() {

             public final void run() {
                 try {
                     while (true) {
                         // Polled every 500 ms. Landscape pauses the game through hideNotify and
                         // portrait resumes it through showNotify, but only while the canvas is
                         // shown. Both calls are guarded by the paused flag, so repeating them on
                         // every poll has no further effect.
                         if (canvas.getWidth() > canvas.getHeight()) {
                            rotateRequired = true;
                            canvas.repaint();
                            canvas.serviceRepaints();
                            canvas.hideNotify();
                          } else {
                            rotateRequired = false;
                            if (canvas.isShown()) {
                                canvas.showNotify();
                            }
                          }

                            // Any exception, including an interrupt, ends the loop, and the
                            // orientation is no longer watched after that.
                            Thread.sleep(500);}
                      } catch (Exception e) {
                      }
                  }
                }).start();


        // show the start screen
        gameState.showOperatorScreen();

    }

    /**
     * Called when the MIDlet is paused. Only sets the inBackground flag.
     */
    public final void pauseApp() {
        // Setting inBackground stops showNotify from resuming; the game itself is paused by
        // hideNotify.
        inBackground = true;

    }

    /**
     * Pauses the game if it is running, notifies the top screen and persists
     * the preferences. This can happen when the screen is turned off or the
     * MIDlet is put into the background.
     */
    public final void pauseGame() {
        // Guards against repeated calls from hideNotify and the orientation thread, so onPause and
        // persist run once per pause.
        if (paused) {
            return;
        }

        // mark as paused
        paused = true;

        // notify current screen
        try {
            ((Screen) screenStack.firstElement()).onPause();
        } catch (NoSuchElementException e) {
        }

        // persist preferences
        Preferences.persist();
    }

    /**
     * Resumes the game if it is paused, notifies the top screen and requests
     * a full redraw.
     */
    public final void resumeGame() {
        if (!paused) {
            return;
        }

        // mark as not paused
        paused = false;

        // notify current screen of resume
        try {
            ((Screen) screenStack.firstElement()).onResume();
            // Runs only if a screen exists; an empty stack throws, so no redraw is requested in
            // that case.
            requestRedraw();
        } catch (NoSuchElementException e) {
        }
    }

    /**
     * Called when the system wants to end the MIDlet. Flushes the preferences.
     */
    public final void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {

        // Preferences are flushed on exit, while pauseGame only persists them.
        Preferences.flush();
    }

    // screen handling functions
    /**
     * Returns the top-most screen in the stack.
     */
    static public final Screen topScreen() {
        try {
            // firstElement is the top of the stack, because screens are always inserted at index
            // 0.
            return (Screen) screenStack.firstElement();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Returns a copy of the screen stack, top first. Keys and ticks go to the copy, as other
     * threads push and pop screens while they are handled.
     */
    static public final Screen[] copyStack() {
        synchronized (screenStack) {
            Screen[] stack = new Screen[screenStack.size()];
            screenStack.copyInto(stack);
            return stack;
        }
    }

    /**
     * Returns true if the top-most screen is the one registered under the
     * given name.
     */
    static public final boolean isTopScreen(String name) {
        try {
            Screen s = (Screen) screens.get(name);
            // An unregistered name gives null, which never equals a stacked screen, so the method
            // returns false.
            if (s == screenStack.firstElement()) {
                return true;
            }
        } catch (NoSuchElementException e) {
        }

        return false;
    }

    /**
     * Registers a screen with the hashtable. Registered screens can be brought
     * to the front using showScreen().
     */
    static public final void registerScreen(Screen screen, String key) {
        screens.put(key, screen);
    }

    /**
     * Brings the screen associated with the specified key to the front,
     * allowing it to process events and draw.
     */
    static public final synchronized void showScreen(String key, Object args) {
        // notify current top screen of hiding
        try {
            // The outgoing screen gets onHide and the incoming one gets onShow; every transition
            // method keeps this same pairing.
            Screen s = (Screen) screenStack.firstElement();
            s.onHide();
        } catch (Exception e) {
        }

        // locate the screen and move to front of stack
        Screen s = (Screen) screens.get(key);
        // An unknown key leaves the stack unchanged, but the outgoing screen has already been told
        // it is leaving.
        if (s != null) {

            // enter the screen
            s.enter(args);

            // prepare the screen
            s.onShow();

            // add screen to the front of the vector
            screenStack.insertElementAt(s, 0);

            // ensure the back buffer contains a record of all the screens below this one
            if (s.transparent) {
                // The screen is already on the stack when it renders its records into the back
                // buffer, so paint can draw the buffer without redrawing the screens underneath.
                s.drawRecords(backBuffer.getGraphics(), getScreenWidth(), getScreenHeight());
            }

            // start screen
            s.onStart();

            // repaint the screen
            repaintScreen();
        }
    }

    /**
     * Removes the top-most screen from the screen stack.
     */
    static final public synchronized void popScreen() {
        try {
            // notify current screen of pending deactivation
            Screen s = (Screen) screenStack.firstElement();
            s.onHide();

            // check the flag before removing
            boolean transparent = s.transparent;

            // overlaying screen isn't required
            screenStack.removeElement(s);
            s.onDispose();
            System.gc();

            // prepare the new top screen
            s = (Screen) screenStack.firstElement();
            // If the stack becomes empty, firstElement throws and the outer catch skips onStart
            // and the redraw.
            s.onShow();

            // redraw the back buffer from the first screen that draws into it
            if (transparent) {
                int len = screenStack.size();
                for (int i = 0; i < len; i++) {
                    Screen sc = (Screen) screenStack.elementAt(i);
                    if (sc.transparent) {
                        sc.drawRecords(backBuffer.getGraphics(), getScreenWidth(), getScreenHeight());
                        break;
                    }
                }
            }

            // start new screen
            s.onStart();

            // repaint using the back-up buffers
            requestRedraw();

        } catch (Exception e) {
        }
    }

    /**
     * Replaces the top-most screen on the stack. The new screen is only shown
     * if the specified key is found in the list of screens.
     */
    static public final synchronized void replaceScreen(String key, Object args) {
        // notify current top screen of hiding
        try {
            // notify current screen of pending deactivation
            Screen s = (Screen) screenStack.firstElement();
            // The top screen is removed even when the key turns out to be unknown, so an invalid
            // key acts like a pop with no redraw.
            s.onHide();

            // overlaying screen isn't required
            screenStack.removeElement(s);
            s.onDispose();
            System.gc();
        } catch (Exception e) {
        }

        // locate the screen and move to front of stack
        Screen s = (Screen) screens.get(key);
        if (s != null) {
            // enter the screen
            s.enter(args);

            // prepare the screen
            s.onShow();

            // add screen to the front of the vector
            screenStack.insertElementAt(s, 0);

            // ensure the back buffer contains a record of all the screens below this one
            if (s.transparent) {
                s.drawRecords(backBuffer.getGraphics(), getScreenWidth(), getScreenHeight());
            }

            // start the new screen
            s.onStart();

            // repaint using the back-up buffers
            requestRedraw();
        }
    }

    /**
     * Clears the screen stack and brings on the screen of the given key.
     * This will release all retained screens.
     * <p>
     * If the specified key is not found the current screen list will still be
     * emptied, so this is equivalent to 'clearStack' when given an invalid key.
     */
    static public final synchronized void clearAndShowScreen(String key, Object args) {
        // An exception thrown by one screen's onHide or onDispose stops the loop and leaves the
        // rest of the stack in place.
        try {
            // pop all screens from top going down
            while (screenStack.size() > 0) {
                // notify current screen of pending deactivation
                Screen s = (Screen) screenStack.firstElement();
                s.onHide();

                // overlaying screen isn't required
                screenStack.removeElement(s);
                s.onDispose();
            }
            System.gc();
        } catch (Exception e) {
        }

        // locate the screen and move to front of stack
        Screen s = (Screen) screens.get(key);
        if (s != null) {
            // enter the screen
            s.enter(args);

            // prepare the screen
            s.onShow();

            // add screen to the front of the vector
            screenStack.insertElementAt(s, 0);

            // ensure the back buffer contains a record of all the screens below this one
            if (s.transparent) {
                s.drawRecords(backBuffer.getGraphics(), getScreenWidth(), getScreenHeight());
            }

            // start the new screen
            s.onStart();

            // repaint using the back-up buffers
            requestRedraw();
        }
    }

    /**
     * Starts the timer processing and sets up an event to tick every 200ms.
     * This event is sent to the screens to handle animation.
     * This method increments the number of timer users so it can use reference
     * counting to work out if it needs to start the timers or leave them
     * running. All calls to this method should be matched with a call to 
     * the stopTimer() method.
     * @see #stopTimer
     */
    static public final void startTimer() {
        // if we have no timer running
        if (timerUsers == 0) {

            // start application timer
            timer = new Timer();
            // The first tick comes 200 ms after scheduling and then one every 200 ms. Ticks run on
            // the Timer thread while the stack can change on other threads.
            timer.schedule(new TimerTask() {

                public final void run() {
                    // send timer events to the screens, stopping if one handles it
                    if (timerUsers > 0) {
                        Screen[] stack = copyStack();
                        for (int i = 0; i < stack.length; i++) {
                            Screen s = stack[i];
                            if (s.tick()) {
                                break;
                            }
                        }
                    }

                }
            }, 200, 200);
        }

        // increase count
        timerUsers++;
    }

    /**
     * Decrements the number of timer users to keep track of whether the timer
     * should still be running. This variable is never allowed to go negative.
     * When it reaches zero it actually cancels the timer (any future calls to 
     * startTimer will re-schedule it).
     * @see #startTimer
     */
    static public final void stopTimer() {
        // The count never drops below zero, so an extra stopTimer call does nothing; every
        // startTimer needs exactly one matching stopTimer.
        if (timerUsers > 0) {
            // decrement the number of timer clients
            timerUsers--;
            // if we hit 0 we've stopped using the timer
            if (timerUsers <= 0) {
                timerUsers = 0;
                // actually stop the timer
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Notifies the device that the MIDlet has finished.
     */
    static public final void exitApp() {

        // notify the midlet that the application should stop
        midlet.notifyDestroyed();
    }

    /**
     * Converts a device key code into one of the game's key codes. Soft keys
     * and number keys are taken directly - otherwise we use the mapping
     * provided by Canvas.getGameAction.
     */
    public static final int mapKey(int key) {
        // look for keycodes not supported by Canvas.getGameAction
        switch (key) {
            // -7 and -6 are the soft key codes this mapping expects; on devices that use different
            // codes these keys fall through to getGameAction.
            case -7:
                // right soft key
                return 23;

            case -6:
                // left soft key
                return 24;

            case Canvas.KEY_POUND:
                return 21;

            case Canvas.KEY_STAR:
                return 20;

            // Number keys map to 10 through 19 and * and # map to 20 and 21, so a game code is
            // never 0, which is reserved for an unmapped key.
            case Canvas.KEY_NUM0:
                return 10;

            case Canvas.KEY_NUM1:
                return 11;

            case Canvas.KEY_NUM2:
                return 12;

            case Canvas.KEY_NUM3:
                return 13;

            case Canvas.KEY_NUM4:
                return 14;

            case Canvas.KEY_NUM5:
                return 15;

            case Canvas.KEY_NUM6:
                return 16;

            case Canvas.KEY_NUM7:
                return 17;

            case Canvas.KEY_NUM8:
                return 18;

            case Canvas.KEY_NUM9:
                return 19;

            default:
                // The directions map to 1 up, 2 down, 3 left and 4 right, and fire maps to 5; any
                // other game action returns 0 and the event is dropped.
                switch (canvas.getGameAction(key)) {
                    case Canvas.UP:
                        return 1;
                    case Canvas.LEFT:
                        return 3;
                    case Canvas.RIGHT:
                        return 4;
                    case Canvas.DOWN:
                        return 2;

                    case Canvas.FIRE:
                        return 5;
                }
        }

        // could not convert the key
        return 0;
    }
    
     /**
     * Repaints the canvas immediately.
     */
    static public final void repaintScreen() {
        // schedule a repaint
        canvas.repaint();

        // force immediate repaint
        canvas.serviceRepaints();
    }

    /**
     * Requests that all active screens (starting from the first screen that
     * draws into the back buffer) be redrawn.
     */
    static public final void requestRedraw() {
        // mark canvas to redraw all screens
        canvas.redrawPending = true;

        // repaint the screen
        repaintScreen();
    }

    
    // Getters and Setters //////////////////////////////////////////////////////////

    /**
     * Returns the current width of the game screen, in pixels.
     */
    public static final int getScreenWidth() {
        // Fixed values, independent of the real canvas size and of screenWidth and screenHeight.
        return 240;
    }

    /**
     * Returns the current height of the game screen, in pixels.
     */
    public static final int getScreenHeight() {
        return 320;
    }
    
    // Preference methods

    /**
     * Loads records from the RecordStore rather than from input stream
     */
    static final public void loadPrefs() {
        RecordStore rs = null;
        try {
            // open the record store
            rs = RecordStore.openRecordStore("prefs", true);

            // get the first record (only record)
            byte[] prefs = rs.getRecord(1);

            // open an input stream based on the array
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(prefs));
            // A missing record, bad data or a short record all end in resetAll, so the game always
            // starts with a complete set of settings.
            gameState.loadSettings(in);

            // close data stream and record store
            in.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            // close the record store if it was opened, then reset all settings
            try {
                rs.closeRecordStore();
            } catch (Exception ex) {
            }
            gameState.resetAll();
        }
    }

    /**
     * Saves records to a record store rather than to output stream (this method
     * hides exceptions)
     */
    static final public void savePrefs() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(out);

            // write records details out
            gameState.saveSettings(dos);

            // close the stream
            dos.close();

            // grab the bytes representing the record store
            byte[] prefs = out.toByteArray();
            out.close();

            // create a record and write it
            RecordStore rs = RecordStore.openRecordStore("prefs", true);
            // Only record 1 is ever used. setRecord fails on the first save, and addRecord then
            // creates the record, which gets id 1 in a new store.
            try {
                // try setting the first record
                rs.setRecord(1, prefs, 0, prefs.length);
            } catch (InvalidRecordIDException ex) {
                // the first record does not exist yet
                rs.addRecord(prefs, 0, prefs.length);
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            // ignore
        }
    }
    
     /**
     * Resets the loading bar, sizes and positions it and makes it visible.
     */
    static public final void initBar() {
        animFrame = 0;
        animStep = 1;

        // size and position the running segments on the bar
        int screenWidth = getScreenWidth();

        // 240 minus 8 / 2 = 236, and 236 / 8 = 29 pixels per cell, which gives a bar 232 wide.
        barCellWidth = (screenWidth - DISP_GADGET_CELLS / 2) / DISP_CELLS_CHASE;
        // (240 - 232) / 2 = 4, which centres the bar.
        barX = (screenWidth - (barCellWidth * DISP_CELLS_CHASE)) / 2;
        barY = getScreenHeight() - 6;
        barVisible = true;
    }

    /**
     * Makes the bar disappear, assuming it was on the screen. If not, the call
     * will be ignored.
     */
    static public final void hideBar() {
        barVisible = false;
    }

    /**
     * Called by the resource loader to advance the on-screen display bar.
     */
    static public final void advanceBar() {
        // repaint the screen
        repaintScreen();


        // now step the bar
        animFrame += animStep;
        // Bounces between cells 0 and 7 without repeating an end cell. For example, from 7 a step
        // gives 8, which is clamped to 6 and reverses; from 0 a step gives -1, which becomes 1.
        if (animFrame >= DISP_CELLS_CHASE) {
            animFrame = DISP_CELLS_CHASE - 2;
            animStep = -1;
        }
        if (animFrame < 0) {
            animFrame = 1;
            animStep = 1;
        }
    }

    /**
     * Draws a single bouncing block on the screen
     */
    public static final void drawBar(Graphics g) {
        
        if (barVisible) {
            // draw shadow underneath
            g.setColor(0x404080);
            // The 3-pixel track is drawn first, then the moving block is drawn over it at its
            // current cell.
            g.fillRect(barX, barY, barCellWidth * DISP_CELLS_CHASE, 3);

            // draw a single block moving one way across the bar
            g.setColor(0xc0c0ff);
            g.fillRect(barX + animFrame * barCellWidth, barY, barCellWidth, 3);

        }
    }
    
    
    /**
     * Simple method which launches a thread to open the device's internet
     * browser with the specified URL.
     */
    public static final void openUrl(final String url) {
        new Thread() {
            public final void run() {
                try {
                    // launch the browser
                    if (instance.platformRequest(url)) {
                        // The MIDlet exits only when platformRequest returns true, meaning the
                        // platform needs it to close before it can open the URL.
                        exitApp();
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }
}
