// Stand-in for a parsable byte array: reads big-endian values from a byte[] at position.
package core;

public class ByteReader {
    public final byte[] data;
    public int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public void skip(int count) {
        int target = position + count;
        if (count < 0 || target > data.length) {
            throw new IllegalArgumentException("Cannot skip " + count + " bytes at " + position + " of " + data.length);
        }
        position = target;
    }

    // Unsigned 24-bit big-endian.
    public int readLength() {
        return (int) readBigEndian(3);
    }

    // 8 bytes big-endian.
    public long readLong() {
        return readBigEndian(8);
    }

    private long readBigEndian(int count) {
        if (position + count > data.length) {
            throw new IndexOutOfBoundsException("Cannot read " + count + " bytes at " + position + " of " + data.length);
        }
        long value = 0;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (data[position++] & 0xFF);
        }
        return value;
    }
}
