// Stand-in for AndroidX Navigation's view lookup: the NavController tagged on a view, or null.
package androidx.navigation;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewTagKey implements Function1<View, NavController> {
    public static final ViewTagKey INSTANCE = new ViewTagKey();

    /** The tag key under which a nav host stores its controller. */
    public static final int TAG = 0x7f0b0001;

    @Override
    public NavController invoke(View view) {
        Object tag = view.getTag(TAG);
        return tag instanceof NavController ? (NavController) tag : null;
    }
}
