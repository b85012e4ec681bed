package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import org.junit.Test;

public class MessageEncoderTest {

    @Test
    public void encodedTextDecryptsToPreparedText() {
        String account = "12345678901234567890";
        String encoded = Utils.encode(account);
        assertTrue(encoded.matches("[0-9A-F]{32}"));
        String plain = Phone.decrypt(encoded);
        assertTrue(plain.matches("[0-9]{8}" + account + "FFFF"));
    }

    @Test
    public void cbcRefusesWrongIvAndShortInput() {
        CbcBlockCipher cipher = new CbcBlockCipher(new DESedeEngine());
        ParametersWithIV params = new ParametersWithIV();
        params.parameters = new KeyParameter(MessageEncoder.KEY);
        params.iv = new byte[7];
        try {
            cipher.init(true, params);
            fail("a 7-byte IV was taken");
        } catch (IllegalArgumentException expected) {
        }
        params.iv = MessageEncoder.IV;
        cipher.init(true, params);
        try {
            cipher.processBlock(new byte[12], 8, new byte[16], 0);
            fail("a short input buffer was taken");
        } catch (DataLengthException expected) {
            assertEquals("input buffer too short", expected.getMessage());
        }
    }
}
