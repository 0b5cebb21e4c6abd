package app.hash;

/**
 * Pearson's permutation of 0..255. The one used is the AES S-box (FIPS 197): the inverse in
 * GF(2^8) modulo x^8 + x^4 + x^3 + x + 1 followed by the affine map with constant 0x63, so
 * table[0] = 0x63 and table[0x53] = 0xed.
 */
public class PearsonTable {
  public static final int[] table = new int[256];

  static {
    // p runs through the powers of the generator 3 and q through the matching inverses (powers of
    // 3^-1), so every nonzero byte is visited once.
    int p = 1;
    int q = 1;
    do {
      p = p ^ ((p << 1) & 0xff) ^ ((p & 0x80) != 0 ? 0x1b : 0);
      q ^= q << 1;
      q ^= q << 2;
      q ^= q << 4;
      q &= 0xff;
      if ((q & 0x80) != 0) {
        q ^= 0x09;
      }
      int x = q ^ (q << 1 | q >>> 7) ^ (q << 2 | q >>> 6) ^ (q << 3 | q >>> 5) ^ (q << 4 | q >>> 4);
      table[p] = (x ^ 0x63) & 0xff;
    } while (p != 1);
    table[0] = 0x63;
  }
}
