/*
 * Static string and field helpers shared by the screens.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import java.util.Date;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

public abstract class Utils {

	/**
	 * Replaces each non-overlapping match from left to right; for example, replace("a0b0", "0",
	 * "") gives "ab".
	 */
	public static String replace(String aSource, String aSearch, String aReplace) {
		StringBuffer result = new StringBuffer();
		String remainder = aSource;

		for (int p = remainder.indexOf(aSearch); p != -1; p = remainder.indexOf(aSearch)) {
			result.append(remainder.substring(0, p));
			result.append(aReplace);
			remainder = remainder.substring(p + aSearch.length());
		}
		result.append(remainder);
		return result.toString();
	}

	/**
	 * Right-pads with F characters to exactly n, cutting longer input: pad("12", 4) gives "12FF"
	 * and pad("12345", 4) gives "1234".
	 */
	public static String pad(String s, int n) {
		String f = "";

		while (f.length() < n)
			f += "F";

		return (s + f).substring(0, n);
	}

	/**
	 * True for an empty, signed or all-zero field such as "", "-5" or "000". Checked without
	 * parsing, so a 20-digit account cannot overflow a long.
	 */
	public static boolean isEmptyOrZero(TextField field) {
		String s = field.getString();
		return s.startsWith("-") || replace(s, "0", "").equals("");
	}

	public static String encode(String s) {
		return new MessageEncoder().encode(MessageEncoder.prepare(s));
	}

	public static void log(String title, String msg) {
		System.out.println(title + " :: " + msg);
	}

	/**
	 * Keeps the first size digits of the current millisecond time; a size larger than the number
	 * of digits throws.
	 */
	public static String timestamp(int size) {
		String s = Long.toString(new Date().getTime()).substring(0, size);

		Utils.log("[COUNTER]", s);

		return s;
	}

  public static Image loadImage(String name) {
    return StartMIDlet.loadImage(name);
  }
}
