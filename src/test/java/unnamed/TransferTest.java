/*
 * Exercises the transfer screens on one phone that is started at the main menu once for the whole
 * class, so every test shares its state. Transfers to a BRI account and to another bank must show
 * the expected confirmation and send the matching SMS. Bad account or bank-code input and bad
 * amounts must each raise their own alert. The bank-code list must page forward and wrap around.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class TransferTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        startAtMainMenu();
    }

    @Test
    public void transfersAreConfirmedAndSent() throws Exception {
        open("smsTRANSFER", "ANTAR REK. BRI");
        fill("123456789012345", "50000");
        assertEquals("smsTRANSFER: TRANSFER 123456789012345 50000", confirmation());
        assertSent("TRANSFER 123456789012345 50000", send());

        open("smsTRANSFER", "REK. BANK LAIN");
        fill("014", "1234567890", "250000");
        // The bank code and the account number are joined with no space between them: 014 and
        // 1234567890 give 0141234567890.
        assertEquals("smsTRANSFER: TRANSFER 0141234567890 250000", confirmation());
        String sms = send();
        // "TRANSFER 014" is 12 characters, so this checks that the three-digit bank code comes
        // right after the keyword, before the whole text is compared.
        assertEquals("TRANSFER 014", sms.substring(0, 12));
        assertSent("TRANSFER 0141234567890 250000", sms);
    }

    @Test
    public void emptyOrZeroInputShowsItsAlert() throws Exception {
        open("smsTRANSFER", "REK. BANK LAIN");
        Form form = fill("000", "1234567890", "250000");
        // Bank code 000 and an empty account get the same alert, and zero and negative amounts
        // share a second one, so the alert tells only which group of fields was wrong.
        assertEquals("No Rek atau Kode Bank yang anda masukkan salah !", alertThenBack(form));
        fill("014", "", "250000");
        assertEquals("No Rek atau Kode Bank yang anda masukkan salah !", alertThenBack(form));
        fill("014", "12345678901234567890", "0");
        assertEquals("Jumlah transfer yang anda masukkan salah !", alertThenBack(form));
        fill("014", "12345678901234567890", "-250000");
        assertEquals("Jumlah transfer yang anda masukkan salah !", alertThenBack(form));
        // Two TIDAK presses leave the form and then the transfer menu, returning to the main menu.
        press("TIDAK");
        await(TransferMenu.class);
        press("TIDAK");
        await(MainMenu.class);
    }

    @Test
    public void bankCodesPageOnAndWrap() throws Exception {
        open("smsTRANSFER", "DAFTAR KODE BANK");
        // Seven pages of 16 entries each; the sixth and seventh pages repeat the first two, so
        // LANJUT after the fifth page wraps back to the first.
        String[] firsts = {"002 - BRI", "042 - TOKYO", "117 - BPD SUMUT", "133 - BPD BENGKULU", "472 - JASA JAKARTA", "002 - BRI", "042 - TOKYO"};
        for (int page = 0; page < firsts.length; page++) {
            if (page > 0) {
                press("LANJUT");
            }
            List list = await(BankSelectList.class);
            assertEquals(16, list.size());
            assertEquals(firsts[page], list.getString(0));
        }
        press("KEMBALI");
        await(TransferMenu.class);
        press("TIDAK");
        await(MainMenu.class);
    }
}
