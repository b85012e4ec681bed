/*
 * Shows a two-item list and turns the chosen item into a PaymentForm whose mode is the
 * constructor's firstType for the first item and firstType + 1 for the second. OK and list
 * selection take the same path, and the back command shows whatever screen the caller stored in
 * returnScreen. This class never assigns returnScreen; it only reads it.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Two-entry donation list where index 0 opens a new PaymentForm with mode firstType and index 1
 * with the next mode: 9 and 10 for INFAK/KURBAN.
 */
public class DonationMenu extends List
        implements CommandListener {

    private final StartMIDlet midlet;
    private final Command okCommand;
    private final Command cancelCommand;
    public Displayable returnScreen;
    private final int firstType;

    public DonationMenu(StartMIDlet midlet, int firstType) {
        super("smsPAYMENT", List.IMPLICIT);
        this.midlet = midlet;
        this.firstType = firstType;

        append("DOMPET DHUAFA", null);
        append("YBM", null);

        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("TIDAK", Command.BACK, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // An IMPLICIT list fires SELECT_COMMAND when an item is chosen, so picking an item and
        // pressing OK both reach this branch.
        if (c == SELECT_COMMAND || c == okCommand) {
            int selected = -1;

            // -1 means no item is selected, and nothing is opened.
            if ((selected = getSelectedIndex()) != -1) {
                switch (selected) {
                    case 0:
                        openPaymentForm(firstType);
                        break;
                    case 1:
                        openPaymentForm(firstType + 1);
                        break;
                }
            }
        } else if (c == cancelCommand) {
            returnToPrevious();
        }
    }

    private void returnToPrevious() {
        Display.getDisplay(midlet).setCurrent(returnScreen);
    }

    private void openPaymentForm(int mode) {
        PaymentForm paymentForm = new PaymentForm(midlet, mode);
        // The link back to this list is set before resetFields runs.
        paymentForm.previousScreen = this;
        paymentForm.resetFields();
    }
}
