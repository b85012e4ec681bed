/*
 * Shows the top-level payment list of eight entries and routes each choice either to a PaymentForm
 * with a fixed mode or to a submenu opened through the midlet. DPLK, PLN, TELKOM, HALO and MATRIX
 * open forms with modes 6, 11, 12, 13 and 14. INFAK/KURBAN, credit and ZAKAT go to midlet methods,
 * which receive this list as the calling screen. The back command goes to the midlet's home
 * screen.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class PaymentMenu extends List
        implements CommandListener {

    private final StartMIDlet midlet;
    private final Command okCommand;
    private final Command cancelCommand;

    public PaymentMenu(StartMIDlet midlet) {
        super("smsPAYMENT", List.IMPLICIT);
        this.midlet = midlet;

        append("DPLK BRI", null);
        append("INFAK/KURBAN", null);
        append("K.KREDIT / KTA", null);
        append("PLN", null);
        append("TELKOM", null);
        append("ZAKAT", null);
        append("HALO", null);
        append("MATRIX", null);

        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("TIDAK", Command.BACK, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // An IMPLICIT list fires SELECT_COMMAND on selection, so it is handled the same way as OK.
        if (c == SELECT_COMMAND || c == okCommand) {
            int selected = -1;

            if ((selected = getSelectedIndex()) != -1) {

                // The indices follow the order of the append calls in the constructor. Reordering
                // those entries means renumbering these cases.
                switch (selected) {
                    case 0: // DPLK BRI
                        openPaymentForm(6);
                        break;
                    case 1: // INFAK/KURBAN
                        openInfakMenu();
                        break;
                    case 2: // Kredit
                        openCreditMenu();
                        break;
                    case 3: // PLN
                        openPaymentForm(11);
                        break;
                    case 4: // TELKOM
                        openPaymentForm(12);
                        break;
                    case 5: // ZAKAT
                        openZakatMenu();
                        break;
                    case 6: // HALO
                        openPaymentForm(13);
                        break;
                    case 7: // MATRIX
                        openPaymentForm(14);
                        break;
                }
            }
        } else if (c == cancelCommand) {
            // Back always goes home rather than to a stored previous screen.
            midlet.showHome();
        }
    }

    private void openCreditMenu() {
        midlet.showPaymentBankMenu(this);
    }

    private void openZakatMenu() {
        midlet.showZakatMenu(this);
    }

    private void openInfakMenu() {
       midlet.showDonationMenu(this);
    }

    /**
     * Each selection builds a new PaymentForm and sets this list as its previousScreen before
     * calling resetFields.
     */
    private void openPaymentForm(int mode) {
        PaymentForm paymentForm = new PaymentForm(midlet, mode);
        paymentForm.previousScreen = this;
        paymentForm.resetFields();
    }
}
