// Stand-in for a pair of long arrays: the first and second values of each table entry.
package core;

public final class LongPairs {
    public final long[] firstValues;
    public final long[] secondValues;

    public LongPairs(long[] firstValues, long[] secondValues) {
        this.firstValues = firstValues;
        this.secondValues = secondValues;
    }
}
