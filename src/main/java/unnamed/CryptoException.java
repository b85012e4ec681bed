/*
 * Checked exception with only a no-argument constructor, so it carries no message.
 */
package unnamed;

public class CryptoException
  extends Exception {
  public CryptoException() {
  }
}
