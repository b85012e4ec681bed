/*
 * Tests the path from the confirmation screen to the bank's socket and back. Declining must send
 * nothing, confirming sends one SMS with the number encoded, and a datagram arriving for the
 * MIDlet opens a ResultForm with its text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.junit.BeforeClass;
import org.junit.Test;

public class MessageHandlerTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        startAtMainMenu();
    }

    @Test
    public void declineSendsNothingThenConfirmSendsOneSms() throws Exception {
        open("smsINFO", "HALO");
        fill("0811234567");
        assertEquals("smsINFO: INFO HALO 0811234567", confirmation());
        press("TIDAK");
        await(InfoForm.class);
        // assertNothingSent listens for one second, and only a timeout lets it pass.
        assertNothingSent();

        // OK on the InfoForm brings up the same confirmation again, since the fields kept what was
        // typed.
        press("OK");
        assertEquals("smsINFO: INFO HALO 0811234567", confirmation());
        String sms = send();
        assertTrue(sms.matches("INFO HALO [0-9A-F]{32}"));
        assertSent("INFO HALO 0811234567", sms);
        // Confirms that YA produced one message and not two.
        assertNothingSent();
    }

    /**
     * The bank socket is shared with send, which sets its own timeout, so this one-second timeout
     * is set again on every call.
     */
    private static void assertNothingSent() throws Exception {
        bank.setSoTimeout(1000);
        try {
            bank.receive(new DatagramPacket(new byte[1024], 1024));
            throw new AssertionError("an SMS was sent");
        } catch (SocketTimeoutException expected) {
        }
    }

    @Test
    public void replyOpensResultForm() throws Exception {
        byte[] reply = "Saldo Rp 1.000.000".getBytes("UTF-8");
        DatagramSocket socket = new DatagramSocket();
        // The reply goes to the loopback port the MIDlet listens on for the bank's answers.
        socket.send(new DatagramPacket(reply, reply.length, InetAddress.getLoopbackAddress(), 5000));
        socket.close();
        assertEquals("Saldo Rp 1.000.000", text(await(ResultForm.class)));
        press("Back");
        await(MainMenu.class);
    }
}
