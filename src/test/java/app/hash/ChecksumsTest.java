/*
 * Checks Checksums against known values for every algorithm name it is given, through both
 * checksumBytes on a byte array and checksumStream on an InputStream. The VECTORS table drives
 * most tests, so a row added there is checked on short input, on a 200,000-byte input where the
 * two methods must give the same number, and on a failing stream where the result must be null.
 * Further cases pin down unsigned handling of bytes from 0x80 up, leading zeros in digests and
 * Fletcher-64 word order. Stream calls go through stream(), which supplies a new DashboardFragment
 * for progress; some calls pass null there instead.
 */
package app.hash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android classes that stream() needs to build a DashboardFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecksumsTest {

  // {input, name, standard value}: each row goes through checksumBytes and checksumStream.
  private static final String[][] VECTORS = {
    {"abc", "MD2", "da853b0d3f88d99b30283a69e6ded6bb"},
    {"abc", "MD4", "a448017aaf21d8525fc10ae87aa6729d"},
    {"abc", "MD5", "900150983cd24fb0d6963f7d28e17f72"},
    {"abc", "SHA-1", "a9993e364706816aba3e25717850c26c9cd0d89d"},
    {"abc", "SHA-224", "23097d223405d8228642a477bda255b32aadbce4bda0b3f7e36c9da7"},
    {"abc", "SHA-256", "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"},
    {"abc", "SHA-384", "cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed"
        + "8086072ba1e7cc2358baeca134c825a7"},
    {"abc", "SHA-512", "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
        + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f"},
    {"abc", "SHA3-224", "e642824c3f8cf24ad09234ee7d3c766fc9a3a5168d0c94ad73b46fdf"},
    {"abc", "SHA3-256", "3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532"},
    {"abc", "SHA3-384", "ec01498288516fc926459f58e2c6ad8df9b473cb0fc08c2596da7cf0e49be4b2"
        + "98d88cea927ac7f539f1edf228376d25"},
    {"abc", "SHA3-512", "b751850b1a57168a5693cd924b6b096e08f621827444f70d884f5d0240d2712e"
        + "10e116e9192af3c91a7ec57647e3934057340b4cf408d5a56592f8274eec53f0"},
    {"abc", "Shake-128", "5881092dd818bf5cf8a3ddb793fbcba74097d5c526a6d35f97b83351940f2cc8"},
    {"abc", "Shake-256", "483366601360a8771c6863080cc4114d8db44530f8f1e1ee4f94ea37e78b5739"
        + "d5a15bef186a5386c75744c0527e1faa9f8726e462a12a4feb06bd8801e751e4"},
    {"abc", "RIPEMD-128", "c14a12199c66e4ba84636b0f69144c77"},
    {"abc", "RIPEMD-160", "8eb208f7e05d987a9b044a8e98c6b087f15a0bfc"},
    {"abc", "Tiger", "2aab1484e8c158f2bfb8c5ff41b57a525129131c957b5f93"},
    {"abc", "Whirlpool", "4e2448a4c6f486bb16b6562c73b4020bf3043e3a731bce721ae1b303d97e6d4c"
        + "7181eebdb6c57e277d0e34957114cbd6c797fc9d95d8b582d225292076d4eef5"},
    {"abc", "BSD Checksum", "40ac"},
    // The AES S-box walked: S[0x61] = ef, S[0xef ^ 0x62] = 5d, S[0x5d ^ 0x63] = b2.
    {"abc", "Pearson", "b2"},
    {"123456789", "CRC-32", "cbf43926"},
    {"123456789", "CRC-16", "bb3d"},
    {"Wikipedia", "Adler-32", "11e60398"},
    {"a", "FNV-1-32", "050c5d7e"},
    {"a", "FNV-1a-32", "e40c292c"},
    {"a", "FNV-1-64", "af63bd4c8601b7be"},
    {"a", "FNV-1a-64", "af63dc4c8601ec8c"},
    {"abcde", "Fletcher-16", "c8f0"},
    {"abcde", "Fletcher-32", "f04fc729"},
  };

  /**
   * US-ASCII gives one byte per character, so "abc" is exactly 0x61 0x62 0x63, the bytes the
   * vectors are defined on.
   */
  private static byte[] ascii(String s) {
    return s.getBytes(StandardCharsets.US_ASCII);
  }

  /**
   * Each call wraps a new ByteArrayInputStream, so every stream starts at the first byte and the
   * same array can be reused for the bytes check and the stream check.
   */
  private static String stream(byte[] in, String name) {
    // Keccak.hashStream reports progress to a DashboardFragment; without an activity that post
    // fails and is only logged.
    return Checksums.checksumStream(new ByteArrayInputStream(in), name, new DashboardFragment());
  }

  @Test
  public void everyNameGivesTheStandardValue() {
    for (String[] v : VECTORS) {
      // Outputs are lowered before comparing, since the table holds lower-case hex and the methods
      // may return either case.
      assertEquals(v[1] + " bytes", v[2], Checksums.checksumBytes(ascii(v[0]), v[1]).toLowerCase());
      assertEquals(v[1] + " stream", v[2], stream(ascii(v[0]), v[1]).toLowerCase());
    }
    // CRC-8, Base64 and Haval-128 are checked through bytes only; Base64 of one byte pads to
    // "TQ==", while three bytes fill four characters exactly with no padding.
    assertEquals("f4", Checksums.checksumBytes(ascii("123456789"), "CRC-8").toLowerCase());
    assertEquals("TQ==", Checksums.checksumBytes(ascii("M"), "Base64"));
    assertEquals("TWFu", Checksums.checksumBytes(ascii("Man"), "Base64"));
    // checksumBytes answers null for this name rather than throwing.
    assertNull(Checksums.checksumBytes(ascii("abc"), "Haval-128"));
  }

  @Test
  public void streamAndBytesAgreeOnInputLongerThanOneRead() throws Exception {
    byte[] big = new byte[200_000];
    // A fixed seed makes the 200,000 letters the same on every run, so a failing name can be
    // reproduced.
    Random random = new Random(8);
    for (int i = 0; i < big.length; i++) {
      big[i] = (byte) ('a' + random.nextInt(26));
    }
    // BigInteger with radix 16 reads either case and ignores leading zeros, so "0A" and "a" both
    // give 10.
    for (String[] v : VECTORS) {
      // Case and leading-zero padding differ between the two methods, so compare numbers.
      assertEquals(v[1], new BigInteger(Checksums.checksumBytes(big, v[1]), 16),
          new BigInteger(stream(big, v[1]), 16));
    }
    // A pipe may hand over fewer bytes than asked, an odd count among them.
    InputStream pipe = new FilterInputStream(new ByteArrayInputStream(big)) {
      // Capping each read at 3 bytes makes Fletcher-32's two-byte words straddle reads, so the
      // stream code has to carry the odd byte over to the next chunk.
      @Override public int read(byte[] b, int off, int len) throws IOException {
        return super.read(b, off, Math.min(len, 3));
      }
    };
    // Passing null as the fragment checks that this name needs no progress receiver.
    assertEquals(Checksums.checksumBytes(big, "Fletcher-32"), Checksums.checksumStream(pipe, "Fletcher-32", null));
    // The platform SHA3-256 gives an independent reference, and the exact string match also pins
    // case and padding to Hex.toHex.
    byte[] sha3 = MessageDigest.getInstance("SHA3-256").digest(big);
    assertEquals(Hex.toHex(sha3), stream(big, "SHA3-256"));
  }

  @Test
  public void aReadThatFailsGivesNullForEveryName() {
    // Only read() is overridden; InputStream's bulk read calls it and rethrows its IOException on
    // the first byte, so every read path fails.
    InputStream failing = new InputStream() {
      @Override public int read() throws IOException {
        throw new IOException("read failed");
      }
    };
    for (String[] v : VECTORS) {
      // The same instance is reused for every name; each call has to catch the failure and return
      // null.
      assertNull(v[1], Checksums.checksumStream(failing, v[1], null));
    }
  }

  @Test
  public void bytesFrom0x80UpCountAsUnsigned() {
    // 768 bytes run 0 to 255 three times; the cast wraps 128 to 255 into negative Java bytes,
    // which must still count as 128 to 255.
    byte[] all = new byte[768];
    for (int i = 0; i < all.length; i++) {
      all[i] = (byte) i;
    }
    assertEquals("28", Checksums.checksumBytes(all, "CRC-8"));
    // Each 0..255 run sums to 32640, which is 255 × 128, so Fletcher-16's first sum is back to 0
    // after every run; with signed bytes a run would sum to -128 instead.
    for (String[] v : new String[][] {{"BSD Checksum", "600"}, {"Fletcher-16", "0000"}}) {
      assertEquals(v[0] + " bytes", v[1], Checksums.checksumBytes(all, v[0]));
      assertEquals(v[0] + " stream", v[1], stream(all, v[0]));
    }
    // Pearson indexes a 256-entry table by byte, as the S-box comment above walks, so here the
    // check is only that a result comes back for bytes 0x80 and up.
    assertNotNull(Checksums.checksumBytes(all, "Pearson"));
    assertNotNull(stream(all, "Pearson"));
  }

  @Test
  public void digestsKeepLeadingZerosAndFletcher64PacksLittleEndianWords() {
    // SHA-256 of "39" starts with 0x0b; the expected 64 characters keep that leading zero, which a
    // plain BigInteger toString(16) would drop to 63.
    assertEquals("0b918943df0962bc7a1824c0555a389347b4febdc7cf9d1254406d80ce44e3f9",
        Checksums.checksumBytes(ascii("39"), "SHA-256"));
    // Words are read low byte first: "abcd" gives 0x64636261 and "e" 0x00000065, so sum1 =
    // 0x646362C6 and sum2 = 0x64636261 + 0x646362C6 = 0xC8C6C527, printed with sum2 in the high
    // half.
    assertEquals("c8c6c527646362c6", Checksums.checksumBytes(ascii("abcde"), "Fletcher-64"));
  }
}
