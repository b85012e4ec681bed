/*
 * Drives the smsINFO screens through Phone against the running MIDlet, which the class starts once
 * at its main menu. Each test opens its entries from the main menu and leaves the MIDlet there
 * again. The tests check the confirmation text, that the number in the sent SMS decrypts back to
 * what was typed, and the alert shown for each bad number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

public class InfoTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        startAtMainMenu();
    }

    @Test
    public void plnInquiryIsConfirmedAndSent() throws Exception {
        open("smsINFO", "PLN");
        fill("123456789012");
        assertEquals("smsINFO: INFO PLN 123456789012", confirmation());
        String sms = send();
        // The first nine characters stay plain, because only the number after the prefix is
        // encoded.
        assertEquals("INFO PLN ", sms.substring(0, 9));
        assertSent("INFO PLN 123456789012", sms);
    }

    @Test
    public void rekJoinsBankCodeAndAccount() throws Exception {
        open("smsINFO", "REK");
        fill("002", "1234");
        assertEquals("smsINFO: INFO REK 0021234", confirmation());
        // TIDAK on the confirmation goes back to the REK form, where the same fields are filled
        // again.
        press("TIDAK");
        // The account field takes up to 20 digits, past the range of a long.
        fill("002", "98765432109876543210");
        assertEquals("smsINFO: INFO REK 00298765432109876543210", confirmation());
        press("TIDAK");
        await(InfoForm.class);
        // TIDAK on the form returns to SmsMenu, its return screen, and TIDAK there returns to the
        // main menu.
        press("TIDAK");
        await(SmsMenu.class);
        press("TIDAK");
        await(MainMenu.class);
    }

    @Test
    public void emptyOrZeroNumbersShowTheModesAlert() throws Exception {
        open("smsINFO", "TELKOM");
        // Empty, all-zero and sign-only numbers all give the same alert, and alertThenBack waits
        // until the form is back before the next fill.
        Form form = fill("");
        assertEquals("No Pelanggan yang anda masukkan salah !", alertThenBack(form));
        fill("0000");
        assertEquals("No Pelanggan yang anda masukkan salah !", alertThenBack(form));
        fill("-");
        assertEquals("No Pelanggan yang anda masukkan salah !", alertThenBack(form));
        press("TIDAK");
        // The previous TIDAK left SmsMenu showing, so REK is opened without the smsINFO step.
        open("REK");
        form = fill("002", "");
        // For REK the message also names the bank code, and an all-zero code with a valid account
        // fails in the same way.
        assertEquals("NoRek atau Kode Bank yang anda masukkan salah !", alertThenBack(form));
        fill("000", "1234");
        assertEquals("NoRek atau Kode Bank yang anda masukkan salah !", alertThenBack(form));
        press("TIDAK");
        await(SmsMenu.class);
        press("TIDAK");
        await(MainMenu.class);
    }
}
