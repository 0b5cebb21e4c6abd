/*
 * Robolectric tests for hashing on the Home tab. showHome builds the activity before each test and
 * takes the shown HomeFragment from the nav host so its fields can be read. calculateAbc types
 * "abc", presses the button and waits for the output line. waitFor polls a condition and can
 * either run or hold back posted main-thread work. The tests cover history saving, refused runs,
 * and the uppercase, copy, share and clear buttons.
 */
package com.md.hashgenerator.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.ViewTagKey;
import androidx.room.RoomSQLiteQuery;

import com.md.hashgenerator.MainActivity;
import com.md.hashgenerator.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import data.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Lowercase MD5 of "abc" as the default MD5 mode shows it.
     */
    static final String MD5 = "900150983cd24fb0d6963f7d28e17f72";
    MainActivity activity;
    HomeFragment home;

    @Before
    public void showHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast needs Home to be the tab shown at start.
        home = (HomeFragment) ViewTagKey.INSTANCE.invoke(activity.findViewById(R.id.nav_host_fragment_activity_main)).currentFragment;
        shadowOf(Looper.getMainLooper()).idle(); // the interstitial loads
    }

    /**
     * Waits up to 500 rounds of 10 ms. With idle false the main looper is left alone, so posted
     * results stay pending and a state in the middle of a run can be seen. The closing assert
     * fails the test on timeout.
     */
    void waitFor(BooleanSupplier done, boolean idle) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            if (idle) shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, done.getAsBoolean());
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void assertHidden(int... ids) {
        for (int id : ids) assertEquals(View.GONE, view(id).getVisibility());
    }

    void calculateAbc() throws InterruptedException {
        ((EditText) view(R.id.editTextTextMultiLine)).setText("abc");
        view(R.id.button).performClick();
        // The loader is visible right after the click, so the hash is not computed inside the
        // click itself.
        assertEquals(View.VISIBLE, view(R.id.loaderLayout).getVisibility());
        // The screen label is "MD5 Checksum: " with a capital C, while the history row stores "MD5
        // checksum: ".
        waitFor(() -> text(R.id.outputTextView).equals("MD5 Checksum: " + MD5), true);
        assertHidden(R.id.loaderLayout);
        assertEquals(View.VISIBLE, view(R.id.outputLayout).getVisibility());
    }

    @Test
    public void calculatesInTheBackgroundAndSavesHistory() throws Exception {
        assertEquals("MD5", ((Spinner) view(R.id.spinner)).getSelectedItem());
        calculateAbc();
        AppDatabase db = AppDatabase.getDatabase(activity);
        // Only text entries (media_type 1) added within the last minute can match.
        String sql = "SELECT file_name, thumb_str FROM conversion_details WHERE media_type = 1 AND time_added > "
                + (System.currentTimeMillis() - 60_000);
        // The history row may be written after the output appears, so the query is polled before
        // its values are read.
        waitFor(() -> { try (Cursor c = db.roomDatabase.query(RoomSQLiteQuery.acquire(sql, 0), null)) { return c.moveToFirst(); } }, true);
        try (Cursor c = db.roomDatabase.query(RoomSQLiteQuery.acquire(sql, 0), null)) {
            c.moveToFirst();
            assertEquals("Input Text: abc", c.getString(0));
            assertEquals("MD5 checksum: " + MD5, c.getString(1));
        }
    }

    @Test
    public void refusesEmptyInputARunningCalculationAndANullResult() throws Exception {
        view(R.id.button).performClick();
        assertEquals("Input text is empty. Please enter the input text and try again.", ShadowToast.getTextOfLatestToast());
        assertHidden(R.id.loaderLayout);

        ((EditText) view(R.id.editTextTextMultiLine)).setText("abc");
        view(R.id.button).performClick();
        waitFor(() -> home.isCalculating, false); // the result is posted but not yet run
        // A second press while isCalculating is true is refused with a toast.
        view(R.id.button).performClick();
        assertEquals("Running Calculation is not completed yet. Please wait..", ShadowToast.getTextOfLatestToast());
        // Lets the first run finish so the next press is not refused as well.
        waitFor(() -> !home.isCalculating, true);

        ((Spinner) view(R.id.spinner)).setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, new String[]{"Haval-128"}));
        // With only Haval-128 in the spinner, the run ends in the failure toast, and neither the
        // loader nor the output stays visible.
        view(R.id.button).performClick();
        String failed = "Hash Calculation Failed. Please check your input and try again..";
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()), true);
        assertHidden(R.id.loaderLayout, R.id.outputLayout);
    }

    @Test
    public void uppercaseCopyShareAndClearUseTheShownResult() throws Exception {
        calculateAbc();
        view(R.id.checkBox).performClick();
        assertEquals("MD5 Checksum: " + MD5.toUpperCase(), text(R.id.outputTextView));
        // Copy and share use the input line plus the output line as shown, so the uppercase digest
        // carries into both.
        String text = "Input Text: abc\nMD5 Checksum: " + MD5.toUpperCase();
        view(R.id.button3).performClick();
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Hash/Checksum Copied", ShadowToast.getTextOfLatestToast());

        assertNotNull(home.interstitialAd);
        view(R.id.button4).performClick(); // the ad shows, closes, then the share starts
        // The ad is used once: the field is null after the click.
        assertNull(home.interstitialAd);
        // Round 0 checks the share started after the ad, then clicks again. Round 1 checks that
        // direct share and clicks a third time; that last intent is left unchecked.
        for (int i = 0; i < 2; i++) {
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("Hash Generator", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
            view(R.id.button4).performClick(); // no ad left: shares at once
        }

        view(R.id.checkBox).performClick();
        assertEquals("MD5 Checksum: " + MD5, text(R.id.outputTextView));
        view(R.id.button2).performClick();
        assertEquals("", text(R.id.editTextTextMultiLine));
        assertHidden(R.id.loaderLayout, R.id.outputLayout);
        // Both fields must be empty strings, because a null in either would put "null" into the
        // concatenation.
        assertEquals("", home.inputText + home.checksum);
    }
}
