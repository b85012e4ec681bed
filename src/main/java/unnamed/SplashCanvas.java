package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// -----
// Splash container for MIDlet startup. After displaying the splash image
// for some seconds, constructs application screens and transfers the
// control to the main menu.
//
public final class SplashCanvas extends Canvas implements Runnable {

    /** Parental MIDlet for callbacks. */
    private final StartMIDlet midlet;

    /** Splash image data. */
    private Image splashImage;

    /** Controls splash screen lifetime. */
    private volatile boolean started = false;

    // -----
    // Constructor.
    //
    public SplashCanvas(StartMIDlet midlet) {
        this.midlet = midlet;
        // Starts the timer thread as soon as the canvas is built; a key press may end the splash
        // before the timer does.
        new Thread(this).start();
    }

    // -----
    // Waits up to three seconds, then leaves the splash screen.
    //
    public final void run() {
        synchronized (this) {
            try {
                // A timed pause; an interrupt or early wakeup just ends the splash sooner.
                wait(3000);
            }
            catch (InterruptedException e) {}
        }

        finishSplash();
    }

    // -----
    // Draws a splash screen.
    //
    public final void paint(Graphics g) {
        int width, height;
        Image image;

        width = getWidth();
        height = getHeight();

        g.setColor (0x00ffffff);
        g.fillRect (0, 0, width, height);

        g.setColor (0, 0, 0);
        g.drawRect (1, 1, width - 3, height - 3);
        g.drawRect (2, 2, width - 5, height - 5);
        g.setColor (0x00ffffff);
        g.drawRect (3, 3, width - 7, height - 7);
        g.drawRect (4, 4, width - 9, height - 9);
        g.setColor (0x00ffffff);
        g.drawRect (5, 5, width - 11, height - 11);
        g.drawRect (6, 6, width - 13, height - 13);

        // The image must fit inside the 16-pixel margin left by the frame. Every paint that gets
        // an image starts the worker, which is harmless because initScreens builds screens only
        // once.
        if ((image = loadSplashImage(width - 16, height - 16))
                != null) {
            g.drawImage(image, width / 2, height / 2, Graphics.VCENTER
                | Graphics.HCENTER);
            splashImage = null;

            midlet.startWorker();
        }
    }

    // -----
    // Loads splash image.
    //
    private Image loadSplashImage(int width, int height) {
        if (splashImage == null) {
            // The larger image is used only when the canvas exceeds 236 by 193 pixels, since 236 -
            // 16 = 220 and 193 - 16 = 177.
            if (width > 220 && height > 177) {
                splashImage = StartMIDlet.loadImage (
                    "/bri/delivery/res/splash1.png");
            }
            else {
                splashImage = StartMIDlet.loadImage (
                    "/bri/delivery/res/splash.png");
            }
        }

        return splashImage;
    }

    // -----
    // If some key is pressed on splash screen, skip it and construct
    // the application menu.
    //
    public final void keyPressed(int key) {
        finishSplash();
    }

    // -----
    // Removes splash screen. Completes MIDlet construction and transfers
    // the control to the main menu.
    //
    private synchronized void finishSplash() {
        // The timer and a key press can both arrive; the flag and lock let only the first one show
        // the main menu.
        if (!started) {
            started = true;
            midlet.showMainMenu();
        }
    }
}
