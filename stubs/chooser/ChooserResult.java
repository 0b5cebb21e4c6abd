// Stand-in for a share chooser's result: the component the user picked, if any.
package chooser;

import android.content.ComponentName;

public final class ChooserResult {
    public final ComponentName chosen;

    public ChooserResult(ComponentName chosen) {
        this.chosen = chosen;
    }

    public String getDetails() {
        return chosen != null ? "chose " + chosen.flattenToShortString() : "nothing chosen";
    }
}
