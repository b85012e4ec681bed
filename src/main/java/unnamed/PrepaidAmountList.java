/*
 * Lists top-up amounts for one operator, chosen by index through setOperator, which clears and
 * refills both the entries and the title. Selecting an entry or pressing OK builds a SendForm and
 * shows it. Its message template is "PULSA [NO-HP] " followed by the chosen amount text, and the
 * placeholder is later filled with the phone number typed into that form. TIDAK returns to the
 * home screen.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class PrepaidAmountList
extends List
implements CommandListener {

	private int selectedOperator;
	private StartMIDlet midlet;
	private Command okCommand;
	private Command cancelCommand;
	private SendForm sendForm;

	public PrepaidAmountList(StartMIDlet midlet) {

		super("smsPREPAID", List.IMPLICIT);
		this.midlet = midlet;
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("TIDAK", Command.BACK, 2);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		if (c == List.SELECT_COMMAND || c == okCommand) {
			// A new form is built on every selection, so no typed number carries over; with
			// nothing selected, the form is shown without a template or phone field.
			sendForm = new SendForm(midlet, 0, getTitle(), 0);
			int n = getSelectedIndex();
			if (n != -1) {
				String s = getString(n);
				sendForm.setTitle(this.getTitle());
				// For example, picking 100.000 under case 2 gives "PULSA [NO-HP] 100.000".
				sendForm.setMessage("PULSA [NO-HP] " + s);
			}
			Display.getDisplay(midlet).setCurrent(sendForm);
		} else if (c == cancelCommand) {
			midlet.showHome();
		}
	}

	public final void setOperator(int operator) {

		selectedOperator = operator;
		// Cleared first so that switching operators never leaves the previous amounts behind; an
		// index outside 0 to 3 leaves the list empty and keeps the previous title.
		deleteAll();

		switch (selectedOperator) {

			case 0:
				this.setTitle("smsPREPAID-SIM/AS");
				this.append("50.000", null);
				this.append("100.000", null);
				this.append("150.000", null);
				this.append("200.000", null);
				this.append("300.000", null);
				this.append("500.000", null);
				this.append("1.000.000", null);
				break;

			case 1:
				this.setTitle("smsPREPAID-MENTARI");
				this.append("25.000", null);
				this.append("50.000", null);
				this.append("100.000", null);
				this.append("250.000", null);
				this.append("500.000", null);
				this.append("1.000.000", null);
				break;

			case 2:
				this.setTitle("smsPREPAID-XL");
				this.append("25.000", null);
				this.append("50.000", null);
				this.append("100.000", null);
				this.append("200.000", null);
				break;

			case 3:
					this.setTitle("smsPREPAID-IM3");
					this.append("25.000", null);
					this.append("50.000", null);
					this.append("75.000", null);
					this.append("100.000", null);
					this.append("150.000", null);
					this.append("200.000", null);
					this.append("500.000", null);
					this.append("1.000.000", null);
					break;
			default:
					break;
		}

	}

}
