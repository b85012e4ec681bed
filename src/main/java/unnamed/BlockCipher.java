package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;

/**
 * One-block cipher operation at given offsets. processBlock returns an int count.
 */
public interface BlockCipher {

  void init(boolean encrypting, CipherParameters params) throws
      IllegalArgumentException;

  String getAlgorithmName();

  int getBlockSize();

  int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws
      DataLengthException, IllegalStateException ;

  void reset();
}
