// Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only the members
// that the project calls.
package javax.wireless.messaging;

/**
 * Told when a message arrives on a server connection; the message is then read with receive().
 */
public interface MessageListener {

    void notifyIncomingMessage(MessageConnection conn);
}
