// Stand-in for AndroidX Navigation UI's destination listener for a bottom bar: checks the item of
// the shown destination, and drops itself once the bar is gone.
package navui;

import java.lang.ref.WeakReference;

import navbar.BottomNavigationBar;
import navigation.NavController;
import navigation.NavDestination;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<BottomNavigationBar> barReference;
    public final NavController navController;

    public NavDestinationListener(WeakReference<BottomNavigationBar> barReference, NavController navController) {
        this.barReference = barReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        BottomNavigationBar bar = barReference.get();
        if (bar == null) {
            navController.removeDestinationListener(this);
            return;
        }
        bar.setCheckedItem(destination.id);
    }
}
