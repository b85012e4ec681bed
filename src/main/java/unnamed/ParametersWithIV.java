package unnamed;

import org.bouncycastle.crypto.CipherParameters;

/**
 * Pairs an IV with the wrapped cipher's parameters. The IV length must equal the block size.
 */
public final class ParametersWithIV
implements CipherParameters {

  public byte[] iv;
  public CipherParameters parameters;

}
