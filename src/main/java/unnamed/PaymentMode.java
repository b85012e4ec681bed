package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Confirmation before a request leaves. It shows the plain text; YA hands the text to send to the
 * MessageHandler, TIDAK shows the previous screen again.
 */
public final class PaymentMode extends Form
        implements CommandListener {

    /** The request is sent as an SMS. */
    public static final int SMS = 1;

    private final StartMIDlet midlet;
    private final Command okCommand;
    private final Command cancelCommand;
    private Displayable nextScreen;
    private String code;
    public int mode;
    public String label = "";
    /** Set by StartMIDlet when it starts the handler. */
    public MessageHandler handler;

    public PaymentMode(StartMIDlet midlet) {
        super("");
        this.midlet = midlet;

        okCommand = new Command("YA", Command.OK, 1);
        cancelCommand = new Command("TIDAK", Command.BACK, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void process(Displayable nextScreen, String code) {
        process(nextScreen, code, code);
    }

    /**
     * displayCode is shown to the user; code is what YA sends.
     */
    public final void process(Displayable nextScreen, String displayCode, String code) {
        this.nextScreen = nextScreen;
        this.code = code;
        setTitle(label);
        deleteAll();
        append(displayCode);
        Display.getDisplay(midlet).setCurrent(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            if (mode == SMS) {
                handler.addMessage(code);
            }
        } else if (c == cancelCommand) {
            Display.getDisplay(midlet).setCurrent(nextScreen);
        }
    }
}
