// Stand-in for AppCompat's AppCompatDelegate night-mode switch: puts the activity's resources in
// night or day mode and re-applies its theme, so DayNight themes draw dark or light.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The local mode wins unless it is unspecified; then the default mode applies. */
    public void setNightMode(int localMode, int defaultMode) {
        int mode = localMode != MODE_NIGHT_UNSPECIFIED ? localMode : defaultMode;
        if (mode != MODE_NIGHT_YES && mode != MODE_NIGHT_NO) {
            return;
        }
        int night = mode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == night) {
            return;
        }
        configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        int theme;
        try {
            theme = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            theme = activity.getApplicationInfo().theme;
        }
        if (theme != 0) {
            activity.getTheme().applyStyle(theme, true);
        }
    }
}
