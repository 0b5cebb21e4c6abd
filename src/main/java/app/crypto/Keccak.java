/*
 * Computes Keccak-family sponge hashes as hex text, either over an InputStream while reporting
 * progress to a dashboard screen, or over a byte array. Both paths keep a 200-byte state as ints
 * from 0 to 255, XOR input into its first rateBytes bytes and permute after each full block. They
 * then pad, permute and squeeze outputBits/8 bytes; KeccakParameters maps the size argument to the
 * rate, the padding byte and the output length. permute turns the bytes into 25 BigInteger lanes,
 * runs 24 rounds of theta, rho, pi, chi and iota, and writes the lanes back in place.
 */
package app.crypto;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;

import app.hash.Checksums;
import app.hash.Hex;
import app.ui.ProgressUpdater;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Objects;

public class Keccak {

    /**
     * This is 2^64 - 1. XORing a lane with it flips all 64 bits, which is how chi forms NOT while
     * keeping the result within 64 bits; it is read on every round, so it must keep this value.
     */
    public static BigInteger MAX_UINT64 = new BigInteger("18446744073709551615");

    /**
     * listener must be a DashboardFragment. Any exception while reading, including one from a null
     * listener or a listener of another type, is caught below, and the method then returns
     * Hex.toHex(null).
     */
    public static String hashStream(InputStream stream, int size, Checksums.ChecksumListener listener) {
        Keccak keccak = new Keccak();
        int[] state = new int[200];
        int rateBytes = KeccakParameters.rateBits(size) / 8;
        int pending;
        byte[] digest;
        try {
            byte[] buffer = new byte[81920];
            // The queue is twice the buffer size, so a leftover partial block plus a full read
            // always fit.
            int[] queue = new int[2 * 81920];
            int available = stream.available();
            pending = 0;
            int blockLength = 0;
            int queueOffset = 0;
            int read;
            // At the top of each pass, the first pending entries of queue hold unabsorbed bytes,
            // fewer than one block. queueOffset is either 0 or that count, so the new read is
            // appended right after them.
            while ((read = stream.read(buffer)) > 0) {

                int[] ints = new int[read];
                for (int i = 0; i < read; i++) {
                    ints[i] = 0xff & buffer[0 + i];
                }

                if (queueOffset % rateBytes == 0) {
                    queueOffset = 0;
                }

                System.arraycopy(ints, 0, queue, queueOffset, read);

                if (queueOffset < rateBytes) {
                    queueOffset = 0;
                }

                if (pending % rateBytes == 0) {
                    pending = 0;
                }

                // end counts the leftover bytes plus the new ones, all starting at queue[0]. With
                // rateBytes 136, 30 leftover bytes and a read of 300, end is 330: two blocks are
                // absorbed and 58 bytes move to the front.
                int end = pending + read;
                int offset = 0;
                while (true) {
                    if (offset >= end) {
                        // Everything was absorbed in full blocks
                        pending = 0;
                        break;
                    }
                    pending = end - offset;
                    if (pending < rateBytes) {
                        // Keep the incomplete block at the start of the queue for the next read
                        System.arraycopy(queue, offset, queue, 0, pending);
                        queueOffset = pending;
                        break;
                    }
                    if (pending < rateBytes) {
                        blockLength = pending;
                    } else {
                        blockLength = rateBytes;
                    }
                    for (int i = 0; i < blockLength; i++) {
                        state[i] ^= queue[i + offset];
                    }
                    offset += blockLength;
                    queueOffset += blockLength;
                    if (blockLength == rateBytes) {
                        keccak.permute(state);
                        blockLength = 0;
                    }
                }

                // A stream that gave no size at the start, such as a pipe, reports 0 until done.
                double d = available > 0 ? 100.0 - stream.available() * 100.0 / available : 0.0;

                DashboardFragment dashboardFragment = (DashboardFragment) listener;
                Objects.requireNonNull(dashboardFragment);

                // Progress errors are only printed, so hashing continues.
                try {
                    dashboardFragment.getActivity().runOnUiThread(new ProgressUpdater(dashboardFragment, d));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // The trailing partial block is XORed in but not permuted, and the padding completes
            // it. When nothing is left over, blockLength is 0 here, so the padding starts at index
            // 0.
            if (pending > 0) {
                for (int i = 0; i < pending; i++) {
                    state[i] ^= queue[i];
                }
            } else {
                pending = blockLength;
            }
        } catch (Exception e) {
            e.printStackTrace();
            digest = null;
            return Hex.toHex(digest);
        }

        int padding = KeccakParameters.paddingByte(size);
        // The padding byte goes at the first unused position and 0x80 goes into the last rate
        // byte. With rateBytes 136 and 10 leftover bytes, these are indexes 10 and 135.
        state[pending] ^= padding;
        // If the padding byte's top bit already occupies the last rate byte, the block is permuted
        // so that the final 0x80 lands in a fresh block.
        if ((padding & 0x80) != 0 && pending == rateBytes - 1) {
            keccak.permute(state);
        }
        state[rateBytes - 1] ^= 0x80;
        keccak.permute(state);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int remaining = KeccakParameters.outputBits(size) / 8;

        // The squeeze takes up to rateBytes per pass and permutes only when more output is still
        // needed, so 64 bytes at a rate of 72 take one pass with no extra permute.
        while (remaining > 0) {
            int count;
            if (remaining < rateBytes) {
                count = remaining;
            } else {
                count = rateBytes;
            }

            for (int i = 0; i < count; i++) {
                output.write((byte) state[i]);
            }
            remaining -= count;

            if (remaining > 0) {
                keccak.permute(state);
            }
        }
        digest = output.toByteArray();

        return Hex.toHex(digest);
    }

    /**
     * This is the same sponge without I/O or progress, and the outer loop runs once because its
     * body returns. k ends as the size of the last unpermuted block. For 200 bytes at n = 136,
     * there is one permute, then 64 bytes are absorbed and the padding goes at index 64. Empty
     * input, or input that is a multiple of n, leaves k at 0.
     */
    public static String hashBytes(byte[] x, int size) {
        Keccak keccak = new Keccak();
        int[] state = new int[200];
        int[] input = new int[x.length];
        for (int i = 0; i < x.length; i++) {
            input[i] = 255 & x[i];
        }

        int n = KeccakParameters.rateBits(size) / 8;
        int offset = 0;
        for (;;) {
            int k = 0;
            for (; offset < input.length; ) {
                int l = input.length - offset;
                if (l >= n) {
                    l = n;
                }
                for (int i = 0; i < l; i++) {
                    state[i] ^= input[i + offset];
                }
                offset += l;
                k = l;
                if (l == n) {
                    keccak.permute(state);
                    k = 0;
                }
            }

            int padIndex = k;

            int padding = KeccakParameters.paddingByte(size);
            state[padIndex] ^= padding;
            if ((padding & 0x80) != 0 && padIndex == n - 1) {
                keccak.permute(state);
            }
            state[n - 1] ^= 0x80;
            keccak.permute(state);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            k = KeccakParameters.outputBits(size) / 8;
            for (; k > 0; ) {
                int count;

                if (k < n) {
                    count = k;
                } else {
                    count = n;
                }
                for (int i = 0; i < count; ) {
                    output.write((byte) state[i]);
                    i++;
                }
                k -= count;
                if (k > 0) {
                    keccak.permute(state);
                }

            }
            return Hex.toHex(output.toByteArray());
        }
    }

    /**
     * bytes needs at least 200 entries, each from 0 to 255. state[i][j] is the lane at x = i, y =
     * j, read little-endian from offset (i + 5j) * 8, so lane [1][0] comes from bytes 8 to 15 and
     * lane [0][1] from bytes 40 to 47.
     */
    public final void permute(int[] bytes) {
        // Loads the state into a 5x5 matrix of 64-bit lanes
        BigInteger[][] state = new BigInteger[5][5];
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                int[] tmpBytes = new int[8];
                System.arraycopy(bytes, (i + j * 5) * 8, tmpBytes, 0, 8);
                BigInteger c = new BigInteger("0");
                // Byte l is weighted by 256^l, so the bytes 1, 2, 0, ... give 1 + 2 * 256 = 513.
                for (int l = 0; l < 8; l++) {
                    BigInteger a = new BigInteger(Integer.toString(tmpBytes[l]));
                    BigInteger shift = new BigInteger("256");
                    shift = shift.pow(l);
                    shift = a.multiply(shift);
                    c = c.add(shift);
                }
                state[i][j] = c;
            }
        }

        int lfsrstate = 1;
        for (int round = 0; round < 24; round++) {
            //θ step
            BigInteger[] c = new BigInteger[5];
            BigInteger[] d = new BigInteger[5];
            // c[i] is the XOR parity of the five lanes in column x = i.
            for (int i = 0; i < 5; i++) {
                c[i] = state[i][0].xor(state[i][1]);
                c[i] = c[i].xor(state[i][2]);
                c[i] = c[i].xor(state[i][3]);
                c[i] = c[i].xor(state[i][4]);
            }
            // d[i] combines the column to the left, taken plain, with the column to the right
            // rotated by 1; the +4 and +1 wrap around mod 5.
            for (int i = 0; i < 5; i++) {
                BigInteger a = c[(i + 4) % 5];
                BigInteger b = CryptoUtils.rotateLeft64(c[(i + 1) % 5], 1);
                d[i] = a.xor(b);
            }
            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 5; j++) {
                    state[i][j] = state[i][j].xor(d[i]);
                }
            }

            //ρ and π steps
            BigInteger a = state[1][0];
            BigInteger b;
            // Starting from lane (1,0), the step (x,y) -> (y, 2x+3y mod 5) visits each of the 24
            // lanes other than (0,0) once. Each visited lane takes the previous lane's value,
            // rotated by a triangular number: at t = 0, old (1,0) moves to (0,2) rotated by 1, and
            // at t = 1, old (0,2) moves to (2,1) rotated by 3.
            int x = 1;
            int y = 0;
            for (int tps = 0; tps < 24; tps++) {
                int r = ((tps + 1) * (tps + 2) / 2) % 64;
                int temp = (x * 2 + y * 3) % 5;
                x = y;
                y = temp;
                b = state[x][y];
                state[x][y] = CryptoUtils.rotateLeft64(a, r);
                a = b;
            }

            //χ step
            for (int i1 = 0; i1 < 5; i1++) {
                BigInteger[] tempX = new BigInteger[5];
                for (int j1 = 0; j1 < 5; j1++) {
                    tempX[j1] = state[j1][i1];
                }
                for (int x1 = 0; x1 < 5; x1++) {
                    BigInteger b1 = tempX[(x1 + 1) % 5].xor(MAX_UINT64);
                    BigInteger c1 = tempX[(x1 + 2) % 5];
                    state[x1][i1] = tempX[x1].xor(b1.and(c1));
                }
            }

            // Iota step
            for (int i2 = 0; i2 < 7; i2++) {
                // lfsrstate carries across all 24 rounds, 7 steps each. It stays below 256, so >>
                // 7 is 0 or 1, and 0x71 is folded in only when the top bit is shifted out. Bit 1
                // after the shift is the old bit 0, and it selects bit 2^i2 - 1 of lane (0,0). In
                // round 0, the first step gives 2 and flips bit 0, while 4 through 128 leave bit 1
                // clear, so that round's constant is 1.
                lfsrstate = ((lfsrstate << 1) ^ ((lfsrstate >> 7) * 0x71)) % 256;
                int n = (1 << i2) - 1;
                if ((lfsrstate & 2) != 0) {
                    state[0][0] = state[0][0].xor(new BigInteger("1").shiftLeft(n));
                }
            }
        }

        // Calculates the bytes
        Arrays.fill(bytes, 0);
        // Each lane is split back into 8 little-endian bytes at the same offsets, overwriting all
        // 200 entries; lanes stay below 2^64, so 8 bytes always hold them.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                BigInteger tmp = state[i][j];
                BigInteger shift = new BigInteger("256");
                int[] tmpByte = new int[8];
                for (int i1 = 0; i1 < 8; i1++) {
                    BigInteger a = tmp.shiftRight(8 * i1);
                    a = a.mod(shift);
                    tmpByte[i1] = a.intValue();
                }
                System.arraycopy(tmpByte, 0, bytes, (i + j * 5) * 8, 8);
            }
        }
    }

}
