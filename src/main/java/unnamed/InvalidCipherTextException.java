package unnamed;

/**
 * Adds nothing to CryptoException; only the type name differs.
 */
public final class InvalidCipherTextException extends CryptoException {
}
