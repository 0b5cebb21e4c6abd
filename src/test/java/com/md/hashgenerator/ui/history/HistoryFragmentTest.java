/*
 * Robolectric tests for MainActivity's History tab. Rows go straight into the app database through
 * save. openHistory then re-enters the tab and drains the main looper until the background load
 * posts its count toast. openPopup and assertShared check what a row's popup does. The list loads
 * only when the tab is entered, so rows saved while it is shown appear only after another
 * openHistory.
 */
package com.md.hashgenerator.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.md.hashgenerator.MainActivity;
import com.md.hashgenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.AppDatabase;
import data.HistoryItem;
import popup.PopupShareListener;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {
    /**
     * Input and result strings as the app stores and shows them; copy and share join an input line
     * and its result with a newline.
     */
    private static final String TEXT_IN = "Input Text: abc";
    private static final String TEXT_OUT = "MD5 checksum: 900150983cd24fb0d6963f7d28e17f72";
    private static final String FILE_IN = "File Name: a.txt\nFile Size: 3";
    private static final String FILE_OUT = "MD5 checksum: 0cc175b9c0f1b6a831c399e269772661";

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Puts the input line in fileName and the result line in thumbStr. timeAdded sets the list
     * order, larger being newer. mediaType is 1 for typed text and 2 for a file in these tests.
     */
    private void save(String id, String input, String result, long time, int type) {
        HistoryItem item = new HistoryItem();
        item.id = id;
        item.fileName = input;
        item.thumbStr = result;
        item.timeAdded = time;
        item.mediaType = type;
        AppDatabase.getDatabase(app).insert(item);
    }

    /** Switches to History and waits (bounded) for the count toast. */
    private RecyclerView openHistory(MainActivity a, int count) throws InterruptedException {
        // Leaving for Home first makes the History click a new visit, which starts a fresh load
        // even when History is already shown.
        a.findViewById(R.id.navigation_home).performClick();
        a.findViewById(R.id.navigation_history).performClick();
        String expected = "Total History found: " + count;
        // Polls up to 500 times at 10 ms, about 5 s. Each round drains the main looper so the
        // load's posted result can run, and the loop stops as soon as the latest toast reads the
        // expected count.
        for (int n = 0; n < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.loadingLayout).getVisibility());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // getChildCount counts only laid-out rows, so it equals the saved count only while every
        // row fits on screen.
        assertEquals(count, list.getChildCount());
        return list;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private PopupWindow openPopup(RecyclerView list, int row) {
        // Robolectric's shadow application records the most recently shown PopupWindow, which is
        // how the row's popup is found.
        list.getChildAt(row).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private void assertShared(MainActivity a, String body) {
        // Takes the next intent from Robolectric's queue of started activities, so successive
        // calls check successive shares in the order they were sent.
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(body, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void listShowsSavedResultsNewestFirstWithTheirCount() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        openHistory(a, 0);

        // Saved after the first visit, so they show only after the next openHistory. The file row
        // has the later time, 2000 against 1000, so it is row 0.
        save("hashmd1", TEXT_IN, TEXT_OUT, 1000L, 1);
        save("hashmd2", FILE_IN, FILE_OUT, 2000L, 2);
        RecyclerView list = openHistory(a, 2);
        View newest = list.getChildAt(0);
        assertEquals(FILE_IN, text(newest, R.id.rowFileName));
        assertEquals(FILE_OUT, text(newest, R.id.rowThumbStr));
        assertTrue(text(newest, R.id.rowDateText).startsWith("Date: "));
        assertEquals(TEXT_IN, text(list.getChildAt(1), R.id.rowFileName));
    }

    @Test
    public void leavingBeforeTheListHasLoadedIsSafe() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Enters History and leaves at once, so the load started by the visit finishes while the
        // fragment is no longer shown.
        a.findViewById(R.id.navigation_history).performClick();
        a.findViewById(R.id.navigation_home).performClick();
        for (int n = 0; n < 100; n++) { // the load ends in the background meanwhile
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Passes if the late result caused no crash and a new visit still loads and counts
        // normally.
        openHistory(a, 0);
    }

    @Test
    public void popupCopiesSharesDeletesAndCloses() throws Exception {
        save("hashmd1", TEXT_IN, TEXT_OUT, 1000L, 1);
        save("hashmd2", FILE_IN, FILE_OUT, 2000L, 2);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 1 is the older text item, saved with time 1000.
        PopupWindow popup = openPopup(openHistory(a, 2), 1);
        View v = popup.getContentView();
        assertEquals(TEXT_IN, text(v, R.id.titleText));
        assertEquals(TEXT_OUT, text(v, R.id.titleText1));
        assertTrue(text(v, R.id.titleText2).startsWith("Date: "));
        String body = TEXT_IN + "\n" + TEXT_OUT;

        // Share before the interstitial has loaded: sent at once.
        View share = v.findViewById(R.id.messageButton1);
        share.performClick();
        assertShared(a, body);

        // Copy puts the same two-line body on the clipboard and confirms with a toast.
        v.findViewById(R.id.messageButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Hash/Checksum Copied", ShadowToast.getTextOfLatestToast());

        // Once loaded, Share shows the interstitial first, then sends.
        shadowOf(Looper.getMainLooper()).idle();
        // Pulls the loaded interstitial out of the share button's listener so the test can see it
        // was shown before the intent went out.
        InterstitialAd ad = ((PopupShareListener) shadowOf(share).getOnClickListener()).holder.interstitialAd;
        share.performClick();
        assertTrue(ad.shown);
        assertShared(a, body);

        // Delete closes the popup and drops the row from the shown list at once; the next
        // openHistory confirms that the database lost it too.
        v.findViewById(R.id.messageButton2).performClick();
        assertFalse(popup.isShowing());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals(FILE_IN, text(list.getChildAt(0), R.id.rowFileName));
        list = openHistory(a, 1);

        PopupWindow second = openPopup(list, 0);
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (5, 5) on the popup's own content is expected to dismiss it.
        second.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(second.isShowing());
    }
}
