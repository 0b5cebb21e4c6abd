package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import navbar.BottomNavigationBar;

/**
 * Views of activity_main that MainActivity binds: the root, the container (the same view) and the
 * bottom bar.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final BottomNavigationBar navView;

    public ActivityMainBinding(ConstraintLayout rootView, ConstraintLayout container, BottomNavigationBar navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }
}
