/*
 * Offers four operators. On select or OK it passes the chosen index to a PrepaidAmountList and
 * shows that list; TIDAK returns home.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class PrepaidOperatorList
extends List
implements CommandListener {

	private StartMIDlet midlet;
	private Command okCommand;
	private Command cancelCommand;
	private PrepaidAmountList amountList;

	public PrepaidOperatorList(StartMIDlet midlet) {

		super("smsPREPAID", List.IMPLICIT);
		this.midlet = midlet;
		append("SIMPATI/AS", null);
		append("MENTARI", null);
		append("XL", null);
		append("IM3 SMART", null);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("TIDAK", Command.BACK, 2);
		addCommand(okCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == List.SELECT_COMMAND || c == okCommand) {
			// Created once and reused, so each later choice refills the same amount list through
			// setOperator.
			if (amountList == null) {
				amountList = new PrepaidAmountList(midlet);
			}
			// Indexes 0 to 3 follow the order of the entries appended in the constructor and match
			// the cases in setOperator; with no selection, the amount list is shown as it was last
			// filled.
			int n = getSelectedIndex();
			if (n != -1) {
				switch (n) {
					case 0:
						amountList.setOperator(0);
						break;
					case 1:
						amountList.setOperator(1);
						break;
					case 2:
						amountList.setOperator(2);
						break;
					case 3:
						amountList.setOperator(3);
						break;
					default:
						break;
				}
			}
			Display.getDisplay(midlet).setCurrent(amountList);
		} else if (c == cancelCommand) {
			midlet.showHome();
		}
	}

}
