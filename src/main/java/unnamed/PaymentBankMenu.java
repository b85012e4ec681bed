/*
 * Shows an implicit list of six bank entries for card payments. Selecting an entry opens a fresh
 * PaymentForm whose payment type equals the entry's index, 0 to 5. Cancel returns to
 * previousScreen, which StartMIDlet sets when it creates this menu.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

// -----
// Lists the banks whose cards can be paid and opens the payment form.
//
public final class PaymentBankMenu extends List implements CommandListener {

    /** Parental MIDlet for callbacks. */
    private final StartMIDlet midlet;

    private final Command okCommand;

    private final Command cancelCommand;

    /**
     * This is null until StartMIDlet assigns it, and goBack displays it.
     */
    public Displayable previousScreen;

    public PaymentBankMenu(StartMIDlet midlet) {
        super("smsPAYMENT", IMPLICIT);

        this.midlet = midlet;
                
        append("BRI", null);
        append("CITIBANK", null);
        append("ANZ", null);
        append("RBS", null);
        append("SCB", null);
        append("HSBC", null);      
        
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("TIDAK", Command.CANCEL, 2);

        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    // -----
    // Processes user selection.
    //
    public final void commandAction(Command cmd, Displayable disp) {
        int index;

        // An implicit list fires SELECT_COMMAND when the user presses select. The OK command
        // follows the same path, and -1 means nothing is selected.
        if (cmd == List.SELECT_COMMAND || cmd == okCommand) {
            if ((index = getSelectedIndex()) != -1) {
                // Each index is passed straight through as the form's payment type. For example,
                // the fourth entry, index 3, opens type 3.
                switch (index) {
                    case 0:
                        openPaymentForm(0);
                        break;
                    case 1:
                        openPaymentForm(1);
                        break;
                    case 2:
                        openPaymentForm(2);
                        break;
                    case 3:
                        openPaymentForm(3);
                        break;
                    case 4:
                        openPaymentForm(4);
                        break;
                    case 5:
                        openPaymentForm(5);
                        break;
                }
            }
        }
        else if (cmd == cancelCommand) {
            goBack();
        }
    }

    private void goBack() {
        Display.getDisplay(midlet).setCurrent(previousScreen);
    }

    private void openPaymentForm(int paymentType) {
        PaymentForm paymentForm;

        // A new form is built on every selection, so no entries carry over from an earlier
        // payment. previousScreen must be set before resetFields, because resetFields also makes
        // the form current and cancel would otherwise have no target.
        paymentForm = new PaymentForm(midlet, paymentType);
        paymentForm.previousScreen = this;
        paymentForm.resetFields();
    }
}
