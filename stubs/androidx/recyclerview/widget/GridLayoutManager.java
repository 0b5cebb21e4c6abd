// Stand-in for AndroidX GridLayoutManager: a vertical list; the RecyclerView stand-in lays out one column only, so spanCount must be 1.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        if (spanCount != 1) {
            throw new UnsupportedOperationException("only one column is laid out here, not " + spanCount);
        }
    }
}
