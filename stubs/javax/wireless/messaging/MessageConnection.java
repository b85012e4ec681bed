// Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only the members
// that the project calls.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * A connection that sends and receives messages. "sms://:port" opens a server connection that
 * also receives; "sms://number" a client connection that sends to that number.
 */
public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type, String address);

    void send(Message msg) throws IOException;

    Message receive() throws IOException;

    void setMessageListener(MessageListener listener) throws IOException;
}
