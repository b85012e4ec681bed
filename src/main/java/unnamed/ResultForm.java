/*
 * Untitled form that shows text added through setText and returns to the home screen on any
 * command.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public final class ResultForm
extends Form
implements CommandListener {

	private final StartMIDlet midlet;
	private final Command backCommand;
	private String text = "";

	public ResultForm(StartMIDlet midlet) {

		super("");
		this.midlet = midlet;
		backCommand = new Command("Back", Command.BACK, 1);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {

		midlet.showHome();
	}

	/**
	 * Each call appends a new item rather than replacing the last one, so two calls show both
	 * texts.
	 */
	public final void setText(String text) {

		this.text = text;
		append(new StringItem(null, this.text));
	}

}
