// Stand-in for AndroidX Navigation UI's AppBarConfiguration: the destinations that count as top
// level, where the action bar shows no up arrow.
package androidx.navigation.ui;

import java.util.HashSet;
import java.util.Set;

public final class AppBarConfiguration {
    public final Set<Integer> topLevelDestinations;
    public final Object openableLayout;
    public final Object drawerLayout;
    public final Object fallbackOnNavigateUpListener;

    public AppBarConfiguration(Set<Integer> topLevelDestinations, Object openableLayout,
            Object drawerLayout, Object fallbackOnNavigateUpListener) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
        this.drawerLayout = drawerLayout;
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener;
    }

    public static final class Builder {
        public final Set<Integer> topLevelDestinations = new HashSet<>();

        public Builder(int... topLevelDestinationIds) {
            for (int id : topLevelDestinationIds) {
                topLevelDestinations.add(id);
            }
        }
    }
}
