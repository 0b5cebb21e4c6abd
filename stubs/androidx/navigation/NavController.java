// Stand-in for AndroidX Navigation's NavController: reads a navigation graph (res/xml), shows a
// destination's fragment in its host and tells its listeners of each change.
package androidx.navigation;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NavController {

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination);
    }

    public final FragmentContainerView host;
    public final Map<Integer, NavDestination> destinations = new LinkedHashMap<>();
    public int startDestination;
    public NavDestination currentDestination;
    public Fragment currentFragment;
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();

    public NavController(FragmentContainerView host, int graphResId) {
        this.host = host;
        Resources resources = host.getResources();
        try (XmlResourceParser parser = resources.getXml(graphResId)) {
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlResourceParser.START_TAG) {
                    continue;
                }
                int id = 0;
                CharSequence label = null;
                String className = null;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    if ("startDestination".equals(name)) {
                        startDestination = parser.getAttributeResourceValue(i, 0);
                    } else if ("id".equals(name)) {
                        id = parser.getAttributeResourceValue(i, 0);
                    } else if ("name".equals(name)) {
                        className = parser.getAttributeValue(i);
                    } else if ("label".equals(name)) {
                        int labelId = parser.getAttributeResourceValue(i, 0);
                        label = labelId != 0 ? resources.getText(labelId) : parser.getAttributeValue(i);
                    }
                }
                // Only fragment elements become destinations, and a nested graph's
                // startDestination overwrites the root's; AndroidX also builds activity and dialog
                // destinations and keeps nested graphs apart.
                if ("fragment".equals(parser.getName())) {
                    destinations.put(id, new NavDestination(id, label, className));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + resources.getResourceName(graphResId), e);
        }
    }

    /** Adds the listener and tells it the current destination at once, if there is one. */
    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (currentDestination != null) {
            listener.onDestinationChanged(this, currentDestination);
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /** Shows the destination with this id; an id the graph does not hold throws. */
    public void navigate(int destinationId) {
        NavDestination destination = destinations.get(destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + host.getResources().getResourceName(destinationId)
                    + " is unknown to this NavController");
        }
        // The new fragment replaces the old one with no back stack entry; AndroidX pushes each
        // destination onto a back stack that popBackStack and Up later return through.
        currentFragment = host.show(destination.className);
        currentDestination = destination;
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, destination);
        }
    }
}
