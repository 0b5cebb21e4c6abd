/*
 * Drives the file-hash tab of MainActivity the way a user would: pick a file, choose an algorithm,
 * calculate, then copy, share or clear. Picks are served by the Picked ContentProvider under the
 * authority dash.files, which reads the static file written fresh with BYTES before each test, so
 * expected hashes come straight from MessageDigest over BYTES. Helpers pair each tap with an idle
 * of the main looper, and calculate and savedRow poll for up to about five seconds because hashing
 * and the history write finish off the UI thread. Tests also cover the permission prompt,
 * unreadable picks, a deleted file and leaving the tab mid-hash.
 */
package com.md.hashgenerator.ui.dashboard;

import static android.content.pm.PackageManager.*;
import static android.os.Looper.getMainLooper;
import static com.md.hashgenerator.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.*;
import androidx.navigation.*;
import com.md.hashgenerator.MainActivity;
import com.md.hashgenerator.R;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
  /**
   * The only permission the field tap may request; tapFieldAndAnswer checks that the request holds
   * exactly this.
   */
  static final String PERM = "android.permission.READ_EXTERNAL_STORAGE";
  /**
   * Toast shown whenever calculate is tapped with no file held, also after a clear.
   */
  static final String NO_FILE = "No File Selected. Please Select a file and try again.";
  /**
   * 1536 is exactly 1.5 × 1024, which the file info shows as "1.5 KB".
   */
  static final byte[] BYTES = "0123456789abcdef".repeat(96).getBytes(); // 1536 bytes
  /**
   * Static because Robolectric builds the provider itself and it reads the file from here; each
   * test replaces it.
   */
  static File file;
  MainActivity a;

  /** The picker's provider: MediaStore columns (named by the Uri) and bytes of one file. */
  public static class Picked extends ContentProvider {
    /**
     * Answers one row for any query; a Uri path containing "nopath" leaves _data null, which the
     * fragment must treat as unreadable, and unknown columns are null.
     */
    @Override public Cursor query(Uri u, String[] cols, String s, String[] args, String o) {
      MatrixCursor c = new MatrixCursor(cols);
      MatrixCursor.RowBuilder row = c.newRow();
      for (String col : cols) {
        row.add(col.equals("_data") ? (u.getPath().contains("nopath") ? null : file.getPath())
            : col.equals("_size") ? (Object) file.length()
            : col.equals("_display_name") ? u.getLastPathSegment() : null);
      }
      return c;
    }
    /**
     * Opens the same temp file whatever the Uri, so once the file is deleted the open fails with
     * FileNotFoundException.
     */
    @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws java.io.FileNotFoundException {
      return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Before
  public void start() throws Exception {
    file = File.createTempFile("data", ".bin");
    Files.write(file.toPath(), BYTES);
    Robolectric.buildContentProvider(Picked.class).create("dash.files");
    a = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Each test starts on the file tab.
    click(navigation_dashboard);
  }

  void click(int id) {
    a.findViewById(id).performClick();
    // Idling runs the work the click posted, such as navigation, before the test reads views.
    shadowOf(getMainLooper()).idle();
  }

  String text(int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  int shown(int id) {
    return a.findViewById(id).getVisibility();
  }

  /**
   * Fetched anew on each call, since navigation replaces the fragment.
   */
  DashboardFragment fragment() {
    return (DashboardFragment) ((NavController) a.findViewById(nav_host_fragment_activity_main)
        .getTag(ViewTagKey.TAG)).currentFragment;
  }

  void tapFieldAndAnswer(int grant) {
    click(editTextTextMultiLine);
    // The tap must request the permission; the test then answers with the request's own code as if
    // the user had chosen.
    PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
    assertArrayEquals(new String[] {PERM}, r.requestedPermissions);
    a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {grant});
    shadowOf(getMainLooper()).idle();
  }

  void pick(int resultCode, String name) {
    // Granting first makes the tap open the picker directly; the picker intent is then answered
    // with the given result and a Uri whose last segment becomes the display name.
    shadowOf(a.getApplication()).grantPermissions(PERM);
    click(editTextTextMultiLine);
    Intent data = new Intent().setData(Uri.parse("content://dash.files/" + name));
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
    shadowOf(getMainLooper()).idle();
  }

  void calculate(String alg) throws InterruptedException {
    String[] algs = a.getResources().getStringArray(R.array.file_algorithms);
    ((Spinner) a.findViewById(spinner)).setSelection(Arrays.asList(algs).indexOf(alg));
    a.findViewById(button).performClick();
    // Checked right after the tap, before any idle: the loader and wait text must appear at once.
    assertEquals(View.VISIBLE, shown(loaderLayout));
    assertEquals("Please wait....Hash Calculating..: ", text(textView2));
    // Polls for the output layout; the sleep in the update runs after each idle, up to 500 times.
    for (int i = 0; i < 500 && shown(outputLayout) != View.VISIBLE; i++, Thread.sleep(10)) {
      shadowOf(getMainLooper()).idle();
    }
  }

  static String hex(String alg) throws Exception {
    byte[] d = MessageDigest.getInstance(alg).digest(BYTES);
    // The width is twice the digest length, so leading zero bytes survive: MD5's 16 bytes format
    // with %032x.
    return String.format("%0" + d.length * 2 + "x", new java.math.BigInteger(1, d));
  }

  String savedRow() throws InterruptedException {
    String path = a.getDatabasePath("hash_history.db").getPath();
    for (int i = 0; i < 500; i++, Thread.sleep(10)) {
      // The history row is written off the UI thread; until the database, table and a row exist,
      // opening or the query throws and the loop tries again.
      try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
        return DatabaseUtils.stringForQuery(db,
            "select media_type||' '||file_size||' '||thumb_str from conversion_details", null);
      } catch (RuntimeException notYet) {
      }
    }
    // null after about five seconds with no row.
    return null;
  }

  @Test
  public void fieldTapAsksPermissionDeniedToastsGrantedOpensPicker() {
    tapFieldAndAnswer(PERMISSION_DENIED);
    assertEquals("File Read Permission is required...please allow file read access.",
        ShadowToast.getTextOfLatestToast());
    // After a denial the next started activity must not be a GET_CONTENT picker.
    assertNotEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivity().getAction());
    tapFieldAndAnswer(PERMISSION_GRANTED);
    Intent i = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
    // The picker accepts any MIME type but only openable content.
    assertEquals("*/*", i.getType());
    assertTrue(i.hasCategory(Intent.CATEGORY_OPENABLE));
  }

  @Test
  public void pickedFileIsShownAndCancelKeepsIt() {
    pick(Activity.RESULT_OK, "data.bin");
    // A canceled pick must leave the earlier one in place.
    pick(Activity.RESULT_CANCELED, "other.bin");
    assertEquals("data.bin", text(editTextTextMultiLine));
    // fileSize comes from the provider's _size column, the temp file's length.
    assertEquals(1536, fragment().fileSize);
    assertNotNull(fragment().getFileData()); // set only once PathUtils found the path
  }

  @Test
  public void calculatesWithProgressAndSavesHistory() throws Exception {
    pick(Activity.RESULT_OK, "data.bin");
    calculate("MD5");
    assertEquals("File Name: data.bin\nFile Size: 1.5 KB", text(fileInfoText));
    // MD5 output is lower-case hex by default.
    assertEquals("MD5 Checksum: " + hex("MD5"), text(outputTextView));
    // The saved row reads media_type 2, size 1536 and a thumb_str holding the lower-case checksum
    // line.
    assertEquals("2 1536 MD5 checksum: " + hex("MD5"), savedRow());
    calculate("SHA3-256");
    // SHA3-256 reports progress in the wait text, ending at 100.00%.
    assertEquals("Please wait....completed: 100.00%", text(textView2));
    // Unlike MD5, SHA3-256 output comes out upper case without the checkbox.
    assertEquals("SHA3-256 Checksum: " + hex("SHA3-256").toUpperCase(), text(outputTextView));
  }

  @Test
  public void unreadablePickOrFileIsReportedAndKeepsTheLastPick() throws Exception {
    pick(Activity.RESULT_OK, "data.bin");
    Uri picked = fragment().fileUri;
    pick(Activity.RESULT_OK, "nopath.bin"); // the provider holds no path for it
    // The rejected pick raises a toast and keeps the field text and Uri of data.bin.
    assertEquals("Unable to read the selected file. Please select another file.",
        ShadowToast.getTextOfLatestToast());
    assertEquals("data.bin", text(editTextTextMultiLine));
    assertEquals(picked, fragment().fileUri);
    // Deleting the file after a good pick makes the read itself fail when calculate runs.
    assertTrue(file.delete());
    a.findViewById(button).performClick();
    // Waits for the loader to hide, which the failure path must do.
    for (int i = 0; i < 500 && shown(loaderLayout) == View.VISIBLE; i++, Thread.sleep(10)) {
      shadowOf(getMainLooper()).idle();
    }
    assertEquals("Hash Calculation Failed. Please check your input and try again..",
        ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, shown(outputLayout));
    // calculating must be cleared so a later tap can start again.
    assertFalse(fragment().calculating);
  }

  @Test
  public void leavingWhileHashingIsSafe() throws Exception {
    pick(Activity.RESULT_OK, "data.bin");
    // Kept so the test can watch the hash field of the fragment being left.
    DashboardFragment left = fragment();
    String[] algs = a.getResources().getStringArray(R.array.file_algorithms);
    ((Spinner) a.findViewById(spinner)).setSelection(Arrays.asList(algs).indexOf("SHA3-256"));
    click(button);
    // Busy-waits without idling the looper, so anything the worker posts stays queued until the
    // click below idles.
    for (int i = 0; i < 500 && left.hash == null; i++, Thread.sleep(10)) {
    }
    Thread.sleep(100); // the result is posted meanwhile
    // The queued result and the switch to home run in the same idle; the test passes if nothing
    // throws and the home title shows.
    click(navigation_home);
    assertEquals("Text Hash", a.getTitle());
  }

  @Test
  public void calculateWithoutFileShowsToast() {
    // Tapping calculate with no pick must not start hashing.
    click(button);
    assertEquals(NO_FILE, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void uppercaseCopyShareAndClear() throws Exception {
    pick(Activity.RESULT_OK, "data.bin");
    calculate("MD5");
    // The checkbox switches the shown checksum to upper case.
    click(checkBox);
    String result = "File Name: data.bin\nFile Size: 1.5 KB\nMD5 Checksum: " + hex("MD5").toUpperCase();
    // The view holds only the checksum line while copy and share also carry the name and size
    // lines, hence endsWith.
    assertTrue(result.endsWith(text(outputTextView)));
    click(button3);
    assertEquals(result, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    assertEquals("Hash/Checksum Copied", ShadowToast.getTextOfLatestToast());
    // An interstitial ad has loaded by now.
    assertNotNull(fragment().interstitialAd);
    click(button4); // the loaded ad shows first; its close shares
    // Showing the ad consumes it, and closing it starts the share with the same text as the copy.
    assertNull(fragment().interstitialAd);
    assertEquals(result, shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    click(button4); // no ad left: shares at once
    assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
    // Clear restores the placeholder text, hides the output and drops the held file, so calculate
    // toasts again.
    click(button2);
    assertEquals(a.getString(R.string.file_text), text(editTextTextMultiLine));
    assertEquals(View.GONE, shown(outputLayout));
    click(button);
    assertEquals(NO_FILE, ShadowToast.getTextOfLatestToast());
  }
}
