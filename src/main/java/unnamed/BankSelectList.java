/*
 * Shows one page of sixteen bank-code entries as an implicit list, chosen by a group number from 0
 * to 4, with back and next commands. Pressing next asks the controller to show the following
 * group, wrapping from 4 back to 0. Pressing back hands control to the controller's menu. Each
 * page is a separate list object whose entries are fixed in the constructor, so moving between
 * pages is left entirely to the controller's showBankCodesFrom.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class BankSelectList
extends List
implements CommandListener {

	/**
	 * Receives both navigation requests; the list holds no reference to any other page.
	 */
	private final TransferMenu controller;
	private final Command backCommand;
	private final Command nextCommand;
	/**
	 * Set once in the constructor; it decides both the entries shown and, through (group + 1) % 5,
	 * the page that next requests.
	 */
	private int group;  // current group of bank codes displayed

	public BankSelectList(TransferMenu controller, int group) {
		super("smsTRANSFER", List.IMPLICIT);
		this.controller = controller;
		this.group = group;
		// Back has priority 1 and next priority 2, so devices that order commands by priority
		// place KEMBALI first.
		backCommand = new Command("KEMBALI", Command.BACK, 1);
		nextCommand = new Command("LANJUT", Command.OK, 2);
		addCommand(backCommand);
		addCommand(nextCommand);
		// Registered so that commandAction sees both commands; the implicit list's select action
		// is not handled there, so choosing an entry on its own does nothing.
		setCommandListener(this);

		// Each case appends exactly sixteen entries in non-decreasing code order; a few codes
		// appear twice with different names.
		switch (group) {
			case 0:
				append("002 - BRI", null);
				append("008 - MANDIRI", null);
				append("009 - BNI", null);
				append("011 - DANAMON", null);
				append("013 - PERMATA", null);
				append("014 - BCA", null);
				append("016 - BII", null);
				append("019 - PANIN", null);
				append("022 - NIAGA", null);
				append("022 - LIPPO", null);
				append("023 - BUANA", null);
				append("028 - NISP", null);
				append("030 - AMEX", null);
				append("031 - CITIBANK", null);
				append("036 - BANK WINDU", null);
				append("041 - HSBC", null);
				break;
			case 1:
				append("042 - TOKYO", null);
				append("050 - SCB", null);
				append("052 - RBS", null);
				append("054 - CAPITAL", null);
				append("076 - BUMI ARTHA", null);
				append("087 - EKONOMI", null);
				append("089 - RABOBANK", null);
				append("093 - IFI", null);
				append("097 - MAYAPADA", null);
				append("110 - JABAR BANTEN", null);
				append("111 - DKI", null);
				append("112 - DIY", null);
				append("113 - JATENG", null);
				append("114 - JATIM", null);
				append("115 - BPD JAMBI", null);
				append("116 - BPD ACEH", null);
				break;
			case 2:
				append("117 - BPD SUMUT", null);
				append("118 - NAGARI", null);
				append("119 - BPD RIAU", null);
				append("120 - SUMSEL", null);
				append("121 - BPD LAMPUNG", null);
				append("122 - BPD KALSEL", null);
				append("123 - KALBAR", null);
				append("124 - BPD KALTIM", null);
				append("125 - BPD KALTENG", null);
				append("126 - BPD SULSEL", null);
				append("127 - SULUT", null);
				append("128 - BANK NTB", null);
				append("129 - BPD BALI", null);
				append("130 - BANK NTT", null);
				append("131 - BPD MALUKU", null);
				append("132 - BPD PAPUA", null);
				break;
			case 3:
				append("133 - BPD BENGKULU", null);
				append("134 - BANK SULTENG", null);
				append("135 - BPD SULTRA", null);
				append("145 - BNP", null);
				append("145 - NUSANTARA PRHYANGAN", null);
				append("146 - SWADESI", null);
				append("147 - MUAMALAT", null);
				append("151 - MESTIKA", null);
				append("153 - SINARMAS", null);
				append("161 - GANESHA", null);
				append("167 - KESAWAN", null);
				append("200 - BTN", null);
				append("212 - HS 1906", null);
				append("426 - MEGA", null);
				append("441 - BUKOPIN", null);
				append("451 - BSM", null);
				break;
			case 4:
				append("472 - JASA JAKARTA", null);
				append("485 - BUMIPUTERA", null);
				append("494 - ATM AGRO", null);
				append("498 - INDOMONEX", null);
				append("501 - BANK ROYAL", null);
				append("506 - SYARIAH MEGA", null);
				append("513 - BANK INA", null);
				append("535 - BANK KESEJAHTERAAN", null);
				append("536 - UIB", null);
				append("542 - ARTOS INDONESIA", null);
				append("553 - MAYORA", null);
				append("555 - B.INDEX", null);
				append("558 - BANK EKSEKUTIF", null);
				append("566 - VICTORIA", null);
				append("626 - BANK MEGA", null);
				append("950 - COMMONWEALTH", null);
				break;
			// Reached for any group outside 0 to 4 and shows the same entries as group 0; next
			// still uses (group + 1) % 5, so a group of 7 requests page 3.
			default:
				append("002 - BRI", null);
				append("008 - MANDIRI", null);
				append("009 - BNI", null);
				append("011 - DANAMON", null);
				append("013 - PERMATA", null);
				append("014 - BCA", null);
				append("016 - BII", null);
				append("019 - PANIN", null);
				append("022 - NIAGA", null);
				append("022 - LIPPO", null);
				append("023 - BUANA", null);
				append("028 - NISP", null);
				append("030 - AMEX", null);
				append("031 - CITIBANK", null);
				append("036 - BANK WINDU", null);
				append("041 - HSBC", null);
				break;
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == nextCommand) {
			// Wraps after the last page: from group 4, (4 + 1) % 5 gives 0, so the first page
			// follows the last.
			controller.showBankCodesFrom((group + 1) % 5);
			// Only prints the requested group to the console and plays no part in navigation.
			System.out.print((group + 1) % 5);
		} else if (c == backCommand) {
			// Only these two commands are acted on; any other command is ignored.
			controller.returnToMenu();
		}
	}

}
