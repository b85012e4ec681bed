/*
 * Runs a background thread that sends queued text entries as SMS to one number, read from the
 * SMS-Number application property, and reads incoming SMS on the MIDlet's port. Callers enqueue
 * entries with addMessage, and the platform calls notifyIncomingMessage. Both change shared state
 * and call notify, which wakes run. run first drains the outgoing queue and then performs one
 * receive for each pending arrival. Sending shows a progress alert, and a received text opens a
 * ResultForm. stopHandler ends the loop at its next check, and closeConnection detaches the
 * listener and closes the port.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

public final class MessageHandler
extends Thread
implements MessageListener, CommandListener {

	private StartMIDlet midlet;
	private MessageConnection connection;
	private TextMessage textMessage;
	private Message receivedMessage;
	private boolean running;
	/**
	 * Counts arrivals the platform has signalled but that have not yet been read; it is
	 * incremented in notifyIncomingMessage and decremented after each receive, both under this
	 * object's lock.
	 */
	private int pendingCount;
	private Vector queue;
	private Alert alert;
	private String address;
	private Command exitCommand;

	public MessageHandler(StartMIDlet midlet) {
		this.midlet = midlet;
		queue = new Vector();
		running = true;
		// Built once, so every outgoing message goes to this single address.
		address = "sms://" + midlet.readProperty("SMS-Number");
		exitCommand = new Command("KEMBALI", Command.EXIT, 1);
		alert = new Alert("SMS", "Sending message ...", null, null);
		// FOREVER keeps the alert up until the user presses KEMBALI or another screen replaces it.
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(exitCommand);
		alert.setCommandListener(this);
	}

	/**
	 * Queues an entry for sending and wakes run().
	 */
	public final synchronized void addMessage(String entry) {
		queue.addElement(entry);
		notify();
	}

	public final void run() {
		System.out.println("MessageHandler.run()");
		if (connect()) {
			while (running) {
				synchronized (this) {
					// Waits only when nothing is queued or pending; without this check, a notify
					// that arrived before the wait would be lost and the thread could sleep with
					// work waiting.
					if (queue.size() == 0 && pendingCount == 0) {
						try {
							wait();
						} catch (InterruptedException e) {}
					}
				}

				while (queue.size() > 0) {
					// Reads the head before removing it, so entries go out in the order addMessage
					// queued them.
					sendMessage((String) queue.firstElement());
					queue.removeElementAt(0);
				}

				// Performs one receive per notification: the listener callback only signals, and
				// the blocking receive runs here on this thread.
				while (pendingCount > 0) {
					receiveMessage();
					synchronized (this) {
						pendingCount--;
					}
				}
			}
		} else {
			// If the port cannot be opened, the whole MIDlet exits.
			midlet.notifyDestroyed();
		}
	}

    private boolean connect() {
		try {
			System.out.println("MessageHandler.connect()");
			connection = (MessageConnection) Connector.open("sms://:" + midlet.getSmsPort());
			connection.setMessageListener(this);
			return true;

		} catch (Exception ex) {
			System.out.println("messagehandler: " + ex.toString());
			return false;
		}
    }

	private void sendMessage(String entry) {
		alert.setString("Sending message ...");
		Display.getDisplay(midlet).setCurrent(alert);
		try {
			textMessage = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE, address);
			textMessage.setPayloadText(entry);
			connection.send(textMessage);
			System.out.println("MessageHandler.send()" + entry);
			// On success the home screen replaces the alert; on failure the alert stays up with
			// its text changed.
			midlet.showHome();
		} catch (Exception ex) {
			System.out.println("messagehandler: " + ex.toString());
			alert.setString("Message not sent");
		}
	}

	private void receiveMessage() {
		try {
			receivedMessage = connection.receive();
			// Messages that are not text are read and then dropped.
			if (receivedMessage instanceof TextMessage) {
				TextMessage tm = (TextMessage) receivedMessage;
				System.out.println("MessageHandler.receive() : " + tm.getPayloadText());
				ResultForm form = new ResultForm(midlet);
				form.setText(tm.getPayloadText());
				Display.getDisplay(midlet).setCurrent(form);
			}
		} catch (Exception ex) {
			System.out.println("messagehandler: " + ex.toString());
		}
	}

    public final synchronized void notifyIncomingMessage(MessageConnection c) {
		pendingCount++;
		notify();
    }

    public final void closeConnection() {
		if (connection != null) {
			try {
				connection.setMessageListener(null);
				connection.close();
			} catch (Exception ex) {
				System.out.println("messagehandler: " + ex.toString());
			}
		}
    }

    public final synchronized void stopHandler() {
		running = false;
    }

	public final void commandAction(Command c, Displayable d) {
		try {
			if(c == exitCommand) {
				midlet.showHome();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
