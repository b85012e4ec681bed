/*
 * Collects a phone number for a message template and hands the filled-in message to the MIDlet for
 * payment. setMessage must be called to store the template and add the numeric field. On OK, a
 * valid number is substituted for [NO-HP] twice, once plain and once encoded, and the result is
 * passed on. An invalid number shows an error alert, and a worker thread returns to the form after
 * 2.5 seconds. mode chooses the prompt and error wording, and type chooses the alert title.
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

public final class SendForm
extends Form
implements CommandListener, Runnable {

	private final StartMIDlet midlet;
	private final Command cancelCommand;
	private final Command okCommand;
	private Alert alert;
	private TextField phoneField;
	private String message;
	private String encodedMessage;
	private String errorTitle = "";
	private int mode = 0;
	private int type = 0;

	public SendForm(StartMIDlet midlet, int mode, String title, int type) {

		super(title);
		this.midlet = midlet;
		this.mode = mode;
		this.type = type;
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("TIDAK", Command.BACK, 2);
		setup();
	}

	private void setup() {

		switch (type) {

			case 0:
			  errorTitle = "smsPREPAID error";
			  break;

			default:
			  // For any type other than 0, the title given to the constructor becomes the error
			  // alert's title.
			  errorTitle = this.getTitle();
			  break;
		}

		alert = new Alert("", null, null, AlertType.ERROR);
		alert.setTimeout(5000);
		alert.setCommandListener(this);
		alert.setString("Sending message ...");

		// Accepts at most 13 characters; NUMERIC also allows a leading minus sign, which
		// isPhoneValid rejects.
		phoneField = new TextField("", "", 13, TextField.NUMERIC);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		try {
			if (c == cancelCommand) {
				midlet.showHome();
			} else if (c == okCommand) {
				if (isPhoneValid()) {
					sendMessage();
				} else {
					switch (mode) {
						case 0:
							alert.setString("Nomor HP yang anda masukkan salah !");
							break;
						default:
							alert.setString("Nomor yang anda masukkan salah !");
							break;
					}
					alert.setTitle(errorTitle);
					// The alert would time out after 5 seconds, but the thread started next brings
					// the form back after 2.5 seconds, so the alert normally closes early.
					Display.getDisplay(midlet).setCurrent(alert);
					(new Thread(this)).start();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void sendMessage() {
		// Both strings come from the same template, one with the plain number and one with the
		// encoded number. message keeps the [NO-HP] template for a number corrected after TIDAK.
		String plain = Utils.replace(message, "[NO-HP]", phoneField.getString());
		encodedMessage = Utils.replace(message, "[NO-HP]", Utils.encode(phoneField.getString()));

		// Titles starting with smsPREPAID, as PrepaidAmountList sets them, take the path that also
		// receives the encoded message; every other title sends only the plain one.
		if (this.getTitle().startsWith("smsPREPAID")) {
			midlet.startPaymentWithCodes(this, plain, encodedMessage, "smsPREPAID");
		} else {
			midlet.startPayment(this, plain);
		}
	}

	public final void run() {

		try {
			Thread.sleep(2500);
		} catch (Throwable t) {
			System.out.println("Send caught: ");
			t.printStackTrace();
		}
		Display.getDisplay(midlet).setCurrent(this);
	}

	public final void setMessage(String s) {
		this.deleteAll();
		message = s;

		switch (mode) {
			case 0:
				this.append("Masukkan No. HP Anda");
				break;
			default:
				break;
		}
		this.append(phoneField);
	}

	/**
	 * Rejects empty, signed and all-zero input such as "000".
	 */
	private boolean isPhoneValid() {
		return !Utils.isEmptyOrZero(phoneField);
	}

}
