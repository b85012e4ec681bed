package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Triple DES as a BlockCipher: hands each call on to Bouncy Castle's DESedeEngine. init takes a
 * DataHolder whose data is the key.
 */
public final class TripleDesCipher implements BlockCipher {

	private final DESedeEngine engine = new DESedeEngine();

	public final void init(boolean encrypting, CipherParameters params)
	throws IllegalArgumentException {
		engine.init(encrypting, new KeyParameter(((DataHolder) params).data));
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
