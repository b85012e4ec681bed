package unnamed;

/**
 * Checked exception that carries no message or cause.
 */
public class CipherException
  extends Exception {
  public CipherException() {
  }
}
