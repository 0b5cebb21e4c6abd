// Stand-in for AndroidX Navigation's walk up the view tree: a view's parent view, or null.
package androidx.navigation;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function1;

public final class NavHostLookup implements Function1<View, View> {
    public static final NavHostLookup INSTANCE = new NavHostLookup();

    @Override
    public View invoke(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof View ? (View) parent : null;
    }
}
