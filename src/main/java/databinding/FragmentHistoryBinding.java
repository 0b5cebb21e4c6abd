/*
 * Holds the eight fragment_history views that HistoryFragment passes in. The constructor only
 * stores them, so lookups, casts and null checks all happen in the caller.
 */
package databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * The views of fragment_history, as HistoryFragment binds them.
 */
public final class FragmentHistoryBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout adLayout;
    public final AdView adView3;
    public final ConstraintLayout dataLayout;
    public final ConstraintLayout loadingLayout;
    public final ProgressBar progressBar2;
    public final RecyclerView recyclerView;
    public final TextView textView5;

    /**
     * Fields are assigned in parameter order, and several arguments share a type (four
     * ConstraintLayouts), so two swapped arguments still compile and bind the wrong views.
     */
    public FragmentHistoryBinding(ConstraintLayout root, ConstraintLayout adLayout, AdView adView3,
            ConstraintLayout dataLayout, ConstraintLayout loadingLayout, ProgressBar progressBar2,
            RecyclerView recyclerView, TextView textView5) {
        this.root = root;
        this.adLayout = adLayout;
        this.adView3 = adView3;
        this.dataLayout = dataLayout;
        this.loadingLayout = loadingLayout;
        this.progressBar2 = progressBar2;
        this.recyclerView = recyclerView;
        this.textView5 = textView5;
    }
}
