package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Finds a file system path for a picked Uri.
 */
public final class PathUtils {
  private PathUtils() {
  }

  /**
   * A file: Uri gives its own path; a content: Uri gives the provider's _data column. Null when
   * the scheme is another one, the provider does not answer, or it holds no path.
   */
  public static String getPath(Context context, Uri uri) {
    String scheme = uri.getScheme();
    if (ContentResolver.SCHEME_FILE.equals(scheme)) {
      return uri.getPath();
    }
    if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
      return null;
    }
    try (Cursor cursor = context.getContentResolver()
        .query(uri, new String[] {"_data"}, null, null, null)) {
      if (cursor == null || !cursor.moveToFirst()) {
        return null;
      }
      int index = cursor.getColumnIndex("_data");
      return index < 0 ? null : cursor.getString(index);
    } catch (RuntimeException e) {
      return null;
    }
  }
}
