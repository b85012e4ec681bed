// Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only the members
// that the project calls.
package javax.wireless.messaging;

/**
 * A message whose payload is text.
 */
public interface TextMessage extends Message {

    String getPayloadText();

    void setPayloadText(String data);
}
