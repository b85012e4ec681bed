package unnamed;

import org.bouncycastle.crypto.RuntimeCryptoException;

// -----
// Thrown when an input buffer is shorter than a block, with an optional message.
//
public final class DataLengthException extends RuntimeCryptoException {

    public DataLengthException() {
    }

    /**
     * Passes the message to RuntimeCryptoException; this class adds no state.
     */
    public DataLengthException(String msg) {
        super(msg);
    }
}
