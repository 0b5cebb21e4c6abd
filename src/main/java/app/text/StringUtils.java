/*
 * Concatenation helpers; joinWithCapacity presizes the builder, so (8, "id", 42) gives "id42".
 */
package app.text;

public final class StringUtils {
    public static String joinWithCapacity(int capacity, String base, int value) {
        return new StringBuilder(capacity).append(base).append(value).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
