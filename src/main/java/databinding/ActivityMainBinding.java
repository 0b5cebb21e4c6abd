package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Views of activity_main that MainActivity binds: the root, the container (the same view) and the
 * bottom bar.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final NavigationBarView navView;

    public ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout container, NavigationBarView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }
}
