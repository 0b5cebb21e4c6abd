package home;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.md.hashgenerator.ui.home.HomeFragment;

import app.hash.Checksums;
import data.HistoryItem;

import java.nio.charset.StandardCharsets;

/**
 * The text twin of app.ui.HashCalculationTask: hashes inputText's UTF-8 bytes where it runs, then
 * posts every UI change onto outputLayout's thread.
 */
public class CalculationRunnable implements Runnable {
  public final HomeFragment fragment;

  public CalculationRunnable(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      // This flag is cleared only at the end of the posted block.
      fragment.isCalculating = true;
      final byte[] bytes = fragment.inputText.getBytes(StandardCharsets.UTF_8);
      // A null result is treated as failure in the posted block.
      final String result = Checksums.checksumBytes(bytes, fragment.selectedAlgorithm);
      fragment.binding.outputLayout.post(new Runnable() {
        @Override
        public void run() {
          // A view left while hashing is gone, so the result is not shown.
          if (fragment.binding == null) {
            return;
          }
          if (result != null) {
            fragment.checksum = result;
            fragment.binding.loaderLayout.setVisibility(View.GONE);
            fragment.binding.outputLayout.setVisibility(View.VISIBLE);
            fragment.binding.checksumTextView.setText(fragment.selectedAlgorithm + " Checksum: " + result);
            // A failed history insert is only logged; the shown result stays.
            try {
              long now = System.currentTimeMillis();
              fragment.historyItem = new HistoryItem();
              fragment.historyItem.id = "hashmd" + now;
              fragment.historyItem.timeAdded = now;
              fragment.historyItem.fileName = "Input Text: " + fragment.inputText;
              fragment.historyItem.mediaType = 1;
              // The byte count of the hashed text, as the file screen stores a file's size.
              fragment.historyItem.fileSize = "" + bytes.length;
              fragment.historyItem.thumbStr = fragment.selectedAlgorithm + " checksum: " + result;
              fragment.new SaveHistoryTask().execute(new Context[]{fragment.getActivity().getApplicationContext()});
            } catch (Exception e) {
              Log.e("MDD:", "Got exception durin inserting entry into DB, " + e);
            }
          } else {
            // On failure both the loader and result views are hidden.
            Toast.makeText(fragment.getContext(), "Hash Calculation Failed. Please check your input and try again..", Toast.LENGTH_SHORT).show();
            fragment.binding.loaderLayout.setVisibility(View.GONE);
            fragment.binding.outputLayout.setVisibility(View.GONE);
          }
          fragment.isCalculating = false;
        }
      });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
