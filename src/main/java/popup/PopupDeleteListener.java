package popup;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.md.hashgenerator.R;

import adapter.HistoryAdapter;
import data.AppDatabase;
import data.HistoryItem;

/**
 * Delete: removes the entry from the database (off the UI thread) and from the list on screen,
 * then closes the popup.
 */
public class PopupDeleteListener implements View.OnClickListener {
    public final HistoryPopupHolder holder;

    public PopupDeleteListener(HistoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final HistoryItem item = holder.item;
        final Context appContext = holder.activity.getApplicationContext();
        // The serial executor LoadHistoryTask also runs on, so a later read sees the row gone.
        AsyncTask.execute(new Runnable() {
            public void run() {
                AppDatabase.getDatabase(appContext).delete(item);
            }
        });
        RecyclerView list = holder.activity.findViewById(R.id.recyclerView);
        if (list != null) {
            ((HistoryAdapter) list.getAdapter()).remove(item);
        }
        holder.popupWindow.dismiss();
    }
}
