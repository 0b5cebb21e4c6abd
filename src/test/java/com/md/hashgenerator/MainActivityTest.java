/*
 * Launches MainActivity under Robolectric and checks its start state, bottom-bar navigation and
 * options menu. JUnit builds a new instance for each test, so the activity field gives every test
 * a freshly created and resumed activity. assertTab idles the main looper before it reads the bar,
 * the title and the action bar, because navigation and title changes are posted rather than done
 * inside the click. Menu tests read the intents the activity starts through its shadow instead of
 * launching anything.
 */
package com.md.hashgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.ViewTagKey;

import com.google.android.material.navigation.NavigationBarView;
import com.md.hashgenerator.ui.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() drives create, start and resume, so views and navigation exist before any test body
     * runs.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void assertTab(int itemId, int viewId, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        NavigationBarView bar = activity.findViewById(R.id.nav_view);
        assertEquals(itemId, bar.getCheckedItemId());
        assertNotNull(activity.findViewById(viewId));
        assertEquals(title, activity.getTitle().toString());
        // Every tab is top-level, so the up-arrow bit must stay off on each one.
        int options = activity.getActionBar().getDisplayOptions();
        assertEquals(0, options & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void launchShowsHomeInNightModeWithTheBottomBar() {
        Configuration configuration = activity.getResources().getConfiguration();
        // Masking with UI_MODE_NIGHT_MASK isolates the night bits from the rest of uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK);
        TypedArray colors = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        // White is the fallback, so a theme without colorBackground fails; a luminance under 0.2
        // means a dark background.
        assertTrue(Color.luminance(colors.getColor(0, Color.WHITE)) < 0.2f);
        // TypedArray instances are pooled and must be recycled after use.
        colors.recycle();

        assertTab(R.id.navigation_home, R.id.button, "Text Hash");
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The text tab's spinner must start on MD5.
        assertEquals("MD5", spinner.getSelectedItem());
        NavigationBarView bar = activity.findViewById(R.id.nav_view);
        assertEquals(4, bar.getChildCount());
        assertEquals("History", ((TextView) activity.findViewById(R.id.navigation_history)).getText().toString());
    }

    @Test
    public void tappingEachItemShowsItsTab() throws InterruptedException {
        NavController controller = ViewTagKey.INSTANCE.invoke(activity.findViewById(R.id.nav_host_fragment_activity_main));
        // The first home fragment is kept to check that its binding is released when it leaves and
        // that coming back builds a new one.
        HomeFragment home = (HomeFragment) controller.currentFragment;
        activity.findViewById(R.id.navigation_dashboard).performClick();
        assertTab(R.id.navigation_dashboard, R.id.fileInfoText, "File Hash");
        // Leaving the tab destroys the home view, and its binding must be cleared with it.
        assertNull(home.binding);
        activity.findViewById(R.id.navigation_notifications).performClick();
        assertTab(R.id.navigation_notifications, R.id.button5, "Compare");
        activity.findViewById(R.id.navigation_history).performClick();
        assertTab(R.id.navigation_history, R.id.recyclerView, "History");
        // The rows load off the UI thread; the tab is left only once they are shown.
        for (int i = 0; i < 500 && activity.findViewById(R.id.dataLayout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.navigation_home).performClick();
        assertTab(R.id.navigation_home, R.id.button, "Text Hash");
        // Returning home creates a new fragment rather than reusing the one left.
        assertTrue(controller.currentFragment != home);
    }

    @Test
    public void optionsMenuStartsStoreShareAndPrivacy() {
        // A PopupMenu only supplies an empty Menu for onCreateOptionsMenu to inflate into.
        Menu menu = new PopupMenu(activity, null).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(5, menu.size());
        // Each click is followed by getNextStartedActivity, which takes the intent that click
        // started, so every check reads its own item's intent.
        shadowOf(activity).clickMenuItem(R.id.action_menu_rate);
        assertEquals("market://details?id=com.md.hashgenerator", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_menu_privacy);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.action_menu_other_apps);
        // Only the market search scheme is fixed; the query part is not checked.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search"));
        shadowOf(activity).clickMenuItem(R.id.action_menu_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hash Generator", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text is the app name, share_msg, a blank line, the store page and two trailing
        // newlines.
        assertEquals("Hash Generator\n" + activity.getString(R.string.share_msg)
                + "\n\nhttps://play.google.com/store/apps/details?id=com.md.hashgenerator\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeFallsBackToTheWebPageWhenNoAppHandlesMarket() {
        // With activity checking on, startActivity throws ActivityNotFoundException for an intent
        // nothing resolves, as for the market Uri here.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "https://play.google.com/store/apps/details?id=com.md.hashgenerator"));
        // Only the https store page gets a resolving activity, so the app must fall back to it
        // after the market intent fails.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity).clickMenuItem(R.id.action_menu_check_update);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
