// Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only the members
// that the project calls.
package javax.wireless.messaging;

/**
 * One message sent or received on a MessageConnection.
 */
public interface Message {
}
