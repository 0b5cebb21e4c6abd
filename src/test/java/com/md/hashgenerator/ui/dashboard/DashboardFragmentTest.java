package com.md.hashgenerator.ui.dashboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.md.hashgenerator.MainActivity;
import com.md.hashgenerator.R;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
  static final String NO_FILE = "No File Selected. Please Select a file and try again.";
  static final Uri URI = Uri.parse("content://dash.files/doc/7");
  static final byte[] BYTES = new byte[1536];
  static File file;
  MainActivity a;

  /** The picker's provider: MediaStore columns of the one file, and its bytes. */
  public static class Files1 extends ContentProvider {
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri u, String[] cols, String s, String[] args, String o) {
      MatrixCursor c = new MatrixCursor(cols);
      Object[] row = new Object[cols.length];
      for (int i = 0; i < cols.length; i++) {
        row[i] = cols[i].equals("_data") ? file.getPath() : cols[i].equals("_display_name")
            ? "data.bin" : cols[i].equals("_size") ? (Object) file.length() : null;
      }
      c.addRow(row);
      return c;
    }
    @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
      return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
    @Override public String getType(Uri u) { return null; }
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
  }

  @Before
  public void start() throws Exception {
    for (int i = 0; i < BYTES.length; i++) BYTES[i] = (byte) (i * 7);
    file = File.createTempFile("data", ".bin");
    Files.write(file.toPath(), BYTES);
    Robolectric.buildContentProvider(Files1.class).create("dash.files");
    a = Robolectric.buildActivity(MainActivity.class).setup().get();
    click(R.id.navigation_dashboard);
  }

  void click(int id) {
    a.findViewById(id).performClick();
    shadowOf(getMainLooper()).idle();
  }

  String text(int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  PermissionsRequest tapFieldWithoutPermission() {
    click(R.id.editTextTextMultiLine);
    PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
    assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(r.requestedPermissions));
    return r;
  }

  void answer(PermissionsRequest r, int grant) {
    a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {grant});
    shadowOf(getMainLooper()).idle();
  }

  void pick(int resultCode) {
    shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    click(R.id.editTextTextMultiLine);
    shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, new Intent().setData(URI));
    shadowOf(getMainLooper()).idle();
  }

  void calculate(String alg) throws InterruptedException {
    Spinner s = a.findViewById(R.id.spinner);
    s.setSelection(Arrays.asList(a.getResources().getStringArray(R.array.file_algorithms)).indexOf(alg));
    a.findViewById(R.id.button).performClick();
    assertEquals(View.VISIBLE, a.findViewById(R.id.loaderLayout).getVisibility());
    assertEquals("Please wait....Hash Calculating..: ", text(R.id.textView2));
    for (int i = 0; i < 500 && a.findViewById(R.id.outputLayout).getVisibility() != View.VISIBLE; i++) {
      shadowOf(getMainLooper()).idle();
      Thread.sleep(10);
    }
  }

  static String hex(String alg) throws Exception {
    StringBuilder b = new StringBuilder();
    for (byte x : MessageDigest.getInstance(alg).digest(BYTES)) b.append(String.format("%02x", x));
    return b.toString();
  }

  @Test
  public void deniedPermissionShowsToast() {
    answer(tapFieldWithoutPermission(), android.content.pm.PackageManager.PERMISSION_DENIED);
    assertEquals("File Read Permission is required...please allow file read access.", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(a).getNextStartedActivity());
  }

  @Test
  public void grantedPermissionOpensPicker() {
    answer(tapFieldWithoutPermission(), android.content.pm.PackageManager.PERMISSION_GRANTED);
    Intent i = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_GET_CONTENT, i.getAction());
    assertEquals("*/*", i.getType());
    assertTrue(i.hasCategory(Intent.CATEGORY_OPENABLE));
  }

  @Test
  public void pickedFileIsShownAndCancelKeepsIt() {
    pick(Activity.RESULT_OK);
    pick(Activity.RESULT_CANCELED);
    assertEquals("data.bin", text(R.id.editTextTextMultiLine));
    DashboardFragment f = fragment();
    assertEquals(1536, f.fileSize);
    assertNotNull(f.getFileData()); // set only once PathUtils found the path
  }

  @Test
  public void calculatesMd5AndSha3WithProgressAndSavesHistory() throws Exception {
    pick(Activity.RESULT_OK);
    calculate("MD5");
    assertEquals("File Name: data.bin\nFile Size: 1.5 KB", text(R.id.fileInfoText));
    assertEquals("MD5 Checksum: " + hex("MD5"), text(R.id.outputTextView));
    assertEquals("2 1536 MD5 checksum: " + hex("MD5"), savedRow());
    calculate("SHA3-256");
    assertEquals("Please wait....completed: 100.00%", text(R.id.textView2));
    assertEquals("SHA3-256 Checksum: " + hex("SHA3-256").toUpperCase(), text(R.id.outputTextView));
  }

  String savedRow() throws InterruptedException {
    String path = a.getDatabasePath("hash_history.db").getPath();
    for (int i = 0; i < 500; i++, Thread.sleep(10)) {
      try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
        return DatabaseUtils.stringForQuery(db, "select media_type||' '||file_size||' '||thumb_str from conversion_details", null);
      } catch (RuntimeException notYet) {
      }
    }
    return null;
  }

  @Test
  public void calculateWithoutFileShowsToast() {
    click(R.id.button);
    assertEquals(NO_FILE, ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void uppercaseCopyShareAndClear() throws Exception {
    pick(Activity.RESULT_OK);
    calculate("MD5");
    click(R.id.checkBox);
    String result = "File Name: data.bin\nFile Size: 1.5 KB\nMD5 Checksum: " + hex("MD5").toUpperCase();
    assertTrue(text(R.id.outputTextView).endsWith(hex("MD5").toUpperCase()));
    click(R.id.button3);
    assertEquals(result, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Hash/Checksum Copied", ShadowToast.getTextOfLatestToast());
    assertNotNull(fragment().interstitialAd);
    click(R.id.button4); // the loaded ad shows first; its close shares
    assertNull(fragment().interstitialAd);
    assertEquals(result, shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    click(R.id.button4); // no ad left: shares at once
    assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
    click(R.id.button2);
    assertEquals(a.getString(R.string.file_text), text(R.id.editTextTextMultiLine));
    assertEquals(View.GONE, a.findViewById(R.id.outputLayout).getVisibility());
    click(R.id.button);
    assertEquals(NO_FILE, ShadowToast.getTextOfLatestToast());
  }

  DashboardFragment fragment() {
    return (DashboardFragment) ((navigation.NavController) a.findViewById(R.id.nav_host_fragment_activity_main)
        .getTag(navigation.ViewTagKey.TAG)).currentFragment;
  }
}
