/*
 * Builds the top-level implicit list and routes each pick to the StartMIDlet method that shows
 * that service's screen. A pick arrives either as the list's implicit SELECT_COMMAND or as the OK
 * soft key, and both reach the same switch on the selected index. Exit calls quit on the MIDlet
 * instead.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The main menu: one entry per service screen that StartMIDlet opens, and the exit command.
 */
public final class MainMenu extends List
        implements CommandListener {

    private final StartMIDlet midlet;
    private final Command okCommand;
    private final Command exitCommand;

    public MainMenu(StartMIDlet midlet) {
        super("SMS Banking", List.IMPLICIT);
        this.midlet = midlet;

        // The append order fixes the indices of the switch in commandAction.
        append("smsINFO", null);
        append("smsTRANSFER", null);
        append("smsPAYMENT", null);
        append("smsPREPAID", null);
        append("smsADMIN", null);
        append("Instructions", null);

        okCommand = new Command("OK", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 2);
        addCommand(okCommand);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // Both the implicit select and the OK key lead here, so either one acts on the highlighted
        // entry.
        if (c == SELECT_COMMAND || c == okCommand) {
            // An index outside 0 to 5, such as -1 when nothing is selected, matches no case and
            // does nothing.
            switch (getSelectedIndex()) {
                case 0:
                    midlet.showSmsMenu();
                    break;
                case 1:
                    midlet.showTransferMenu();
                    break;
                case 2:
                    midlet.showPaymentMenu();
                    break;
                case 3:
                    midlet.showPrepaidOperatorList();
                    break;
                case 4:
                    midlet.showPinForm(this, null);
                    break;
                case 5:
                    midlet.showInstructions();
                    break;
            }
        } else if (c == exitCommand) {
            midlet.quit();
        }
    }
}
