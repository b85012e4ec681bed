package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Transfer form. Type 0 transfers to a BRI account; type 6 to another bank, so it also asks for
 * the bank code.
 */
public final class TransferFormScreen extends Form
        implements CommandListener, Runnable {

    private final StartMIDlet midlet;
    private final Command cancelCommand;
    private final Command okCommand;
    private TextField bankCodeField,  accountField,  amountField;
    private Alert alert;
    private int type = 0;

    public TransferFormScreen(StartMIDlet midlet, int type) {
        super("smsTRANSFER");
        this.midlet = midlet;
        this.type = type;

        bankCodeField = new TextField("", "", 3, TextField.NUMERIC);
        amountField = new TextField("", "", 12, TextField.NUMERIC);

        if (type == 6) {
            accountField = new TextField("", "", 20, TextField.NUMERIC);
            append("Masukkan Kode Bank :");
            append(bankCodeField);
        } else {
            accountField = new TextField("", "", 15, TextField.NUMERIC);
        }
        append("Masukkan Rek Tujuan :");
        append(accountField);
        append("Masukkan Jumlah Transfer :");
        append(amountField);

        cancelCommand = new Command("TIDAK", Command.BACK, 1);
        okCommand = new Command("OK", Command.OK, 1);
        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            int result = validateInput();

            if (result == 0) {
                sendTransfer();
            } else {
                if (alert == null) {
                    alert = new Alert("smsTRANSFER", null, null, AlertType.ERROR);
                }
                alert.setTimeout(3000);
                alert.setCommandListener(this);
                if (result == -1) {
                    alert.setString("No Rek atau Kode Bank yang anda masukkan salah !");
                } else {
                    alert.setString("Jumlah transfer yang anda masukkan salah !");
                }
                Display.getDisplay(midlet).setCurrent(alert);
                new Thread(this).start();
            }
        } else if (c == cancelCommand) {
            midlet.showTransferMenu();
        }
    }

    private void sendTransfer() {
        // The bank code, empty for type 0, is joined to the account as InfoForm's REK does; only
        // the account is encoded.
        String bankCode = bankCodeField.getString();
        String amount = " " + amountField.getString();
        String displayCode = "TRANSFER " + bankCode + accountField.getString() + amount;
        String code = "TRANSFER " + bankCode + Utils.encode(accountField.getString()) + amount;

        midlet.startPaymentWithCodes(this, displayCode, code, "smsTRANSFER");
    }

    /**
     * Returns 0 when valid, -1 for an empty, zero or signed account or bank code, -2 for an empty,
     * zero or signed amount.
     */
    private int validateInput() {
        int result = 0;
        if (Utils.isEmptyOrZero(accountField) || (type == 6 && Utils.isEmptyOrZero(bankCodeField))) {
            result = -1;
        } else if (Utils.isEmptyOrZero(amountField)) {
            result = -2;
        }
        return result;
    }

    /**
     * Clears the fields and shows this form.
     */
    public final void show() {
        bankCodeField.setString("");
        accountField.setString("");
        amountField.setString("");
        Display.getDisplay(midlet).setCurrent(this);
    }

    /**
     * Waits out the alert's 3000 ms timeout, then shows this form again.
     */
    public final void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ie) {
        }
        Display.getDisplay(midlet).setCurrent(this);
    }
}
