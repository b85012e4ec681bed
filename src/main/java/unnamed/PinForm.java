/*
 * Asks for a new six-digit SMS PIN twice and sends it as a "PIN" request under the "smsADMIN"
 * title. On OK, validatePin returns 0 or a negative error code. A valid PIN goes to
 * startPaymentWithCodes; otherwise a three-second error alert is shown and a background thread
 * brings this form back. resetFields clears both entries and shows the form, and the back command
 * goes to the midlet's home screen.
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

public final class PinForm extends Form
        implements CommandListener, Runnable {

    private final StartMIDlet midlet;
    private final Command cancelCommand;
    private final Command okCommand;
    private TextField pinField,  confirmField;
    /**
     * The alert is created on the first failed check and reused after that.
     */
    public Alert alert;

    public PinForm(StartMIDlet midlet) {
        super("smsADMIN");
        this.midlet = midlet;

        // Each field holds at most 6 characters, numeric only, and PASSWORD masks what is typed.
        pinField = new TextField("", "", 6, TextField.NUMERIC | TextField.PASSWORD);
        confirmField = new TextField("", "", 6, TextField.NUMERIC | TextField.PASSWORD);
        append("Masukkan PIN SMS Baru :");
        append(pinField);
        append("Ulangi PIN SMS Baru :");
        append(confirmField);

        cancelCommand = new Command("TIDAK", Command.BACK, 1);
        okCommand = new Command("OK", Command.OK, 1);
        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        if (c == okCommand) {
            if (validatePin() == 0) {
                sendPin();
            } else {
                if (alert == null) {
                    alert = new Alert("smsADMIN error", null, null, AlertType.ERROR);
                }
                alert.setTimeout(3000);
                alert.setCommandListener(this);
                // validatePin runs again to choose the text. The fields have not changed, so it
                // gives the same code as above.
                switch (validatePin()) {
                    case -1:
                        alert.setString("Verifikasi salah, ulangi input PIN baru !");
                        break;
                    case -2:
                        alert.setString("Panjang PIN harus 6 angka, ulangi input PIN baru !");
                        break;
                    case -3:
                        alert.setString("PIN harus angka bukan karakter, ulangi input PIN baru !");
                        break;
                }
                Display.getDisplay(midlet).setCurrent(alert);
                // The thread sleeps 3000 ms, matching the alert timeout, and then shows this form
                // again.
                new Thread(this).start();

            }
        } else if (c == cancelCommand) {
            midlet.showHome();
        }
    }

    private void sendPin() {
        // The shown text carries the PIN in plain digits; only the sent code passes it through
        // Utils.encode.
        String displayCode = "PIN " + pinField.getString();
        String code = "PIN " + Utils.encode(pinField.getString());

        midlet.startPaymentWithCodes(this, displayCode, code, "smsADMIN");
    }

    /**
     * The checks run in order, and each later failure overwrites the earlier code, so length beats
     * non-numeric, which beats mismatch. For example, PIN "12" with confirmation "13" first gives
     * -1 for the mismatch, then -2 because the length is 2, so the result is -2. An empty PIN
     * fails parseInt (-3) and then the length check, ending at -2.
     */
    private int validatePin() {
        int result = 0;
        if (!pinField.getString().equals(confirmField.getString())) {
            result = -1;
        }
        try {
            // The parsed value is discarded; the call only tests whether the text is a number.
            Integer.parseInt(pinField.getString());
        } catch (NumberFormatException e) {
            result = -3;
        }
        // A numeric field takes a minus sign, which parseInt accepts.
        if (pinField.getString().startsWith("-")) {
            result = -3;
        }
        // The field allows at most 6 characters, so anything shorter than 6 fails and a passing
        // PIN has exactly 6 digits.
        if (pinField.getString().length() < 6) {
            result = -2;
        }
        return result;
    }

    /**
     * Callers use this both to clear the entries and to bring the form on screen.
     */
    public final void resetFields() {
        pinField.setString("");
        confirmField.setString("");
        Display.getDisplay(midlet).setCurrent(this);
    }

    /**
     * An interruption only shortens the wait; the form is shown either way.
     */
    public final void run() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ie) {
        }
        Display.getDisplay(midlet).setCurrent(this);
    }
}
