// Stand-in for the ads SDK's ObjectWrapper: wraps an object; unwrap gives it back.
package com.google.android.gms.dynamic;

public final class ObjectWrapper implements IObjectWrapper {
    public final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        if (wrapper instanceof ObjectWrapper) {
            return ((ObjectWrapper) wrapper).object;
        }
        throw new IllegalArgumentException("Not an ObjectWrapper: " + wrapper);
    }
}
