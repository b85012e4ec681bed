/*
 * Shows a three-entry transfer menu. Index 0 opens a TransferFormScreen built with 0, index 1 one
 * built with 6, and index 2 shows a BankSelectList. Cancel returns to the main menu through
 * StartMIDlet. showBankCodesFrom and returnToMenu are public so screens handed this menu, such as
 * the BankSelectList built here, can switch back to code lists or to this menu.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

// -----
// Transfer menu: transfer between BRI accounts, to other banks, or show
// the bank code list.
//
public final class TransferMenu extends List implements CommandListener {

    /** Parental MIDlet for callbacks. */
    private final StartMIDlet midlet;

    /** Menu commands. */
    private final Command cancelCommand, okCommand;

    /**
     * A new list replaces this reference every time bank codes are shown. The previous instance is
     * not reused.
     */
    private BankSelectList bankCodeScreen;

    // -----
    // Constructor.
    //
    public TransferMenu(StartMIDlet midlet) {
        super("smsTRANSFER", List.IMPLICIT);

        this.midlet = midlet;

        append("ANTAR REK. BRI", null);
        append("REK. BANK LAIN", null);
        append("DAFTAR KODE BANK", null);        

        cancelCommand = new Command("TIDAK", Command.CANCEL, 1);
        okCommand = new Command("OK", Command.OK, 2);

        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    // -----
    // Processes user selection.
    //
    public final void commandAction(Command cmd, Displayable disp) {
        int index;

        // The select key on an implicit list and the OK command are handled the same way. -1 means
        // nothing is selected.
        if (cmd == List.SELECT_COMMAND || cmd == okCommand) {
            if ((index = getSelectedIndex()) != -1) {
                switch (index) {
                    case 0:
                        openBankTransfer();
                        break;
                    case 1:
                        openOtherBankTransfer();
                        break;

                    case 2:
                        showBankCodes();
                        break;                    

                    // With three entries the index is always 0 to 2. This branch runs only if more
                    // entries are appended.
                    default:
                        openBankTransfer();
                        break;
                }
            }
        }
        else if (cmd == cancelCommand) {
            midlet.showHome();
        }
    }

    private void openBankTransfer() {
        // A new form is built on each selection, so no input is carried over from a previous
        // transfer.
        new TransferFormScreen(midlet, 0).show();
    }

    private void openOtherBankTransfer() {
        new TransferFormScreen(midlet, 6).show();
    }

    private void showBankCodes() {
        bankCodeScreen = new BankSelectList(this, 0);
        Display.getDisplay(midlet).setCurrent(bankCodeScreen);
    }

    /**
     * Works like showBankCodes but passes the given index to the BankSelectList constructor
     * instead of 0.
     */
    public final void showBankCodesFrom(int index) {
        bankCodeScreen = new BankSelectList(this, index);
        Display.getDisplay(midlet).setCurrent(bankCodeScreen);
    }
    
    /**
     * Redisplays this same menu instance, keeping its current selection.
     */
    public final void returnToMenu() {
        Display.getDisplay(midlet).setCurrent(this);
    }
}
