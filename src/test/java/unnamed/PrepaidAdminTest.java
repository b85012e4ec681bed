/*
 * Covers the prepaid top-up and PIN-change screens. It checks the operator's amount list, the
 * confirmation and SMS for a top-up, and the check on the phone number. It also checks each rule a
 * new PIN must pass before it is sent. Every test starts from the main menu and returns there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PrepaidAdminTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        startAtMainMenu();
    }

    @Test
    public void prepaidTopUpIsConfirmedAndSent() throws Exception {
        open("smsPREPAID", "XL");
        List amounts = await(PrepaidAmountList.class);
        assertEquals("smsPREPAID-XL", amounts.getTitle());
        assertEquals(4, amounts.size());
        assertEquals("25.000", amounts.getString(0));
        assertEquals("200.000", amounts.getString(3));
        // TIDAK on the amount list returns to the main menu, so the next open starts from there
        // again.
        press("TIDAK");
        open("smsPREPAID", "SIMPATI/AS", "50.000");
        fill("089876543210");
        assertEquals("smsPREPAID: PULSA 089876543210 50.000", confirmation());
        // Back on the form, a corrected number replaces the first one.
        press("TIDAK");
        fill("081234567890");
        assertEquals("smsPREPAID: PULSA 081234567890 50.000", confirmation());
        String sms = send();
        // The amount is the last word of the SMS and is sent as listed, dots included, with no
        // encoding.
        assertEquals(" 50.000", sms.substring(sms.length() - 7));
        assertSent("PULSA 081234567890 50.000", sms);
    }

    @Test
    public void emptyOrZeroPhoneShowsItsAlert() throws Exception {
        open("smsPREPAID", "MENTARI", "25.000");
        Form form = fill("");
        assertEquals("Nomor HP yang anda masukkan salah !", alertThenBack(form));
        fill("0000");
        assertEquals("Nomor HP yang anda masukkan salah !", alertThenBack(form));
        press("TIDAK");
        // TIDAK on the phone-number form goes straight to the main menu, past the amount and
        // operator lists.
        await(MainMenu.class);
    }

    @Test
    public void newPinIsConfirmedAndSent() throws Exception {
        open("smsADMIN");
        // The new PIN and its repeat are two fields, and the request carries only one copy.
        fill("123456", "123456");
        assertEquals("smsADMIN: PIN 123456", confirmation());
        assertSent("PIN 123456", send());
    }

    @Test
    public void badPinShowsItsAlert() throws Exception {
        open("smsADMIN");
        // A PIN that differs from its repeat gives the verification alert.
        Form form = fill("123456", "654321");
        assertEquals("Verifikasi salah, ulangi input PIN baru !", alertThenBack(form));
        fill("12345", "12345");
        assertEquals("Panjang PIN harus 6 angka, ulangi input PIN baru !", alertThenBack(form));
        // A short PIN is reported before a mismatch.
        fill("12345", "99999");
        assertEquals("Panjang PIN harus 6 angka, ulangi input PIN baru !", alertThenBack(form));
        // A leading minus gives six characters that are not all digits, so the alert is about
        // characters and not length.
        fill("-12345", "-12345");
        assertEquals("PIN harus angka bukan karakter, ulangi input PIN baru !", alertThenBack(form));
        press("TIDAK");
        await(MainMenu.class);
    }
}
