// Stand-in for AndroidX Navigation's NavDestination: one fragment destination of the graph.
package androidx.navigation;

public class NavDestination {
    public final int id;
    public final CharSequence label;
    public final String className;

    public NavDestination(int id, CharSequence label, String className) {
        this.id = id;
        this.label = label;
        this.className = className;
    }
}
