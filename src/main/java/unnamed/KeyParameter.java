package unnamed;

import org.bouncycastle.crypto.CipherParameters;

// -----
// Holds a private copy of a byte array as cipher parameters.
//
public final class KeyParameter implements CipherParameters
{
    /** Byte array. */
    public byte[] data;

    // -----
    // Constructor for byte array.
    //
    public KeyParameter (byte[] data) {
        // A null array throws NullPointerException on data.length.
        this (data, 0, data.length);
    }

    // -----
    // Constructor for byte array offset / length.
    //
    private KeyParameter (byte[] data, int offset, int length) {
        // Copies the bytes so that later changes to the caller's array leave this holder
        // unchanged.
        this.data = new byte [length];
        System.arraycopy (data, offset, this.data, 0, length);
    }
}
