package unnamed;

/**
 * Marker for the parameters that BlockCipher.init takes.
 */
public interface CipherParameters {
}
