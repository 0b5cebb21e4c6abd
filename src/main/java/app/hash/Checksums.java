/*
 * Computes a checksum, hash or encoding of an InputStream or a byte array, chosen by an exact,
 * case-sensitive algorithm name, and returns it as text. checksumStream and checksumBytes are
 * parallel dispatchers. Small checksums are computed inline, FNV goes to HashFunctions, SHA-3 and
 * SHAKE go to Keccak, MD4 goes to md4Stream or md4Bytes, JDK digests go through MessageDigest, and
 * the Bouncy Castle digests are formatted with Hex.toHex. Exceptions are caught and printed, never
 * thrown to the caller, so a failed computation shows up as null, or as an empty string from
 * digestStream. Letter case and zero-padding of the hex output differ between branches and between
 * the two dispatchers.
 */
package app.hash;

import crc.Crc16Table;
import org.bouncycastle.jcajce.provider.digest.BCMessageDigest;
import org.bouncycastle.jcajce.provider.digest.MD2;
import org.bouncycastle.jcajce.provider.digest.MD4;
import org.bouncycastle.jcajce.provider.digest.RIPEMD128;
import org.bouncycastle.jcajce.provider.digest.RIPEMD160;
import org.bouncycastle.jcajce.provider.digest.Tiger;
import org.bouncycastle.jcajce.provider.digest.Whirlpool;
import app.crypto.Keccak;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class Checksums {

  /**
   * Branches by exact string match on algoName and reads the stream to its end in each branch; a
   * null algoName throws inside the outer try and yields null. Most branches return directly. Only
   * Adler-32, the MD5/SHA group and unrecognized names fall through to the close at the end.
   */
  public static String checksumStream(InputStream in, String algoName, ChecksumListener listener) {
    String output = null;
    try {
      if (algoName.equals("Adler-32")) {
        byte[] b = new byte[128];
        // Closing the CheckedInputStream at the end of this try also closes in. The empty loop
        // body exists only to drive reads, so the Adler32 sees every byte.
        try (CheckedInputStream checkedInputStream = new CheckedInputStream(in, new Adler32())) {
          while (checkedInputStream.read(b) >= 0) {
          }
          // Long.toHexString gives lowercase with no leading zeros, so 0x00ab00cd prints as
          // ab00cd, unlike the %08X form in checksumBytes.
          output = Long.toHexString(checkedInputStream.getChecksum().getValue());
        } catch (Exception e) {
          e.printStackTrace();
          output = null;
        }
      } else if (algoName.equals("BSD Checksum")) {
        try {
          byte[] b = new byte[1024];
          int s, a;
          s = 0;
          while (true) {
            a = in.read(b);
            // InputStream.read returns -1 at end of stream, and with a non-empty buffer it does
            // not return 0, so this test stops only at the end.
            if (a <= 0) break;
            for (int i = 0; i < a; ++i) {
              // Rotates the 16-bit sum right by one bit and adds the byte: for s = 0x0003 and byte
              // 0x10, 1 + 0x8000 + 0x10 gives 0x8011.
              s = (s >> 1) + ((s & 1) << 15) + (b[i] & 0xff);
              // The add can carry into bit 16, so the mask keeps s within 16 bits.
              s &= 0xffff;
            }
          }
          output = Integer.toHexString(s & 0xffff);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("CRC-16")) {
        try {
          byte[] b = new byte[1024];
          int a;
          // Starts from zero, so an empty stream gives "0".
          int crc = 0;
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            for (int i = 0; i < a; ++i) {
              // The low byte of crc xored with the input byte selects a table entry, which is
              // xored with crc shifted right by eight. The 0xff mask drops the sign of b[i] before
              // indexing.
              crc = Crc16Table.table[(b[i] ^ crc) & 0xff] ^ (crc >>> 8);
            }
          }
          output = Integer.toHexString(crc);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("CRC-32")) {
        byte[] b = new byte[128];
        // Same read-to-end pattern as Adler-32, but this branch returns at once instead of
        // reaching the close below.
        try (CheckedInputStream checkedInputStream = new CheckedInputStream(in, new CRC32())) {
          while (checkedInputStream.read(b) >= 0) {
          }
          output = Long.toHexString(checkedInputStream.getChecksum().getValue());
        } catch (Exception e) {
          e.printStackTrace();
          output = null;
        }
        return output;
      } else if (algoName.equals("Fletcher-16")) {
        try {
          byte[] b = new byte[1024];
          short s = 0;
          short t = 0;
          int a;
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            for (int i = 0; i < a; ++i) {
              // The modulo keeps both running sums below 255; t accumulates the successive values
              // of s.
              s = (short) ((s + (b[i] & 0xff)) % 255);
              t = (short) ((t + s) % 255);
            }
          }
          // Puts t in the high byte and s in the low byte: bytes 01 02 give s = 1, t = 1, then s =
          // 3, t = 4, formatted as 0403.
          output = String.format("%04X", (short) ((t << 8) | s));
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("Fletcher-32")) {
        try {
          byte[] b = new byte[1024];
          int s = 0;
          int t = 0;
          while (true) {
            int a = in.read(b);
            if (a <= 0) break;
            // Refills until the buffer is full or the stream ends, so a word pair is never split
            // across two reads.
            while (a < b.length) {
              int n = in.read(b, a, b.length - a);
              if (n <= 0) break;
              a += n;
            }
            // Bytes are paired into little-endian 16-bit words, for example 01 02 -> 0x0201.
            // Each pass fills the even-sized buffer, so only the last chunk can be odd, and then
            // its last byte is a word on its own.
            for (int i = 0; i < a; i += 2) {
              int v = b[i] & 0xff;
              if (i + 1 < a) {
                int e = b[i + 1] & 0xff;
                v |= e << 8;
                v &= 0xffff;
              }
              s = (s + v) % 0x00ffff;
              t = (t + s) % 0x00ffff;
            }
          }
          // Packs t into the high half and s into the low half: bytes 01 02 give s = t = 0x0201,
          // printed as 2010201 because toHexString drops leading zeros.
          output = Integer.toHexString((t << 16) | s);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("FNV-1-32")) {
        // The four FNV names map to HashFunctions stream methods by variant and width, and their
        // result is returned unchanged.
        return HashFunctions.hashStreamMultiplyFirst32(in);
      } else if (algoName.equals("FNV-1-64")) {
        return HashFunctions.hashStreamMultiplyFirst64(in);
      } else if (algoName.equals("FNV-1a-32")) {
        return HashFunctions.hashStreamXorFirst32(in);
      } else if (algoName.equals("FNV-1a-64")) {
        return HashFunctions.hashStreamXorFirst64(in);
      } else if (algoName.equals("MD2")) {
        try {
          byte[] b = new byte[1024];
          int a;
          // Feeds the Bouncy Castle MD2 digest chunk by chunk. The same read-and-update pattern
          // repeats for RIPEMD-128, RIPEMD-160, Tiger and Whirlpool below.
          BCMessageDigest MD2 = new MD2.Digest();
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            MD2.update(b, 0, a);
          }
          byte[] hash = MD2.digest();
          // Hex.toHex yields uppercase digits, while the MD4 and MD5/SHA paths yield lowercase.
          output = Hex.toHex(hash);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("MD4")) {
        return md4Stream(in);
      } else if (algoName.equals("MD5")
          || algoName.equals("SHA-1")
          || algoName.equals("SHA-512")
          || algoName.equals("SHA-224")
          || algoName.equals("SHA-256")
          || algoName.equals("SHA-384")) {
        // These names go straight to MessageDigest.getInstance inside digestStream. The result is
        // stored rather than returned, so control reaches the close below.
        output = digestStream(in, algoName);
      } else if (algoName.equals("SHA3-224")) {
        // Each SHA-3 and SHAKE name maps to its own integer argument of Keccak.hashStream, and
        // only these branches pass the listener on.
        return Keccak.hashStream(in, 5, listener);
      } else if (algoName.equals("SHA3-256")) {
        return Keccak.hashStream(in, 6, listener);
      } else if (algoName.equals("SHA3-384")) {
        return Keccak.hashStream(in, 7, listener);
      } else if (algoName.equals("SHA3-512")) {
        return Keccak.hashStream(in, 8, listener);
      } else if (algoName.equals("Shake-128")) {
        return Keccak.hashStream(in, 9, listener);
      } else if (algoName.equals("Shake-256")) {
        return Keccak.hashStream(in, 10, listener);
      } else if (algoName.equals("Pearson")) {
        try {
          byte[] b = new byte[1024];
          int a;
          // pearson_hash always holds the last table entry looked up, starting from 0, so an empty
          // stream prints "0".
          long pearson_hash = 0;
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            for (int i = 0; i < a; ++i) {
              pearson_hash = PearsonTable.table[(int) (pearson_hash ^ (long) (b[i] & 0xff)) % 255];
            }
          }
          output = Long.toHexString(pearson_hash);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("RIPEMD-128")) {
        try {
          byte[] b = new byte[1024];
          int a;
          BCMessageDigest RipemdUpdater = new RIPEMD128.Digest();
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            RipemdUpdater.update(b, 0, a);
          }
          byte[] hash = RipemdUpdater.digest();
          output = Hex.toHex(hash);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("RIPEMD-160")) {
        try {
          byte[] b = new byte[1024];
          int a;
          BCMessageDigest RipemdUpdater = new RIPEMD160.Digest();
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            RipemdUpdater.update(b, 0, a);
          }
          byte[] hash = RipemdUpdater.digest();
          output = Hex.toHex(hash);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("Tiger")) {
        try {
          byte[] b = new byte[1024];
          int a;
          BCMessageDigest TigerUpdater = new Tiger.Digest();
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            TigerUpdater.update(b, 0, a);
          }
          byte[] hash = TigerUpdater.digest();
          output = Hex.toHex(hash);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      } else if (algoName.equals("Whirlpool")) {
        try {
          byte[] b = new byte[1024];
          int a;
          BCMessageDigest WhirlpoolUpdater = new Whirlpool.Digest();
          while (true) {
            a = in.read(b);
            if (a <= 0) break;
            WhirlpoolUpdater.update(b, 0, a);
          }
          byte[] hash = WhirlpoolUpdater.digest();
          output = Hex.toHex(hash);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return output;
      }
      // Reached only by Adler-32, the MD5/SHA group and unrecognized names, which return null.
      // Branches that return earlier do not call close in this method, except CRC-32 through its
      // try-with-resources.
      in.close();
      return output;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Byte-array counterpart of checksumStream that accepts the same names plus Base64, CRC-8 and
   * Fletcher-64. Most results fall through to the final return output, though some branches return
   * directly.
   */
  public static String checksumBytes(byte[] bytes, String algoName) {
    try {
      String output = null;
      if (algoName.equals("Adler-32")) {
        try {
          Adler32 adler = new Adler32();
          adler.reset();
          adler.update(bytes);
          // Padded to eight uppercase digits, so 0x1A2B prints as 00001A2B.
          output = String.format("%08X", adler.getValue());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (algoName.equals("Base64")) {
        return encodeBase64(bytes);
      } else if (algoName.equals("CRC-8")) {
        int crc = 0;
        for (int i = 0; i < bytes.length; ++i) {
          // Xors the byte into the running value and replaces it with the table entry at that
          // index; the 0xff masks keep the index within 0..255.
          crc = (crc & 0xff) ^ (bytes[i] & 0xff);
          crc = Crc8Table.table[crc];
        }
        return String.format("%01X", crc);
      } else if (algoName.equals("BSD Checksum")) {
        try {
          int a = 0;
          for (int i = 0; i < bytes.length; ++i) {
            a = (a >> 1) + ((a & 1) << 15) + (bytes[i] & 0xff);
            a &= 0xffff;
          }
          output = Integer.toHexString(a & 0xffff);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (algoName.equals("CRC-16")) {
        try {
          int a;
          int crc = 0;
          for (byte b : bytes) {
            // a keeps the sign of b, but the & 0xff after the xor removes it before indexing, so
            // each step matches the stream version.
            a = b;
            crc = Crc16Table.table[(a ^ crc) & 0xff] ^ (crc >>> 8);
          }
          output = Integer.toHexString(crc);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (algoName.equals("CRC-32")) {
        try {
          CRC32 crc32 = new CRC32();
          crc32.reset();
          crc32.update(bytes);
          // Padded uppercase, unlike the unpadded lowercase toHexString in the stream path.
          output = String.format("%08X", crc32.getValue());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (algoName.equals("Fletcher-16")) {
        short a = 0;
        short b = 0;
        for (byte aByte : bytes) {
          // Here b is the byte sum and a the sum of sums, the reverse of the letters in the stream
          // version. The output still puts the sum of sums in the high byte.
          b = (short) ((b + (aByte & 0xff)) % 255);
          a = (short) ((a + b) % 255);
        }
        output = String.format("%04X", (short) ((a << 8) | b));
      } else if (algoName.equals("Fletcher-32")) {
        int a = 0;
        int b = 0;
        // Pairs bytes little-endian like the stream path, and a lone final byte counts as a word
        // on its own.
        for (int i = 0; i < bytes.length; i += 2) {
          int v = bytes[i] & 0xff;
          if (i + 1 < bytes.length) {
            int e = (bytes[i + 1] & 0xff) << 8;
            v |= e & 0xffff;
          }
          b = (b + v) % 0x00ffff;
          a = (a + b) % 0x00ffff;
        }
        output = Integer.toHexString((a << 16) | b);
      } else if (algoName.equals("Fletcher-64")) {
        long a = 0;
        long b = 0;
        // Builds a little-endian 32-bit word from up to four bytes, with missing high bytes
        // counted as zero. Bytes 01 02 03 give v = 0x030201 by shifting in byte 2, then byte 1,
        // then byte 0.
        for (int i = 0; i < bytes.length; i += 4) {
          long v = 0;
          if (i + 3 < bytes.length) {
            v = bytes[i + 3] & 0xff;
          }
          if (i + 2 < bytes.length) {
            v <<= 8;
            v |= bytes[i + 2] & 0xff;
          }
          if (i + 1 < bytes.length) {
            v <<= 8;
            v |= bytes[i + 1] & 0xff;
          }
          v <<= 8;
          v |= bytes[i] & 0xff;
          // Both sums are reduced modulo 0xffffffff, and a ends up in the high 32 bits of the
          // output.
          b = (b + v) % 0x00ffffffffL;
          a = (a + b) % 0x00ffffffffL;
        }
        output = Long.toHexString((a << 32) | b);
      } else if (algoName.equals("FNV-1-32")) {
        output = HashFunctions.hashBytesMultiplyFirst32(bytes);
      } else if (algoName.equals("FNV-1-64")) {
        output = HashFunctions.hashBytesMultiplyFirst64(bytes);
      } else if (algoName.equals("FNV-1a-32")) {
        output = HashFunctions.hashBytesXorFirst32(bytes);
      } else if (algoName.equals("FNV-1a-64")) {
        output = HashFunctions.hashBytesXorFirst64(bytes);
      } else if (algoName.equals("Haval-128")) {
        return null;
      } else if (algoName.equals("MD2")) {
        BCMessageDigest MD2 = new MD2.Digest();
        return Hex.toHex(MD2.digest(bytes));
      } else if (algoName.equals("MD4")) {
        return md4Bytes(bytes);
      } else if (algoName.equals("MD5")
          || algoName.equals("SHA-1")
          || algoName.equals("SHA-512")
          || algoName.equals("SHA-224")
          || algoName.equals("SHA-256")
          || algoName.equals("SHA-384")) {
        try {
          MessageDigest md = MessageDigest.getInstance(algoName);
          md.update(bytes);
          byte[] digest = md.digest();
          // BigInteger with signum 1 reads the digest as unsigned but drops leading zeros, so the
          // loop pads to two digits per byte. A digest starting 0x0a needs one added "0".
          output = new BigInteger(1, digest).toString(16);
          while (output.length() < digest.length * 2) {
            output = "0" + output;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (algoName.equals("SHA3-224")) {
        return Keccak.hashBytes(bytes, 5);
      } else if (algoName.equals("SHA3-256")) {
        return Keccak.hashBytes(bytes, 6);
      } else if (algoName.equals("SHA3-384")) {
        return Keccak.hashBytes(bytes, 7);
      } else if (algoName.equals("SHA3-512")) {
        return Keccak.hashBytes(bytes, 8);
      } else if (algoName.equals("Shake-128")) {
        return Keccak.hashBytes(bytes, 9);
      } else if (algoName.equals("Shake-256")) {
        return Keccak.hashBytes(bytes, 10);
      } else if (algoName.equals("Pearson")) {
        try {
          long pearsonHash = 0;
          // Same per-byte table walk as the stream Pearson branch.
          for (byte aByte : bytes) {
            pearsonHash = PearsonTable.table[(int) (pearsonHash ^ (aByte & 0xff)) % 255];
          }
          output = Long.toHexString(pearsonHash);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (algoName.equals("RIPEMD-128")) {
        BCMessageDigest RIPEMD = new RIPEMD128.Digest();
        return Hex.toHex(RIPEMD.digest(bytes));
      } else if (algoName.equals("RIPEMD-160")) {
        BCMessageDigest RIPEMD = new RIPEMD160.Digest();
        return Hex.toHex(RIPEMD.digest(bytes));
      } else if (algoName.equals("Tiger")) {
        BCMessageDigest Tiger = new Tiger.Digest();
        return Hex.toHex(Tiger.digest(bytes));
      } else if (algoName.equals("Whirlpool")) {
        BCMessageDigest Whirlpool = new Whirlpool.Digest();
        return Hex.toHex(Whirlpool.digest(bytes));
      } else return bytes.toString();
      return output;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Turns each three-byte group into four characters from the first 64 characters of alphabet. For
   * example, 0x4D 0x61 gives indices 19, 22 and 4, then padding: TWE=. Empty input gives an empty
   * string.
   */
  public static String encodeBase64(byte[] bytes) {
    try {
      String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-/=";
      int bLen = bytes.length;
      // The initial capacity is only an estimate; StringBuilder grows as needed, including for
      // padding.
      StringBuilder s = new StringBuilder((bLen * 4) / 3);
      for (int i = 0; i < bLen; i += 3) {
        s.append(alphabet.charAt((bytes[i + 0] & 0xfc) >> 2));
        int a = (bytes[i + 0] & 0x03) << 4;
        // One leftover byte yields two characters plus "==", and two leftover bytes yield three
        // plus "=". The break ends the loop because no full group remains.
        if (i + 1 >= bLen) {
          s.append(alphabet.charAt(a));
          s.append("==");
          break;
        }
        s.append(alphabet.charAt(a | (bytes[i + 1] & 0xf0) >> 4));
        int b = (bytes[i + 1] & 0x0f) << 2;
        if (i + 2 >= bLen) {
          s.append(alphabet.charAt(b));
          s.append('=');
          break;
        }
        s.append(alphabet.charAt(b | (bytes[i + 2] & 0xc0) >> 6));
        s.append(alphabet.charAt(bytes[i + 2] & 0x3f));
      }
      return s.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * MD4.Digest is used through the MessageDigest API.
   */
  public static String md4Stream(InputStream in) {
    try {
      byte[] b = new byte[1024];
      // MD4.Digest is constructed directly rather than looked up with getInstance, so no provider
      // lookup takes place.
      MessageDigest md = new MD4.Digest();
      while (true) {
        int a = in.read(b);
        if (a <= 0) break;
        md.update(b, 0, a);
      }
      byte[] digest = md.digest();
      String output = new BigInteger(1, digest).toString(16);
      // An MD4 digest is 16 bytes, so padding to 32 digits restores the leading zeros that
      // BigInteger drops.
      while (output.length() < 32) {
        output = "0" + output;
      }
      return output;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Array form of md4Stream, with the same padding to 32 lowercase digits.
   */
  public static String md4Bytes(byte[] bytes) {
    try {
      MessageDigest md = new MD4.Digest();
      md.update(bytes);
      byte[] digest = md.digest();
      String output = new BigInteger(1, digest).toString(16);
      while (output.length() < 32) {
        output = "0" + output;
      }
      return output;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
  * Compute the digest for the supplied data.
  *
  * @param in        the input stream to digest.
  * @param algoName digest algorithm
  * @return digest
  */
  public static String digestStream(InputStream in, String algoName) {
   // A failed read gives null, as in the other branches; an unknown algorithm is caught inside,
   // so its result is an empty string rather than null.
   try {
     StringBuilder hexString = new StringBuilder();
     try {
       MessageDigest md = MessageDigest.getInstance(algoName);
       byte[] temp = new byte[1024];
       while (true) {
         int read = in.read(temp);
         if (read <= 0) break;
         md.update(temp, 0, read);
       }
       byte[] hash = md.digest();
       for (byte b : hash) {
         // %02x keeps each byte's leading zero and gives lowercase, so the result needs no extra
         // padding, unlike the BigInteger path in checksumBytes.
         hexString.append(String.format("%02x", b));
       }
     } catch (IOException e) {
       e.printStackTrace();
       return null;
     } catch (NoSuchAlgorithmException e) {
       e.printStackTrace();
     }
     return hexString.toString();
   } catch (Exception e) {
     e.printStackTrace();
     return null;
   }
 }

/**
 * Has no methods; checksumStream passes it only to the Keccak stream branches and ignores it
 * elsewhere.
 */
public interface ChecksumListener {}
}
