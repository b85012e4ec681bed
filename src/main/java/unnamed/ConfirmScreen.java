package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The ZAKAT list: index 0 opens a new PaymentForm of type 7 (DOMPET DHUAFA) and index 1 of type 8
 * (YBM).
 */
public final class ConfirmScreen extends List
        implements CommandListener {

    private final StartMIDlet midlet;
    private final Command okCommand;
    private final Command cancelCommand;
    /**
     * The caller must assign this; cancel shows it as it is.
     */
    public Displayable previousScreen;

    public ConfirmScreen(StartMIDlet midlet) {
        super("smsPAYMENT", List.IMPLICIT);
        this.midlet = midlet;

        append("DOMPET DHUAFA", null);
        append("YBM", null);

        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("TIDAK", Command.BACK, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == SELECT_COMMAND || c == okCommand) {
            int selected = getSelectedIndex();

            if (selected != -1) {
                PaymentForm paymentForm = new PaymentForm(midlet, 7 + selected);
                paymentForm.previousScreen = this;
                paymentForm.resetFields();
            }
        } else if (c == cancelCommand) {
            Display.getDisplay(midlet).setCurrent(previousScreen);
        }
    }
}
