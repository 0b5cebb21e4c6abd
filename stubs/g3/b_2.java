// Stand-in for the ads SDK's ObjectWrapper: wraps an object; l0 unwraps it.
package g3;

public final class b_2 implements a_2 {
    public final Object object;

    public b_2(Object object) {
        this.object = object;
    }

    public static Object l0(a_2 wrapper) {
        if (wrapper instanceof b_2) {
            return ((b_2) wrapper).object;
        }
        throw new IllegalArgumentException("Not an ObjectWrapper: " + wrapper);
    }
}
