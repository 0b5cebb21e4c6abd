/*
 * Turns byte arrays into uppercase hexadecimal text, two characters per byte with the high nibble
 * first, by indexing a sixteen-entry ASCII digit table.
 */
package app.hash;

import java.nio.charset.StandardCharsets;

public class Hex {
  public static final byte[] hexDigits =
      "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);

  public static String toHex(byte[] bytes) {
    byte[] hex = new byte[bytes.length * 2];
    for (int i = 0; i < bytes.length; i++) {
      int hi = bytes[i] & 0xFF;
      int lo = hi & 0x0F;
      hex[2 * i] = hexDigits[hi >>> 4];
      hex[2 * i + 1] = hexDigits[lo];
    }
    return new String(hex, StandardCharsets.UTF_8);
  }
}
