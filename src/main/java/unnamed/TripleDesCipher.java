package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.DESedeEngine;

/**
 * Triple DES as a BlockCipher: hands each call on to Bouncy Castle's DESedeEngine. init takes a
 * KeyParameter and passes its data on as the key of the library's own KeyParameter.
 */
public final class TripleDesCipher implements BlockCipher {

	private final DESedeEngine engine = new DESedeEngine();

	public final void init(boolean encrypting, CipherParameters params)
	throws IllegalArgumentException {
		engine.init(encrypting, new org.bouncycastle.crypto.params.KeyParameter(((KeyParameter) params).data));
	}

	public final String getAlgorithmName() {
		return engine.getAlgorithmName();
	}

	public final int getBlockSize() {
		return engine.getBlockSize();
	}

	public final int processBlock(byte[] in, int inOff, byte[] out, int outOff)
	throws DataLengthException, IllegalStateException {
		return engine.processBlock(in, inOff, out, outOff);
	}

	public final void reset() {
		engine.reset();
	}
}
