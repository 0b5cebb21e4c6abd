package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;

import app.hash.Checksums;
import db.HistoryEntry;
import util.SizeFormat;

import java.io.InputStream;

/**
 * Hashes where it runs, then posts every UI change onto resultView's thread.
 */
public class HashCalculationTask implements Runnable {
  public final DashboardFragment fragment;

  public HashCalculationTask(DashboardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      // This flag is cleared only at the end of the posted block.
      fragment.calculating = true;
      InputStream stream = fragment.f().getContentResolver().openInputStream(fragment.fileUri);
      // A null result is treated as failure in the posted block.
      fragment.hashValue = Checksums.checksumStream(stream, fragment.algorithm, fragment);
      fragment.binding.resultView.post(new Runnable() {
        @Override
        public void run() {
          if (fragment.hashValue != null) {
            fragment.binding.progressView.setVisibility(View.GONE);
            fragment.binding.resultView.setVisibility(View.VISIBLE);
            fragment.inputText = "File Name: " + fragment.fileName;
            long fileSize = fragment.fileSize;
            String sizeText;
            // Units step by 1024 and need a value strictly greater than 1024. 1024 bytes shows
            // "1024 B", 1536 shows 1.5 KB and 1572864 shows 1.5 MB.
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
            fragment.binding.checksumText.setText(fragment.algorithm + " Checksum: " + fragment.hashValue);
            // A failed history insert is only logged; the shown result stays.
            try {
              fragment.historyEntry = new HistoryEntry();
              // currentTimeMillis is read twice, so id and timestamp can differ. Two entries made
              // in the same millisecond share an id.
              fragment.historyEntry.id = "hashmd" + System.currentTimeMillis();
              fragment.historyEntry.timestamp = System.currentTimeMillis();
              fragment.historyEntry.details = fragment.inputText;
              fragment.historyEntry.type = 2;
              // This stores the raw byte count, not the formatted size text.
              fragment.historyEntry.size = "" + fragment.fileSize;
              fragment.historyEntry.result = fragment.algorithm + " checksum: " + fragment.hashValue;
              fragment.new InsertHistoryTask(null).execute(new Context[]{fragment.f().getApplicationContext()});
            } catch (Exception e) {
              Log.e("MDD:", "Got exception durin inserting entry into DB, " + e);
            }
          } else {
            // On failure both the progress and result views are hidden.
            Toast.makeText(fragment.i(), "Hash Calculation Failed. Please check your input and try again..", Toast.LENGTH_SHORT).show();
            fragment.binding.progressView.setVisibility(View.GONE);
            fragment.binding.resultView.setVisibility(View.GONE);
          }
          fragment.calculating = false;
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
