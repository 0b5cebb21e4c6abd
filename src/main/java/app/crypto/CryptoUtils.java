/*
 * Static helpers for key generation, reading a table of long pairs from a ByteReader, padding and
 * doubling 16-byte blocks, rotating 64-bit values held in BigInteger, sizing hash maps, and checks
 * that throw when a condition is false. The methods share no state and can be called in any order.
 * Keccak's permutation uses rotateLeft64 for all of its lane rotations.
 */
package app.crypto;

import core.ByteReader;
import core.KeyFlags;
import core.KeyGenerator;
import core.KeyParam;
import core.KeyResult;
import core.LongPairs;

import java.math.BigInteger;
import java.util.Arrays;

public class CryptoUtils {

    /**
     * When needFlags is true the generator gets null flags, and otherwise it gets
     * KeyFlags.DEFAULT. A null result and a result with no entries are both returned as null, so
     * callers only ever see non-empty results.
     */
    public static KeyResult generateKey(KeyParam param, boolean needFlags) {
        KeyFlags flags = null;
        if (!needFlags) {
            flags = KeyFlags.DEFAULT;
        }
        KeyGenerator keyGenerator = new KeyGenerator();
        KeyResult keyResult = keyGenerator.generate(param, flags);
        if (keyResult != null && keyResult.entries.length != 0) {
            return keyResult;
        }
        return null;
    }

    // Reads a table of 18-byte entries (two longs and two skipped bytes); a first value of -1 ends it early
    public static LongPairs readPairs(ByteReader byteReader) {
        // One leading byte is skipped before the length field, and length counts only the table
        // bytes that follow it.
        byteReader.skip(1);
        int length = byteReader.readLength();
        long endPosition = (long) byteReader.position + length;
        // The entry count rounds down: a length of 40 gives 2 entries, and the last 4 bytes are
        // passed over by the final skip.
        long[] firstValues = new long[length / 18];
        long[] secondValues = new long[length / 18];
        for (int i = 0; i < firstValues.length; i++) {
            long value = byteReader.readLong();
            if (value == -1) {
                // Both arrays are cut to the i entries already read, and the second long of the
                // marker entry is never read.
                firstValues = Arrays.copyOf(firstValues, i);
                secondValues = Arrays.copyOf(secondValues, i);
                break;
            }
            firstValues[i] = value;
            secondValues[i] = byteReader.readLong();
            byteReader.skip(2);
        }
        // The reader is moved to the end of the table, whatever the loop consumed, so an early -1
        // or a length that is not a multiple of 18 still leaves it just past the table.
        byteReader.skip((int) (endPosition - byteReader.position));
        return new LongPairs(firstValues, secondValues);
    }

    public static final boolean isValidRound(int i) {
        return i == 1 || i == 2;
    }

    /**
     * bi is treated as an unsigned 64-bit value: the bits shifted out at the top come back at the
     * bottom, and the sum is reduced mod 2^64. For example, 2^63 rotated by 1 gives 1 + 2^64,
     * which reduces to 1. A rotation of 0 or 64 returns bi unchanged.
     */
    public static BigInteger rotateLeft64(BigInteger bi, int rotationBits) {
        int modBits = rotationBits % 64;
        return bi.shiftRight(64 - modBits).add(bi.shiftLeft(modBits)).mod(new BigInteger("18446744073709551616"));
    }

    /**
     * Returns 0 for any index in [0, size) and throws for anything else, including an index equal
     * to size.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return 0;
    }

    // Pads a partial block to 16 bytes with a single 0x80 byte followed by zeros
    public static byte[] padBlock(byte[] x) {
        // Takes 0 to 15 bytes. With 5 bytes, bytes 0 to 4 are copied, byte 5 becomes 0x80 and
        // bytes 6 to 15 stay zero. A full 16-byte input is rejected.
        int xLength = x.length;
        if (xLength < 16) {
            byte [] buffer = Arrays.copyOf(x, 16);
            buffer[xLength] = (byte) 128;
            return buffer;
        }
        throw new IllegalArgumentException("x must be smaller than a block.");
    }

    // Shifts the 16-byte block left by one bit and xors 0x87 into the last byte if the top bit was set
    public static byte[] doubleBlock(byte[] value) {
        if (value.length == 16) {
            byte[] result = new byte[16];
            for (int i = 0; i < 16; i++) {
                // Because + binds before &, this doubles the byte and clears its low bit, which
                // shifts it left by one within the byte.
                result[i] = (byte) (value[i] + value[i] & 254);
                if (i < 15) {
                    // The top bit of the next byte is carried in; byte 15 has no next byte, so its
                    // low bit stays clear until the fold below.
                    result[i] = (byte) (((value[i + 1] >> 7) & 1) | result[i]);
                }
            }
            // value[0] >> 7 sign-extends to all ones when the top bit is set, so the mask yields
            // 0x87 or 0. For example, 0x80 followed by zeros doubles to all zeros except a last
            // byte of 0x87.
            result[15] = (byte) (((byte) ((value[0] >> 7) & 135)) ^ result[15]);
            return result;
        }
        throw new IllegalArgumentException("value must be a block.");
    }

    public static void requireTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    // Capacity for a hash map holding the given number of entries at a load factor of 0.75
    public static int capacityFor(int size) {
        // Small sizes get one extra slot, so 2 gives 3.
        if (size < 3) {
            return size + 1;
        }
        if (size < 1073741824) {
            // 6 gives 6 / 0.75 + 1 = 9.0, which becomes 9; sizes from 2^30 up give
            // Integer.MAX_VALUE.
            return (int) ((((float) size) / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * errorMessage is cast to String only when the check fails, so a message of any other type
     * then throws ClassCastException; the same holds for checkStateMessage.
     */
    public static void checkArgumentMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException((String) errorMessage);
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException((String) errorMessage);
        }
    }

}
