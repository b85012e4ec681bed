/*
 * Drives one whole session of the MIDlet on the emulator, from the splash screen through every
 * main-menu entry, a pause and resume, and exit. The SMS port bound while the MIDlet runs must be
 * free again after exit.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Test;
import org.microemu.MIDletBridge;

import bri.delivery.main.StartMIDlet;

public class StartTest {

    @Test
    public void splashThenMenuEachScreenAndExit() throws Exception {
        start();
        await(SplashCanvas.class);
        long shown = System.currentTimeMillis();
        MainMenu menu = await(MainMenu.class);
        // The time is read only after the splash screen is seen, so the measured gap is at most
        // how long the splash really stayed up; passing the check proves it lasted over two
        // seconds.
        assertTrue(System.currentTimeMillis() - shown > 2000);

        // The two arrays are parallel, so entry i must open screen i: for example, smsADMIN leads
        // to PinForm and smsPREPAID to PrepaidOperatorList.
        String[] entries = {"smsINFO", "smsTRANSFER", "smsPAYMENT", "smsPREPAID", "smsADMIN"};
        Class[] screens = {SmsMenu.class, TransferMenu.class, PaymentMenu.class, PrepaidOperatorList.class, PinForm.class};
        for (int i = 0; i < entries.length; i++) {
            open(entries[i]);
            await(screens[i]);
            press("TIDAK");
            await(MainMenu.class);
        }
        open("Instructions");
        assertTrue(text(await(InstructionsForm.class)).startsWith("BRIMobile versi 1.0"));
        press("Back");
        await(MainMenu.class);

        // After a pause and resume, the very same menu object must be on screen, not a new one;
        // the sleep gives the resumed display time to settle.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        Thread.sleep(500);
        assertTrue(current() == menu);

        press("Exit");
        // Polls at most 50 times, 100 ms apart, so the emulator has about five seconds to drop the
        // MIDlet.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() instanceof StartMIDlet; i++) {
            Thread.sleep(100);
        }
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof StartMIDlet);
        // The handler's connection is closed: the SMS port is free again.
        new DatagramSocket(5000, InetAddress.getLoopbackAddress()).close();
    }
}
