package app.hash;

/** Lookup table of CRC-8 with polynomial 0x07 (not reflected), so "123456789" gives f4. */
public class Crc8Table {
  public static final int[] table = new int[256];

  static {
    for (int i = 0; i < 256; i++) {
      int crc = i;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 0x80) != 0 ? ((crc << 1) ^ 0x07) & 0xff : (crc << 1) & 0xff;
      }
      table[i] = crc;
    }
  }
}
