// Stand-in for AppCompat's SupportMenuInflater: inflates menu XML with the framework's MenuInflater.
package actionmode;

import android.content.Context;
import android.view.MenuInflater;

public class CompatMenuInflater extends MenuInflater {
    public CompatMenuInflater(Context context) {
        super(context);
    }
}
