/*
 * Walks every payment path from the main menu through Phone. It compares the confirmation text
 * with what decode recovers from the SMS and checks the alert for each kind of bad field. pay does
 * one whole round for one path. The phone is started once for the class, so each test has to end
 * on the main menu, which send reaches after YA.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

public class PaymentTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        startAtMainMenu();
    }

    /** Opens the path from the main menu, fills the form and checks the confirmation and the SMS. */
    private static void pay(String[] path, String[] input, String shown, String sent) throws Exception {
        open(path);
        fill(input);
        assertEquals(shown, text(await(PaymentMode.class)));
        // decode leaves plain words unchanged and replaces each encoded word with its digits, less
        // the counter and the F padding, so the expected SMS reads like the confirmation.
        assertEquals(sent, decode(send()));
    }

    @Test
    public void eachPaymentIsConfirmedAndSent() throws Exception {
        // For DPLK the first field is the participant number and the second the amount, and both
        // come back unchanged after decoding.
        pay(new String[] {"smsPAYMENT", "DPLK BRI"}, new String[] {"1234567", "100000"},
            "BAYAR DPLK 1234567 100000", "BAYAR DPLK 1234567 100000");
        pay(new String[] {"smsPAYMENT", "K.KREDIT / KTA", "BRI"}, new String[] {"1234567890123456", "50000"},
            "BAYAR BRI 1234567890123456 50000", "BAYAR BRI 1234567890123456 50000");
        pay(new String[] {"smsPAYMENT", "K.KREDIT / KTA", "HSBC"}, new String[] {"4000123412341234", "75000"},
            "BAYAR HSBC 4000123412341234 75000", "BAYAR HSBC 4000123412341234 75000");
        pay(new String[] {"smsPAYMENT", "PLN"}, new String[] {"123456789012"},
            "BAYAR PLN 123456789012", "BAYAR PLN 123456789012");
        pay(new String[] {"smsPAYMENT", "TELKOM"}, new String[] {"021555123"},
            "BAYAR TELKOM 021555123", "BAYAR TELKOM 021555123");
        pay(new String[] {"smsPAYMENT", "HALO"}, new String[] {"0811234567"},
            "BAYAR HALO 0811234567", "BAYAR HALO 0811234567");
        pay(new String[] {"smsPAYMENT", "MATRIX"}, new String[] {"0815234567"},
            "BAYAR MATRIX 0815234567", "BAYAR MATRIX 0815234567");
    }

    @Test
    public void zakatAndInfakSendTheirCodes() throws Exception {
        // The confirmation shows only ZAKAT and the amount, while the SMS adds the recipient's
        // code, DD or YBM, so the shown and sent texts differ here.
        pay(new String[] {"smsPAYMENT", "ZAKAT", "DOMPET DHUAFA"}, new String[] {"100000"},
            "BAYAR ZAKAT 100000", "BAYAR ZAKAT DD 100000");
        pay(new String[] {"smsPAYMENT", "ZAKAT", "YBM"}, new String[] {"200000"},
            "BAYAR ZAKAT 200000", "BAYAR ZAKAT YBM 200000");
        // INFAK/KURBAN works the same way, with INFAQ in both the confirmation and the SMS.
        pay(new String[] {"smsPAYMENT", "INFAK/KURBAN", "DOMPET DHUAFA"}, new String[] {"300000"},
            "BAYAR INFAQ 300000", "BAYAR INFAQ DD 300000");
        pay(new String[] {"smsPAYMENT", "INFAK/KURBAN", "YBM"}, new String[] {"400000"},
            "BAYAR INFAQ 400000", "BAYAR INFAQ YBM 400000");
        // TIDAK on the ZAKAT list goes back to the payment menu.
        open("smsPAYMENT", "ZAKAT");
        press("TIDAK");
        await(PaymentMenu.class);
        press("TIDAK");
        await(MainMenu.class);
    }

    @Test
    public void badInputShowsItsAlert() throws Exception {
        open("smsPAYMENT", "DPLK BRI");
        // 99999 is neither empty nor zero yet still fails the amount check, while 100000 passes in
        // the next fill and in the first payment test.
        Form form = fill("1234567", "99999");
        assertEquals("Jumlah pembayaran yang anda masukkan salah !", alertThenBack(form));
        fill("0", "100000");
        // A zero participant number is reported even when the amount is valid.
        assertEquals("No Peserta yang anda masukkan salah !", alertThenBack(form));
        // TIDAK goes back to the payment menu, so K.KREDIT / KTA is opened from there.
        press("TIDAK");
        open("K.KREDIT / KTA", "CITIBANK");
        form = fill("", "50000");
        assertEquals("No Kartu yang anda masukkan salah !", alertThenBack(form));
        fill("1234567890123456", "000");
        // 000 has the value zero, so it counts like an empty amount.
        assertEquals("Jumlah pembayaran yang anda masukkan salah !", alertThenBack(form));
        // A numeric field takes a minus sign: a negative amount, or the sign alone, is wrong too.
        fill("1234567890123456", "-50000");
        assertEquals("Jumlah pembayaran yang anda masukkan salah !", alertThenBack(form));
        fill("1234567890123456", "-");
        assertEquals("Jumlah pembayaran yang anda masukkan salah !", alertThenBack(form));
        press("TIDAK");
        // TIDAK on the card form lands on the bank list, and TIDAK there lands on the payment
        // menu.
        await(PaymentBankMenu.class);
        press("TIDAK");
        open("PLN");
        form = fill("");
        assertEquals("No Pelanggan yang anda masukkan salah !", alertThenBack(form));
        press("TIDAK");
        // Two TIDAKs go from the PLN form to the payment menu and then to the main menu.
        press("TIDAK");
        await(MainMenu.class);
    }
}
