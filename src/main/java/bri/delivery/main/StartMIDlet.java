/*
 * Runs the application's lifecycle and acts as the navigation hub for every screen. startApp shows
 * a splash canvas, which later calls startWorker and showMainMenu; both paths reach initScreens,
 * which builds the main menu, SMS menu, payment mode and message handler once. Other screens are
 * created on their first show call and then cached in fields, so returning to one reuses the same
 * object. All payment requests go through one shared PaymentMode, and shutdown stops the message
 * handler before the MIDlet is destroyed.
 */
package bri.delivery.main;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.DonationMenu;
import unnamed.ZakatMenu;
import unnamed.InstructionsForm;
import unnamed.MainMenu;
import unnamed.MessageHandler;
import unnamed.PaymentBankMenu;
import unnamed.PaymentMenu;
import unnamed.PaymentMode;
import unnamed.PinForm;
import unnamed.PrepaidOperatorList;
import unnamed.SmsMenu;
import unnamed.SplashCanvas;
import unnamed.TransferMenu;

// -----
// MIDlet entry point.
//
public class StartMIDlet extends MIDlet implements Runnable {

    /**
     * Created in initScreens with smsMenu and paymentMode; showHome relies on it, and the payment
     * calls below on paymentMode.
     */
    private MainMenu mainMenu;

    /**
     * Whichever runs first creates this: initScreens or showSmsMenu. The other then reuses it.
     */
    private SmsMenu smsMenu;

    private PinForm pinForm;

    private InstructionsForm instructionsForm;

    /**
     * Each of these stays null until its show method first runs. After that the same instance is
     * shown again, so it keeps whatever the user left on it.
     */
    private PrepaidOperatorList prepaidOperatorList;
    private TransferMenu transferMenu;
    private PaymentMenu paymentMenu;
    private PaymentBankMenu paymentBankMenu;
    private ZakatMenu zakatMenu;
    private DonationMenu donationMenu;

    /**
     * Created and started once in initScreens. shutdown stops it and closes its connection only if
     * it exists.
     */
    private MessageHandler messageHandler;
    private PaymentMode paymentMode;
    /**
     * Read and written only inside the synchronized initScreens, so the worker thread and
     * showMainMenu cannot both build the screens.
     */
    private boolean initialized = false;
    /**
     * Default returned by getSmsPort when the application descriptor has no SMS-Port attribute.
     */
    private String smsPort = "5000";

    // -----
    // Nothing to release on destruction.
    //
    public void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {
    }

    // -----
    // Nothing to do when the application is paused.
    //
    public void pauseApp() {
    }

    // -----
    // Application entry point. Shows the splash screen on first start.
    //
    public void startApp() throws MIDletStateChangeException {
        // Nothing is current only on the first start. After a pause and resume the existing screen
        // stays and the splash is not replayed.
        Display display = Display.getDisplay(this);
        if (display.getCurrent() == null) {
            display.setCurrent(new SplashCanvas(this));
        }
    }

    // -----
    // Creates the main screens once.
    //
    private synchronized void initScreens() {
        if (!initialized) {
            mainMenu = new MainMenu(this);
            smsMenu = new SmsMenu(this);
            paymentMode = new PaymentMode(this);
            messageHandler = new MessageHandler(this);
            // The handler is wired into the payment mode before the handler thread starts.
            paymentMode.handler = messageHandler;
            messageHandler.start();
            // Set only after every object above exists, so a later call skips a complete set.
            initialized = true;
        }
    }

    /**
     * The splash canvas calls this from paint once its image is drawn. run then calls initScreens
     * on a separate thread, so paint does not wait while the screens are built.
     */
    public final void startWorker() {
        new Thread(this).start();
    }

    public final void showMainMenu() {
        // If the worker thread has already built the screens, this call returns at once. Otherwise
        // it waits for the lock or builds them here.
        initScreens();
        Display.getDisplay(this).setCurrent(mainMenu);
    }

    public final void showSmsMenu() {
        if (smsMenu == null) {
            smsMenu = new SmsMenu(this);
        }
        Display.getDisplay(this).setCurrent(smsMenu);
    }

    public final void showInstructions() {
        if (instructionsForm == null) {
            instructionsForm = new InstructionsForm(this);
        }
        Display.getDisplay(this).setCurrent(instructionsForm);
    }

    public final void showHome() {
        Display.getDisplay(this).setCurrent(mainMenu);
    }

    public final void quit() {
        shutdown();
    }

    /**
     * The null check covers quitting before initScreens has run. notifyDestroyed is called
     * directly, without going through destroyApp.
     */
    public final void shutdown() {
        if (messageHandler != null) {
            messageHandler.stopHandler();
            messageHandler.closeConnection();
        }
        notifyDestroyed();
    }

    public final String readProperty(final String name) {
        return getAppProperty(name);
    }

    /**
     * Returns null when the resource cannot be read, and the IOException is swallowed. In that
     * case the splash canvas draws no image and does not call startWorker.
     */
    public static Image loadImage(String name) {
        Image image;

        image = null;
        try {
            image = Image.createImage(name);
        }
        catch (IOException e) {}

        return image;
    }

    public void run() {
        initScreens();
    }

    public final void showPrepaidOperatorList() {
        if (prepaidOperatorList == null) {
            prepaidOperatorList = new PrepaidOperatorList(this);
        }
        Display.getDisplay(this).setCurrent(prepaidOperatorList);
    }

    public final void showTransferMenu() {
        if (transferMenu == null) {
            transferMenu = new TransferMenu(this);
        }
        Display.getDisplay(this).setCurrent(transferMenu);
    }

    public final void showPaymentMenu() {
        if (paymentMenu == null) {
            paymentMenu = new PaymentMenu(this);
        }
        Display.getDisplay(this).setCurrent(paymentMenu);
    }

    /**
     * previousScreen is recorded only when the menu is first created. Later calls keep the first
     * caller as the back target, and the ZAKAT and donation menus work the same way.
     */
    public final void showPaymentBankMenu(Displayable previousScreen) {
        if (paymentBankMenu == null) {
            paymentBankMenu = new PaymentBankMenu(this);
            paymentBankMenu.previousScreen = previousScreen;
        }
        Display.getDisplay(this).setCurrent(paymentBankMenu);
    }

    public final void showZakatMenu(Displayable previousScreen) {
        if (zakatMenu == null) {
            zakatMenu = new ZakatMenu(this);
            zakatMenu.returnScreen = previousScreen;
        }
        Display.getDisplay(this).setCurrent(zakatMenu);
    }

    public final void showDonationMenu(Displayable previousScreen) {
        if (donationMenu == null) {
            donationMenu = new DonationMenu(this, 9);
            donationMenu.returnScreen = previousScreen;
        }
        Display.getDisplay(this).setCurrent(donationMenu);
    }

    public final void startPayment(Displayable nextScreen, String code) {
        // The mode is set on every call because the PaymentMode object is shared by all payment
        // screens.
        paymentMode.mode = PaymentMode.SMS;
        paymentMode.process(nextScreen, code);
    }
    
    public final void startPaymentWithLabel(Displayable nextScreen, String code, String label) {
        // Only this method and startPaymentWithCodes set the label. startPayment leaves whatever
        // label an earlier call stored.
        paymentMode.label = label;
        paymentMode.mode = PaymentMode.SMS;
        paymentMode.process(nextScreen, code);
    }
    
    /**
     * PaymentForm passes the readable string as displayCode. In code, the card, account or
     * customer number has been passed through Utils.encode.
     */
    public final void startPaymentWithCodes(Displayable nextScreen, String displayCode, String code, String label) {
        paymentMode.label = label;
        paymentMode.mode = PaymentMode.SMS;
        paymentMode.process(nextScreen, displayCode, code);
    }
    
    public final String getSmsPort() {
        String value;

        // A value in the descriptor overrides the built-in port. For example, no attribute yields
        // "5000".
        value = readProperty("SMS-Port");
        if (value == null)
            value = smsPort;

        return value;
    }    

    public final void showPinForm(Displayable nextScreen, String code) {
        if (pinForm == null) {
            pinForm = new PinForm(this);
        }
        
        pinForm.resetFields();
    }
}
