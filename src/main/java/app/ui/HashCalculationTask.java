/*
 * Opens the fragment's selected file through the content resolver, computes its checksum with the
 * algorithm named in hashChecksumText, and posts a block to the output view so the result is
 * handled on the UI thread. On success that block shows the file name, a human-readable size and
 * the checksum, then saves a history entry through the fragment's SaveHashTask; on failure it
 * shows a toast and hides both layouts. The fragment's calculating flag spans the whole run and is
 * cleared at the end of the posted block.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;

import app.hash.Checksums;
import data.HistoryItem;
import util.SizeFormat;

import java.io.InputStream;

public class HashCalculationTask implements Runnable {
  public final DashboardFragment fragment;

  public HashCalculationTask(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      // Cleared only at the end of the posted block.
      fragment.calculating = true;
      InputStream stream = null;
      try {
        // Any failure here, including a detached fragment whose getActivity returns null, is
        // caught and leaves stream null.
        stream = fragment.getActivity().getContentResolver().openInputStream(fragment.fileUri);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // A null result, which a stream that failed to open also gives, is treated as failure in
      // the posted block.
      fragment.hash = Checksums.checksumStream(stream, fragment.hashChecksumText, fragment);
      fragment.binding.outputLayout.post(new Runnable() {
        @Override
        public void run() {
          // A view left while hashing is gone, so the result is not shown.
          if (fragment.binding == null) {
            return;
          }
          if (fragment.hash != null) {
            fragment.binding.loaderLayout.setVisibility(View.GONE);
            fragment.binding.outputLayout.setVisibility(View.VISIBLE);
            fragment.inputText = "File Name: " + fragment.filename;
            long fileSize = fragment.fileSize;
            String sizeText;
            // Each unit is used only when the size is strictly above 1024 of the one below, so
            // 1024 bytes shows as "1024 B"; 3145728 bytes gives 3072 KB, which is above 1024, so
            // it shows as 3 MB through decimalFormat.
            if (fileSize > 1024L) {
              double kilobytes = fileSize * 1.0 / 1024.0;
              if (kilobytes > 1024.0) {
                double megabytes = kilobytes / 1024.0;
                if (megabytes > 1024.0) {
                  sizeText = SizeFormat.decimalFormat.format(megabytes / 1024.0) + " GB";
                } else {
                  sizeText = SizeFormat.decimalFormat.format(megabytes) + " MB";
                }
              } else {
                sizeText = SizeFormat.decimalFormat.format(kilobytes) + " KB";
              }
            } else {
              sizeText = fileSize + " B";
            }
            fragment.inputText += "\nFile Size: " + sizeText;
            fragment.binding.fileInfoText.setText(fragment.inputText);
            fragment.binding.outputTextView.setText(fragment.hashChecksumText + " Checksum: " + fragment.hash);
            try {
              fragment.hashResultEntity = new HistoryItem();
              // id and timeAdded come from separate clock reads, so they can differ by a
              // millisecond.
              fragment.hashResultEntity.id = "hashmd" + System.currentTimeMillis();
              fragment.hashResultEntity.timeAdded = System.currentTimeMillis();
              // Stores the whole two-line name and size text, not only the file name.
              fragment.hashResultEntity.fileName = fragment.inputText;
              fragment.hashResultEntity.mediaType = 2;
              // Keeps the raw byte count as text, not the formatted size shown to the user.
              fragment.hashResultEntity.fileSize = "" + fragment.fileSize;
              fragment.hashResultEntity.thumbStr = fragment.hashChecksumText + " checksum: " + fragment.hash;
              // Creates the inner task bound to this fragment and passes the application context;
              // a failure here is only logged, and the result already shown stays on screen.
              fragment.new SaveHashTask().execute(new Context[]{fragment.getActivity().getApplicationContext()});
            } catch (Exception e) {
              Log.e("MDD:", "Got exception durin inserting entry into DB, " + e);
            }
          } else {
            Toast.makeText(fragment.getContext(), "Hash Calculation Failed. Please check your input and try again..", Toast.LENGTH_SHORT).show();
            fragment.binding.loaderLayout.setVisibility(View.GONE);
            fragment.binding.outputLayout.setVisibility(View.GONE);
          }
          // Not reached when the view was gone at 268, so the flag then stays true.
          fragment.calculating = false;
        }
      });

    } catch (Exception e) {
      // Any exception before or during the post is only printed, and no result or toast is shown.
      e.printStackTrace();
    }
  }
}
