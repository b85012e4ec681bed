/*
 * Checks MessageEncoder's Triple DES encoding against Phone's decryptor and probes the limits of
 * the CBC cipher it uses. The first test covers the round trip from digits to 32 hex digits and
 * back. The second shows what init and processBlock refuse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import org.junit.Test;

public class MessageEncoderTest {

    @Test
    public void encodedTextDecryptsToPreparedText() {
        String account = "12345678901234567890";
        String encoded = Utils.encode(account);
        assertTrue(encoded.matches("[0-9A-F]{32}"));
        String plain = Phone.decrypt(encoded);
        // The eight-digit counter plus the 20-digit account fills 28 of the 32 hex digits, so four
        // F digits pad the end.
        assertTrue(plain.matches("[0-9]{8}" + account + "FFFF"));
    }

    @Test
    public void cbcRefusesWrongIvAndShortInput() {
        CbcBlockCipher cipher = new CbcBlockCipher(new DESedeEngine());
        KeyParameter key = new KeyParameter(MessageEncoder.KEY);
        try {
            // Triple DES blocks are 8 bytes, so a 7-byte IV is refused at init.
            cipher.init(true, new ParametersWithIV(key, new byte[7]));
            fail("a 7-byte IV was taken");
        } catch (IllegalArgumentException expected) {
        }
        cipher.init(true, new ParametersWithIV(key, MessageEncoder.IV));
        try {
            // Starting at offset 8 in a 12-byte array leaves 4 bytes, half a block, so the call
            // throws.
            cipher.processBlock(new byte[12], 8, new byte[16], 0);
            fail("a short input buffer was taken");
        } catch (DataLengthException expected) {
            assertEquals("input buffer too short", expected.getMessage());
        }
    }
}
