package app.crypto;

/**
 * Keccak parameters by variant number: 1-4 Keccak-224/256/384/512, 5-8 SHA3-224/256/384/512,
 * 9 SHAKE128 and 10 SHAKE256 (the SHAKEs with a fixed output length here).
 */
public class KeccakParameters {

    // Per variant: rate in bits (1600 - 2 x output for the fixed-length ones), padding byte,
    // output in bits.
    private static final int[][] PARAMS = {
        {1152, 0x01, 224}, {1088, 0x01, 256}, {832, 0x01, 384}, {576, 0x01, 512},
        {1152, 0x06, 224}, {1088, 0x06, 256}, {832, 0x06, 384}, {576, 0x06, 512},
        {1344, 0x1F, 256}, {1088, 0x1F, 512},
    };

    private static int[] variant(int n) {
        if (n < 1 || n > PARAMS.length) {
            throw new IllegalArgumentException("Unknown Keccak variant " + n);
        }
        return PARAMS[n - 1];
    }

    /** Rate (block size absorbed per permutation) in bits. */
    public static int rateBits(int n) {
        return variant(n)[0];
    }

    /** Domain padding byte put right after the message. */
    public static int paddingByte(int n) {
        return variant(n)[1];
    }

    /** Output length in bits. */
    public static int outputBits(int n) {
        return variant(n)[2];
    }
}
