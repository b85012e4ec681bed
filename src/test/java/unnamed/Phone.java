package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Drives the real MIDlet in MicroEmulator's headless host the way a user does, and plays the
 * bank's side of the SMS on 127.0.0.1:5001.
 */
final class Phone {

    static DatagramSocket bank;

    /** Starts the MIDlet from its descriptor, as the phone's runtime does. */
    static void start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--propertiesjad", "src/main/resources/sms-banking.jad", "bri.delivery.main.StartMIDlet"});
        bank = new DatagramSocket(5001, InetAddress.getLoopbackAddress());
    }

    /** Starts the MIDlet and skips the splash with a key. */
    static void startAtMainMenu() throws Exception {
        start();
        await(SplashCanvas.class);
        display().keyPressed(-5);
        await(MainMenu.class);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100 && !type.isInstance(current()); i++) {
            Thread.sleep(100);
        }
        assertTrue("expected " + type.getSimpleName() + ", shown " + current(), type.isInstance(current()));
        return type.cast(current());
    }

    /**
     * Waits for an error alert and returns its text, once the screen's own thread has shown the
     * screen again, 3 s after the alert.
     */
    static String alertThenBack(Displayable screen) throws InterruptedException {
        String text = await(Alert.class).getString();
        Thread.sleep(3500);
        assertTrue(current() == screen);
        return text;
    }

    /** Presses the soft key with this label on the current screen and waits for the next. */
    static void press(String label) throws InterruptedException {
        Displayable screen = current();
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, screen);
                leave(screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen);
    }

    /** Waits until the screen is replaced. */
    private static void leave(Displayable screen) throws InterruptedException {
        for (int i = 0; i < 50 && current() == screen; i++) {
            Thread.sleep(100);
        }
    }

    /** Picks the entry with this text in the current list. */
    static void select(String entry) throws InterruptedException {
        List list = await(List.class);
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                list.setSelectedIndex(i, true);
                display().commandAction(List.SELECT_COMMAND, list);
                leave(list);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + list.getTitle());
    }

    /** Walks a path of list entries from the current screen. */
    static void open(String... entries) throws InterruptedException {
        for (int i = 0; i < entries.length; i++) {
            select(entries[i]);
        }
    }

    /** Types the values into the current form's text fields, in order, and presses OK. */
    static Form fill(String... values) throws Exception {
        Form form = await(Form.class);
        for (int i = 0, n = 0; i < form.size(); i++) {
            if (form.get(i) instanceof TextField) {
                type((TextField) form.get(i), values[n++]);
            }
        }
        press("OK");
        return form;
    }

    /**
     * MicroEmulator 2.0.4 takes NUMERIC input only within the int range, where MIDP asks for any
     * string of digits; card and account numbers are longer, so the field is made ANY while the
     * digits go in. The field's length limit still holds.
     */
    static void type(TextField field, String digits) throws Exception {
        Field constraints = TextField.class.getDeclaredField("constraints");
        constraints.setAccessible(true);
        int numeric = constraints.getInt(field);
        constraints.setInt(field, numeric & ~TextField.CONSTRAINT_MASK);
        try {
            field.setString(digits);
        } finally {
            constraints.setInt(field, numeric);
        }
    }

    static String text(Form form) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < form.size(); i++) {
            if (form.get(i) instanceof StringItem) {
                text.append(((StringItem) form.get(i)).getText());
            }
        }
        return text.toString();
    }

    /** The confirmation's title and text. */
    static String confirmation() throws InterruptedException {
        PaymentMode confirmation = await(PaymentMode.class);
        return confirmation.getTitle() + ": " + text(confirmation);
    }

    /** Presses YA on the confirmation; returns the one SMS that the bank receives. */
    static String send() throws Exception {
        press("YA");
        byte[] buffer = new byte[1024];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        bank.setSoTimeout(10000);
        bank.receive(packet);
        await(MainMenu.class);
        return new String(packet.getData(), 0, packet.getLength(), "UTF-8");
    }

    /** Decodes each encoded number in an SMS back to its digits, less the counter and padding. */
    static String decode(String sms) {
        StringBuffer plain = new StringBuffer();
        String[] words = sms.split(" ");
        for (int w = 0; w < words.length; w++) {
            String word = words[w];
            if (word.matches("[0-9]*[0-9A-F]{32}")) {
                int split = word.length() - 32;
                word = word.substring(0, split) + decrypt(word.substring(split)).substring(8).replaceAll("F+$", "");
            }
            plain.append(w == 0 ? "" : " ").append(word);
        }
        return plain.toString();
    }

    /** Decrypts 32 hex digits with MessageEncoder's key and IV. */
    static String decrypt(String hex) {
        ParametersWithIV params = new ParametersWithIV(new KeyParameter(MessageEncoder.KEY), MessageEncoder.IV);
        CbcBlockCipher cipher = new CbcBlockCipher(new DESedeEngine());
        cipher.init(false, params);
        byte[] data = new byte[16];
        for (int i = 0; i < 16; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        cipher.processBlock(data, 0, data, 0);
        cipher.processBlock(data, 8, data, 8);
        StringBuffer plain = new StringBuffer();
        for (int i = 0; i < 16; i++) {
            plain.append(Integer.toHexString((data[i] & 0xFF) | 0x100).substring(1).toUpperCase());
        }
        return plain.toString();
    }

    static void assertSent(String plain, String sms) {
        assertEquals(plain, decode(sms));
    }
}
