package crc;

/** Lookup table of CRC-16/ARC: reflected polynomial 0xA001, so "123456789" gives bb3d. */
public class Crc16Table {
  public static final int[] table = new int[256];

  static {
    for (int i = 0; i < 256; i++) {
      int crc = i;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
      }
      table[i] = crc;
    }
  }
}
