/*
 * Copies the popup entry's input and result lines, joined by a newline, to the clipboard under the
 * label Hash Generator and confirms with a short toast.
 */
package popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Copy: puts the entry's text on the clipboard.
 */
public class PopupCopyListener implements View.OnClickListener {
    public final HistoryPopupHolder holder;

    public PopupCopyListener(HistoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) holder.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Setting a new primary clip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("Hash Generator", holder.text()));
        Toast.makeText(holder.activity, "Hash/Checksum Copied", Toast.LENGTH_SHORT).show();
    }
}
