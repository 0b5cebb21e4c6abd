/*
 * Robolectric tests for the hash-compare tab. open clicks a bottom tab and drains the main looper.
 * compare fills both inputs, presses the compare button and returns the message line. Each test
 * instance builds its own activity through controller, which the banner test also uses to pause
 * and resume it.
 */
package com.md.hashgenerator.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.md.hashgenerator.MainActivity;
import com.md.hashgenerator.R;

import com.google.android.gms.internal.ads.BannerAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();

    void open(int tab) {
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The check runs within the click, so the message can be read straight away without waiting.
     */
    String compare(String first, String second) {
        ((EditText) activity.findViewById(R.id.editTextTextMultiLine1)).setText(first);
        ((EditText) activity.findViewById(R.id.editTextTextMultiLine2)).setText(second);
        activity.findViewById(R.id.button5).performClick();
        return ((TextView) activity.findViewById(R.id.textView4)).getText().toString();
    }

    @Test
    public void comparesIgnoringCase() {
        open(R.id.navigation_notifications);
        // Only letter case differs here, and that still counts as a match.
        assertEquals("Great!! Hashes/Checksum Matched!!!!", compare("ABC123", "abc123"));
        assertEquals("Sorry!! Hashes not Matched!!!", compare("abc123", "abc124"));
    }

    @Test
    public void showsOnlyTheFirstFailure() {
        open(R.id.navigation_notifications);
        assertEquals("First Hash is empty...Please Enter First Hash/Checksum", compare("", "xyz"));
        // Both hashes fail here, but only the first hash's invalid character is reported. The
        // checks go in this order: first empty, first invalid, second empty, second invalid.
        assertEquals("Invalid character 'g' in First Hash..Please fix it and try again.", compare("ab1g2", ""));
        assertEquals("Second Hash is empty...Please Enter Second Hash/Checksum", compare("ab12", ""));
        assertEquals("Invalid character 'x' in Second Hash..Please fix it and try again.", compare("ab12", "ab1x"));
    }

    // The 668 dp slot (700 dp less 2x16 padding) scales 728x90 to 83 dp, capped at 15% of the 400 dp screen: 60.
    @Test
    @Config(qualifiers = "w700dp-h400dp")
    public void bannerGetsTheAdaptiveSizeAndFollowsTheLifecycle() {
        open(R.id.navigation_notifications);
        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        // Exactly one banner is added to the container.
        assertEquals(1, container.getChildCount());
        assertEquals(668, banner.getAdSize().getWidth());
        assertEquals(60, banner.getAdSize().getHeight());
        // Pausing the activity must pause the banner, and resuming must resume it with an ad
        // loaded. Leaving the tab must destroy it.
        BannerAdManager manager = banner.client.adManager;
        controller.pause();
        assertTrue(manager.paused);
        controller.resume();
        assertTrue(!manager.paused && manager.loaded);
        open(R.id.navigation_home);
        assertTrue(manager.destroyed);
    }
}
