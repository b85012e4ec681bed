package unnamed;

/**
 * Adds nothing to CipherException; only the type name differs.
 */
public final class FallbackScreen extends CipherException {
}
