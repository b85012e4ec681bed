/*
 * Builds a one-screen inquiry form whose label and input fields depend on mode, then sends an
 * "INFO" request through the midlet. Pressing OK runs validateInput. When it returns 0,
 * sendInquiry builds a readable string and an encoded string and passes both to
 * startPaymentWithCodes. Otherwise an error alert is shown and a short-lived thread shows this
 * form again after three seconds. clearInputs empties the current mode's fields and shows the
 * form, and the back command shows returnScreen.
 */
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

public final class InfoForm extends Form
        implements CommandListener, Runnable {

    private final StartMIDlet midlet;
    private final Command cancelCommand;
    private final Command okCommand;
    private TextField defaultNumberField,  amountField;
    private Alert alert;
    private int mode = 0;  // 1=PLN, 2=Telkom, 3=HALO, 4=MATRIX, 5=REK
    public Displayable returnScreen;
    private TextField plnField,  telkomField,  haloField,  matrixField,  accountField,  bankCodeField;

    public InfoForm(StartMIDlet midlet, int mode) {
        super("smsINFO");
        this.midlet = midlet;
        this.mode = mode;

        // The third argument caps each field's length; for example, the bank code takes at most 3
        // digits and the account number at most 20.
        defaultNumberField = new TextField("", "", 16, TextField.NUMERIC);
        amountField = new TextField("", "", 12, TextField.NUMERIC);
        plnField = new TextField("", "", 12, TextField.NUMERIC);
        telkomField = new TextField("", "", 15, TextField.NUMERIC);
        haloField = new TextField("", "", 13, TextField.NUMERIC);
        matrixField = new TextField("", "", 13, TextField.NUMERIC);
        accountField = new TextField("", "", 20, TextField.NUMERIC);
        bankCodeField = new TextField("", "", 3, TextField.NUMERIC);

        // Only writes the mode to standard output; the screen does not depend on it.
        System.out.print(mode);

        // Any mode outside 1 to 5 falls to the default branch and gets the generic customer-number
        // field.
        switch (this.mode) {
            case 1:
                append("Masukkan Nomor Pelanggan :");
                append(plnField);
                break;
            case 2:
                System.out.print(mode);
                append("Masukkan Kode Area dan Nomor Telepon :");
                append(telkomField);
                break;
            case 3:
                append("Masukkan Nomor Kartu HALO Anda :");
                append(haloField);
                break;
            case 4:
                append("Masukkan Nomor Kartu MATRIX Anda :");
                append(matrixField);
                System.out.print(mode);
                break;
            case 5:
                System.out.print(mode);
                append("Masukkan Kode Bank :");
                append(bankCodeField);
                append("Masukkan Rek Tujuan :");
                append(accountField);
                break;
            default:
                append("Masukkan Nomor Pelanggan :");
                append(defaultNumberField);
                break;
        }
        cancelCommand = new Command("TIDAK", Command.BACK, 1);
        okCommand = new Command("OK", Command.OK, 1);
        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            // validateInput is called again below to choose the message. Nothing changes the
            // fields in between, so both calls return the same code.
            if (validateInput() == 0) {
                sendInquiry();
            } else {
                // The alert is built on the first failure and reused for later ones.
                if (alert == null) {
                    alert = new Alert("smsINFO", null, null, AlertType.ERROR);
                }
                // The 3000 ms timeout matches the 3000 ms sleep in run.
                alert.setTimeout(3000);
                // Commands from the alert reach commandAction but match neither okCommand nor
                // cancelCommand, so they do nothing there. The thread started below brings the
                // form back.
                alert.setCommandListener(this);
                switch (validateInput()) {
                    case -1:
                        // Modes 1 to 4 share one message, mode 5 names both the account and the
                        // bank code, and any other mode gets the card-number wording.
                        switch (mode) {
                            case 1:
                                alert.setString("No Pelanggan yang anda masukkan salah !");
                                break;
                            case 2:
                                alert.setString("No Pelanggan yang anda masukkan salah !");
                                break;
                            case 3:
                                alert.setString("No Pelanggan yang anda masukkan salah !");
                                break;
                            case 4:
                                alert.setString("No Pelanggan yang anda masukkan salah !");
                                break;
                            case 5:
                                alert.setString("NoRek atau Kode Bank yang anda masukkan salah !");
                                break;
                            default:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                        }
                        break;
                    case -2:
                        // validateInput only returns -2 in the default mode.
                        alert.setString("Jumlah pembayaran yang anda masukkan salah !");
                        break;
                }
                Display.getDisplay(midlet).setCurrent(alert);
                // run waits 3000 ms on this new thread and then makes this form current again.
                new Thread(this).start();
            }
        } else if (c == cancelCommand) {
            returnToPrevious();
        }
    }

    private void returnToPrevious() {
        Display.getDisplay(midlet).setCurrent(returnScreen);
    }

    private void sendInquiry() {
        // displayCode is the readable text and code carries the number through Utils.encode. The
        // default mode has no case, so both initial values are passed on unchanged.
        String displayCode = "";
        String code = "";
        switch (mode) {
            case 1:
                displayCode = "INFO PLN " + plnField.getString();
                code = "INFO PLN " + Utils.encode(plnField.getString());
                break;
            case 2:
                displayCode = "INFO TELKOM " + telkomField.getString();
                code = "INFO TELKOM " + Utils.encode(telkomField.getString());
                break;
            case 3:
                displayCode = "INFO HALO " + haloField.getString();
                code = "INFO HALO " + Utils.encode(haloField.getString());
                break;
            case 4:
                displayCode = "INFO MATRIX " + matrixField.getString();
                code = "INFO MATRIX " + Utils.encode(matrixField.getString());
                break;
            case 5:
                // Bank code and account are joined without a separator, and only the account is
                // encoded: bank code "002" with account "1234" shows "INFO REK 0021234".
                displayCode = "INFO REK " + bankCodeField.getString() + accountField.getString();
                code = "INFO REK " + bankCodeField.getString() + Utils.encode(accountField.getString());
                break;
        }
        // This form is passed as the calling screen, together with both strings and the "smsINFO"
        // title.
        midlet.startPaymentWithCodes(this, displayCode, code, "smsINFO");
    }

    /**
     * Returns 0 when valid, -1 for a missing, signed or zero number and -2 for a missing, signed or
     * zero amount. All-zero input such as "0000" is rejected.
     */
    private int validateInput() {
        // Only the fields shown for the current mode are checked.
        int result = 0;
        switch (mode) {
            case 1:
                if (Utils.isEmptyOrZero(plnField)) {
                    result = -1;
                }
                break;
            case 2:
                if (Utils.isEmptyOrZero(telkomField)) {
                    result = -1;
                }
                break;
            case 3:
                if (Utils.isEmptyOrZero(haloField)) {
                    result = -1;
                }
                break;
            case 4:
                if (Utils.isEmptyOrZero(matrixField)) {
                    result = -1;
                }
                break;
            case 5:
                // The account is checked before the bank code, and both failures give -1, so the
                // alert cannot say which of the two was wrong.
                if (Utils.isEmptyOrZero(accountField)) {
                    result = -1;
                } else if (Utils.isEmptyOrZero(bankCodeField)) {
                    result = -1;
                }
                break;
            default:
                if (Utils.isEmptyOrZero(defaultNumberField)) {
                    result = -1;
                } else if (Utils.isEmptyOrZero(amountField)) {
                    result = -2;
                }
                break;
        }

        return result;
    }

    /**
     * Each branch empties the current mode's input fields and then makes this form current, so a
     * call both clears and shows the form. Mode 5 also clears amountField, which is not on screen
     * in that mode.
     */
    public final void clearInputs() {
        switch (mode) {
            case 1:
                plnField.setString("");
                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 2:
                telkomField.setString("");
                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 3:
                haloField.setString("");
                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 4:
                matrixField.setString("");
                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 5:
                bankCodeField.setString("");
                accountField.setString("");
                amountField.setString("");
                Display.getDisplay(midlet).setCurrent(this);
                break;
            default:
                defaultNumberField.setString("");
                amountField.setString("");
                Display.getDisplay(midlet).setCurrent(this);
                break;
        }
    }

    /**
     * If the sleep is interrupted, the wait just ends early and the form is still shown.
     */
    public final void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ie) {
        }
        Display.getDisplay(midlet).setCurrent(this);
    }
}
