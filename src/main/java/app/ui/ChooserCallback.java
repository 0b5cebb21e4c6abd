/*
 * One shared instance receives chooser results and only logs their details at debug level.
 */
package app.ui;

import android.util.Log;

import chooser.ChooserListener;
import chooser.ChooserResult;

public final class ChooserCallback implements ChooserListener {
    public static final ChooserCallback instance = new ChooserCallback();

    @Override
    public final void onChooserResult(ChooserResult res) {
        Log.d("MDD:", "AudioActiviity chooser: " + res.getDetails());
    }
}
