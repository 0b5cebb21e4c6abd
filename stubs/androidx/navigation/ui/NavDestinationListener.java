// Stand-in for AndroidX Navigation UI's destination listener for a bottom bar: checks the item of
// the shown destination, and drops itself once the bar is gone.
package androidx.navigation.ui;

import java.lang.ref.WeakReference;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationBarView> barReference;
    public final NavController navController;

    public NavDestinationListener(WeakReference<NavigationBarView> barReference, NavController navController) {
        this.barReference = barReference;
        this.navController = navController;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        NavigationBarView bar = barReference.get();
        if (bar == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        bar.setCheckedItem(destination.id);
    }
}
