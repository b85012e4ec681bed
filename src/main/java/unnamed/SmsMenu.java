/*
 * Offers the smsINFO inquiry types and hands each pick to a newly built InfoForm. Its return
 * screen is set to this list before clearInputs runs on it. TIDAK leaves for StartMIDlet's home
 * screen.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Inquiry menu. Entry n opens a new InfoForm in mode n + 1, in InfoForm's order.
 */
public final class SmsMenu extends List
        implements CommandListener {

    private final StartMIDlet midlet;
    private final Command okCommand;
    private final Command cancelCommand;

    public SmsMenu(StartMIDlet midlet) {
        super("smsINFO", List.IMPLICIT);
        this.midlet = midlet;

        append("PLN", null);
        append("TELKOM", null);
        append("HALO", null);
        append("MATRIX", null);
        append("REK", null);

        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("TIDAK", Command.BACK, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == SELECT_COMMAND || c == okCommand) {
            int selected = getSelectedIndex();

            // getSelectedIndex gives -1 when the list has no selection, and then no form is built.
            if (selected != -1) {
                // A new form is made on every pick, so no typed input carries over from an earlier
                // one; REK at index 4 becomes mode 5.
                InfoForm infoForm = new InfoForm(midlet, selected + 1);
                infoForm.returnScreen = this;
                infoForm.clearInputs();
            }
        } else if (c == cancelCommand) {
            midlet.showHome();
        }
    }
}
