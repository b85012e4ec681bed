package unnamed;

import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Encodes the numbers that a request carries: the 32 hex digits from prepare are taken as 16
 * bytes, encrypted with Triple DES in CBC mode and returned as 32 upper-case hex digits.
 */
public final class MessageEncoder {

	/** Triple DES key shared with the bank's side. */
	static final byte[] KEY = {
		(byte) 0x3A, (byte) 0x91, (byte) 0x5C, (byte) 0x27, (byte) 0xE4, (byte) 0x0B, (byte) 0x7F, (byte) 0xC8,
		(byte) 0x62, (byte) 0xD5, (byte) 0x1E, (byte) 0xA9, (byte) 0x34, (byte) 0x8D, (byte) 0xF0, (byte) 0x57,
		(byte) 0x19, (byte) 0xBE, (byte) 0x43, (byte) 0x6A, (byte) 0xC1, (byte) 0x2F, (byte) 0x98, (byte) 0x75
	};

	/** Initialisation vector, one Triple DES block. */
	static final byte[] IV = {
		(byte) 0x5E, (byte) 0x13, (byte) 0xA7, (byte) 0x4C, (byte) 0x82, (byte) 0xF9, (byte) 0x36, (byte) 0xDB
	};

	private static final String HEX = "0123456789ABCDEF";

	/**
	 * The eight-digit counter, then the digits, padded with F or cut to 32 hex digits.
	 */
	public static String prepare(String s) {
		return Utils.pad(Utils.timestamp(8) + s, 32);
	}

	public String encode(String s) {
		byte[] data = new byte[s.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}

		ParametersWithIV params = new ParametersWithIV(new KeyParameter(KEY), IV);
		CbcBlockCipher cipher = new CbcBlockCipher(new DESedeEngine());
		cipher.init(true, params);

		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i += cipher.getBlockSize()) {
			cipher.processBlock(data, i, out, i);
		}

		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < out.length; i++) {
			hex.append(HEX.charAt((out[i] >> 4) & 0x0F)).append(HEX.charAt(out[i] & 0x0F));
		}
		return hex.toString();
	}
}
