/*
 * Static helpers that convert between byte arrays and uppercase hex text, format byte counts as
 * short readable sizes, and fill a byte array from an input stream.
 */
package com.valvino.survey;

import app.log.AppLogger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class ByteUtils {

  private static final String TAG = "ByteUtils";

  private ByteUtils() {
    //private constructor
  }

  public static String bytesToHex(byte[] bytes) {
    char[] hexArray = "0123456789ABCDEF".toCharArray();
    char[] hexChars = new char[bytes.length * 2];
    for (int j = 0; j < bytes.length; j++) {
      int v = bytes[j] & 0xFF;
      // The high nibble comes first, so 0x3C becomes "3C".
      hexChars[j * 2] = hexArray[v >>> 4];
      hexChars[j * 2 + 1] = hexArray[v & 0x0F];
    }
    return new String(hexChars);
  }

  public static String formatSize(long v) {
    if (v < 1024) return v + " B";
    // z is the unit step from the highest set bit. For example, 1536 has its highest bit at 10, so
    // z = 1 and the result is "1.5 KB".
    int z = (63 - Long.numberOfLeadingZeros(v)) / 10;
    return String.format(Locale.UK, "%.1f %sB", (double) v / (1L << (z * 10)), " KMGTPE".charAt(z));

  }

  public static byte[] hexToBytes(String hexString) {
    int len = hexString.length();
    byte[] data = new byte[len / 2];
    // Reads the string two characters at a time, high nibble first; an odd length runs charAt past
    // the end.
    for (int i = 0; i < len; i += 2) {
      data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i+1), 16));
    }
    return data;
  }

  public static String humanReadableByteCount(Double bytes, boolean si) {
    int unit = si ? 1000 : 1024;
    if (bytes < unit) return bytes + " B";
    // For example, 1500 with si gives exp 1 and "1.5 kB"; with binary units the prefix gets an
    // "i", as in "KiB".
    int exp = (int) (Math.log(bytes) / Math.log(unit));
    String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
    return String.format(Locale.UK, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
  }

  public static void inputStreamToBytes(InputStream is, byte[] bytes) {
    BufferedInputStream bufferedInputStream = new BufferedInputStream(is);
    DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
    try {
      // Reads exactly bytes.length bytes; on an error it only logs, so the array may be partly
      // filled.
      dataInputStream.readFully(bytes);
    } catch (IOException e) {
      AppLogger.logError(TAG, "Error in inputStreamToBytes()");
    }
  }

}
