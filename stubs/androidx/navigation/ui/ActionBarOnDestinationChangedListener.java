// Stand-in for AndroidX Navigation UI's action bar listener: the title becomes the destination's
// label, and the up arrow shows only off the top-level destinations.
package androidx.navigation.ui;

import android.app.ActionBar;
import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final Activity activity;
    public final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination) {
        if (destination.label != null) {
            activity.setTitle(destination.label);
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!configuration.topLevelDestinations.contains(destination.id));
        }
    }
}
