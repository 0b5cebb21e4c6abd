package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.md.hashgenerator.R;

import java.util.ArrayList;

import data.HistoryItem;

/**
 * One item_history row per saved result: its input line, its result line and its date. A tap on
 * a row hands that item to the listener. The list is the caller's own, read at every rebuild.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public interface HistoryAdapterListener {
        void showPopup(HistoryItem historyItem);
    }

    private final ArrayList<HistoryItem> items;
    private final HistoryAdapterListener listener;

    /** layoutType is the row style; there is one (1), so it is not kept. */
    public HistoryAdapter(Context context, ArrayList<HistoryItem> items, int layoutType, Activity activity,
            HistoryAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /** Takes an item off the list on screen. */
    public void remove(HistoryItem item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final HistoryItem item = items.get(position);
        holder.fileName.setText(item.fileName);
        holder.thumbStr.setText(item.thumbStr);
        holder.dateText.setText(item.dateText);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.showPopup(item);
            }
        });
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView fileName;
        final TextView thumbStr;
        final TextView dateText;

        HistoryViewHolder(View itemView) {
            super(itemView);
            fileName = itemView.findViewById(R.id.rowFileName);
            thumbStr = itemView.findViewById(R.id.rowThumbStr);
            dateText = itemView.findViewById(R.id.rowDateText);
        }
    }
}
