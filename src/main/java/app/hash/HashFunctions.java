/*
 * Each of the four hash variants has a stream form and a byte-array form that apply the same
 * per-byte step, starting from the offset basis. The arithmetic uses BigInteger and is reduced
 * modulo 2^32 or 2^64 after every multiply, so the result stays within the word width. Stream
 * forms read 1024-byte chunks until end of stream, never close the stream, and return null after
 * printing the stack trace on any exception. The only shared state is the public final constants
 * below.
 */
package app.hash;

import java.io.InputStream;
import java.math.BigInteger;

/**
 * FNV-1 (multiply first) and FNV-1a (xor first) hashes in 32 and 64 bit,
 * returned as zero-padded lowercase hex strings.
 */
public class HashFunctions
{
    public static final BigInteger OFFSET_BASIS_32 = new BigInteger("811C9DC5", 16);
    public static final BigInteger OFFSET_BASIS_64 = new BigInteger("CBF29CE484222325", 16);

    public static final BigInteger PRIME_32 = new BigInteger("01000193", 16);
    public static final BigInteger PRIME_64 = new BigInteger("100000001B3", 16);

    /**
     * 2^32 is 4294967296. Taking mod after the multiply is enough: the following xor with a value
     * from 0 to 255 changes only the low 8 bits, so it cannot push the hash past the modulus.
     */
    public static final BigInteger MODULUS_32 = (new BigInteger("2")).pow(32);
    public static final BigInteger MODULUS_64 = (new BigInteger("2")).pow(64);

    public static String hashStreamMultiplyFirst32(InputStream stream)
    {
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            BigInteger hash = OFFSET_BASIS_32;

            do
            {
                // read returns -1 at end of stream, which ends the do-while. A non-empty buffer
                // never yields 0, so a positive count means bytes to hash.
                bytesRead = stream.read(buffer);
                if(bytesRead > 0)
                {
                    for(int i = 0; i < bytesRead; i++)
                    {
                        hash = hash.multiply(PRIME_32).mod(MODULUS_32);
                        // The & 0xFF mask maps the signed byte to 0..255. For example, byte -1
                        // becomes 255 rather than a negative BigInteger, which would make the xor
                        // result negative.
                        hash = hash.xor(BigInteger.valueOf(buffer[i] & 0xFF));
                    }
                }
            }while(bytesRead > 0);

            // toString(16) gives lowercase hex without leading zeros, so the loop pads it to 8
            // digits. For example, a hash of 0xab12cd yields "ab12cd", which becomes "00ab12cd".
            String hashStr = hash.toString(16);
            while(hashStr.length() < 8) hashStr = "0" + hashStr;
            return hashStr;
        }
        catch (Exception e)
        {
            // The exception is swallowed here, so callers must check for null rather than catch
            // anything.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An empty array skips the loop and returns the offset basis as hex. A null array throws
     * NullPointerException from the for-each, since there is no try here.
     */
    public static String hashBytesMultiplyFirst32(byte[] in)
    {
            BigInteger hash = OFFSET_BASIS_32;

            for(byte b : in)
            {
                hash = hash.multiply(PRIME_32).mod(MODULUS_32);
                hash = hash.xor(BigInteger.valueOf(b & 0xFF));
            }

            String hashStr = hash.toString(16);
            while(hashStr.length() < 8) hashStr = "0" + hashStr;
            return hashStr;
    }

    public static String hashStreamMultiplyFirst64(InputStream stream) {
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            BigInteger hash = OFFSET_BASIS_64;

            do {
                bytesRead = stream.read(buffer);
                if (bytesRead > 0) {
                    for (int i = 0; i < bytesRead; i++) {
                        hash = hash.multiply(PRIME_64).mod(MODULUS_64);
                        hash = hash.xor(BigInteger.valueOf(buffer[i] & 0xFF));
                    }
                }
            } while (bytesRead > 0);

            String hashStr = hash.toString(16);
            while (hashStr.length() < 16) hashStr = "0" + hashStr;
            return hashStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String hashBytesMultiplyFirst64(byte[] in) {
        BigInteger hash = OFFSET_BASIS_64;

        for (byte b : in) {
            hash = hash.multiply(PRIME_64).mod(MODULUS_64);
            hash = hash.xor(BigInteger.valueOf(b & 0xFF));
        }

        String hashStr = hash.toString(16);
        while (hashStr.length() < 16) hashStr = "0" + hashStr;
        return hashStr;
    }

    public static String hashStreamXorFirst32(InputStream stream)
    {
        try
        {
            final byte[] buffer = new byte[1024];
            int bytesRead;
            BigInteger hash = OFFSET_BASIS_32;

            do
            {
                bytesRead = stream.read(buffer);
                if(bytesRead > 0)
                {
                    for(int i = 0; i < bytesRead; i++)
                    {
                        // Xor comes before multiply here, the reverse of the multiply-first
                        // methods. Because of this, the same input gives a different hash.
                        hash = hash.xor(BigInteger.valueOf(buffer[i] & 0xFF));
                        hash = hash.multiply(PRIME_32).mod(MODULUS_32);
                    }
                }
            }while(bytesRead > 0);

            String hashStr = hash.toString(16);
            while(hashStr.length() < 8) hashStr = "0" + hashStr;
            return hashStr;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String hashBytesXorFirst32(byte[] in)
    {
        BigInteger hash = OFFSET_BASIS_32;

        for(byte b : in)
        {
            hash = hash.xor(BigInteger.valueOf(b & 0xFF));
            hash = hash.multiply(PRIME_32).mod(MODULUS_32);
        }

        String hashStr = hash.toString(16);
        while(hashStr.length() < 8) hashStr = "0" + hashStr;
        return hashStr;
    }

    public static String hashStreamXorFirst64(InputStream stream)
    {
        try
        {
            final byte[] buffer = new byte[1024];
            int bytesRead;
            BigInteger hash = OFFSET_BASIS_64;

            do
            {
                bytesRead = stream.read(buffer);
                if(bytesRead > 0)
                {
                    for(int i = 0; i < bytesRead; i++)
                    {
                        // The step order and the 1024-byte chunking match hashBytesXorFirst64, so
                        // a stream and an array holding the same bytes hash to the same string.
                        hash = hash.xor(BigInteger.valueOf(buffer[i] & 0xFF));
                        hash = hash.multiply(PRIME_64).mod(MODULUS_64);
                    }
                }
            }while(bytesRead > 0);

            String hashStr = hash.toString(16);
            while(hashStr.length() < 16) hashStr = "0" + hashStr;
            return hashStr;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String hashBytesXorFirst64(byte[] in)
    {
        BigInteger hash = OFFSET_BASIS_64;

        for(byte b : in)
        {
            // This is the same xor-then-multiply step as above, applied over the whole array in
            // one pass.
            hash = hash.xor(BigInteger.valueOf(b & 0xFF));
            hash = hash.multiply(PRIME_64).mod(MODULUS_64);
        }

        String hashStr = hash.toString(16);
        while(hashStr.length() < 16) hashStr = "0" + hashStr;
        return hashStr;
    }
}
