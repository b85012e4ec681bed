package unnamed;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Cipher block chaining over another BlockCipher. Each block is combined with the previous
 * ciphertext block, or with the IV for the first block.
 */
public final class CbcBlockCipher implements BlockCipher {
	private byte[] iv;
	private byte[] cbcV;
	private byte[] cbcNextV;
	private int blockSize;
	private BlockCipher cipher = null;
	private boolean encrypting;

	/**
	* Basic constructor.
	*
	* @param cipher the block cipher to be used as the basis of the
	* CBC mode.
	*/
	public CbcBlockCipher(BlockCipher cipher)  {
		this.cipher = cipher;
		blockSize = cipher.getBlockSize();
		// All three buffers use the wrapped cipher's block size, and init rejects an IV of any
		// other length.
		iv = new byte[blockSize];
		cbcV = new byte[blockSize];
		cbcNextV = new byte[blockSize];
  }

	/**
	   * Initialise the cipher and, possibly, the initialisation vector (IV).
	   *
	   * @param encrypting if true the cipher is initialised for
	   *  encryption, if false for decryption.
	   * @param params the key and other data required by the cipher.
	   *
	   * @exception IllegalArgumentException if the params argument is
	   * inappropriate.
	   */
	public final void init(boolean encrypting, CipherParameters params)
	throws IllegalArgumentException {
	  this.encrypting = encrypting;
	  // Without ParametersWithIV, the previously stored IV stays in use. In both branches the
	  // chain restarts from the IV before the wrapped cipher is initialised.
	  if (params instanceof ParametersWithIV) {
		ParametersWithIV ivParam = (ParametersWithIV) params;
		byte[] iv = ivParam.getIV();
		if (iv.length != blockSize) {
		  throw new IllegalArgumentException(
			  "initialisation vector must be the same length as block size");
		}
		System.arraycopy(iv, 0, this.iv, 0, iv.length);
		reset();
		cipher.init(encrypting, ivParam.getParameters());
	  }
	  else {
		reset();
		cipher.init(encrypting, params);
	  }
	}

	public final String getAlgorithmName() {
	  return cipher.getAlgorithmName() + "/CBC";
	}

	public final int getBlockSize() {
	  return cipher.getBlockSize();
	}

	public final int processBlock(byte[] in, int inOff, byte[] out, int outOff)
	  throws DataLengthException, IllegalStateException {
	  return (encrypting) ? encryptBlock(in, inOff, out, outOff) :
		  decryptBlock(in, inOff, out, outOff);
	}

	/**
	 * Restarts chaining, so the next block is combined with the IV again.
	 */
	public final void reset() {
	  System.arraycopy(iv, 0, cbcV, 0, iv.length);
	  cipher.reset();
	}

	/**
	* Implements the CBC encryption algorithm on one block and updates
	* the CBC buffer.
	*
	* @param src the plaintext source buffer.
	* @param srcPos the offset within <code>src</code> to start reading at.
	* @param dest the ciphertext destination buffer.
	* @param destPos the offset within <code>dest</code> to start writing
	* at.
	*
	* @exception DataLengthException if the input buffer is too
	* short.
	*/
	private int encryptBlock(byte[] src, int srcPos, byte[] dest, int destPos)
		throws DataLengthException, IllegalStateException {

		int count = -1;

		if (srcPos + blockSize > src.length) {
			throw new DataLengthException("input buffer too short");
		}

		// cbcV is XORed in place, so for now it holds plaintext XOR previous block.
		for (int n = 0; n < blockSize; n++) {
			cbcV[n] ^= src[srcPos+n];
		}

		count = cipher.processBlock(cbcV, 0, dest, destPos);

		// The new ciphertext becomes the next chaining value. dest needs blockSize bytes from
		// destPos, and only the input length is checked.
		System.arraycopy(dest, destPos, cbcV, 0, cbcV.length);

		return count;
	}

	/**
	* Implements the CBC decryption algorithm on one block and updates
	* the CBC buffer.
	*
	* @param src the ciphertext source buffer.
	* @param srcPos the offset within <code>src</code> to start reading
	* at.
	* @param dest the plaintext destination buffer.
	* @param destPos the offset within <code>dest</code> to start
	* writing at.
	*
	* @exception DataLengthException if the input buffer is too short.
	*/
	private int decryptBlock(byte[] src, int srcPos, byte[] dest, int destPos)
		throws DataLengthException, IllegalStateException {

		int count = -1;

		if (srcPos + blockSize > src.length) {
			throw new DataLengthException("input buffer too short");
		}
		// The ciphertext is saved before decrypting so that it survives when src and dest share a
		// buffer.
		System.arraycopy(src, srcPos, cbcNextV, 0, blockSize);

		count = cipher.processBlock(src, srcPos, dest, destPos);

		for (int i = 0; i < blockSize; i++) {
			dest[destPos+i] ^= cbcV[i];
		}

		// Swapping instead of copying makes the saved ciphertext the chaining value and reuses the
		// old array.
		byte[] tmp = cbcV;
		cbcV = cbcNextV;
		cbcNextV = tmp;

		return count;
	}

}
