/*
 * Shows a fixed version and update notice as one text item with a single Back command. Any command
 * on the form returns to the MIDlet's home screen.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class InstructionsForm
extends Form
implements CommandListener {

	private final StartMIDlet midlet;
	private final Command backCommand;

	public InstructionsForm(StartMIDlet midlet) {

		super("Instructions");
		this.midlet = midlet;
		append(new StringItem(null, "BRIMobile versi 1.0 .\n\nUntuk mendapatkan versi terbaru, silakan berkunjung ke http://www.bank.example ."));
		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	/**
	 * Does not check which command fired, because Back is the only one added.
	 */
	public final void commandAction(Command c, Displayable d) {

		midlet.showHome();
	}

}
