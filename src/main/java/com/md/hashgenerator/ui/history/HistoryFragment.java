/*
 * Lists the rows of the conversion_details table newest first and opens a full-screen popup for a
 * chosen entry. onViewCreated wires a vertical RecyclerView to an adapter over historyItems, shows
 * the loading panel and starts LoadHistoryTask, which reads and dates the rows on a worker thread.
 * Its onPostExecute, back on the main thread, refills historyItems, hides the loader and notifies
 * the adapter, unless the view is gone by then. showPopup packs one item and its PopupWindow into
 * a HistoryPopupHolder that the copy, share, delete, touch and ad callbacks all receive.
 */
package com.md.hashgenerator.ui.history;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.md.hashgenerator.R;

import java.text.DateFormat;
import java.util.ArrayList;

import adapter.HistoryAdapter;
import data.AppDatabase;
import dao.HistoryDao_Impl;
import data.HistoryItem;
import databinding.FragmentHistoryBinding;
import history.HistoryAdsConfig;
import history.HistoryViewModel;
import popup.HistoryPopupHolder;
import popup.PopupAdCallback;
import popup.PopupCopyListener;
import popup.PopupDeleteListener;
import popup.PopupShareListener;
import popup.PopupTouchListener;

public class HistoryFragment extends Fragment implements HistoryAdapter.HistoryAdapterListener {
    public static final int DEFAULT_INDEX = 0;


    /**
     * Set in onCreateView and nulled in onDestroyView, so anything that runs later, like
     * onPostExecute, must check it first.
     */
    public FragmentHistoryBinding binding;
    /**
     * One list instance for the fragment's life, given to the adapter and refilled in place rather
     * than reassigned.
     */
    public ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public HistoryAdapter historyAdapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        // Bind the views, failing with the id of the first one that is missing
        int missingId = R.id.adLayout;
        // missingId moves ahead before each lookup; for example, with adLayout and adView3 found
        // but dataLayout absent, it holds R.id.dataLayout when control falls through to the throw.
        ConstraintLayout adLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.adLayout);
        if (adLayout != null) {
            missingId = R.id.adView3;
            AdView adView3 = (AdView) ViewBindings.findChildViewById(view, R.id.adView3);
            if (adView3 != null) {
                missingId = R.id.dataLayout;
                ConstraintLayout dataLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.dataLayout);
                if (dataLayout != null) {
                    missingId = R.id.loadingLayout;
                    ConstraintLayout loadingLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.loadingLayout);
                    if (loadingLayout != null) {
                        missingId = R.id.progressBar2;
                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar2);
                        if (progressBar2 != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.textView5;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.textView5);
                                if (textView5 != null) {
                                    // The inflated root must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new FragmentHistoryBinding(root, adLayout, adView3, dataLayout,
                                            loadingLayout, progressBar2, recyclerView, textView5);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        HistoryViewModel historyViewModel =
                new ViewModelProvider(this).get(HistoryViewModel.class);

        //Set Loading layout and the display
        recyclerView = binding.recyclerView;

        //add for linear
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // getActivity() is non-null here because a fragment has a view only while attached; the
        // adapter gets this fragment as its listener.
        historyAdapter = new HistoryAdapter(getActivity().getApplicationContext(), historyItems, 1, getActivity(), this);
        recyclerView.setAdapter(historyAdapter);

        //Set the loader layout visible
        binding.dataLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the data panel's layout space while hidden; onPostExecute later shows it
        // and sets the loader to GONE.
        binding.loadingLayout.setVisibility(View.VISIBLE);

        // A fresh task is needed per load, as an AsyncTask instance can be executed only once.
        new LoadHistoryTask().execute();



        //Ads loading
        MobileAds.initialize(getContext(), HistoryAdsConfig.INSTANCE);
        binding.adView3.loadAd(new AdRequest(new AdRequest.Builder()));

    }


    /**
     * As a non-static inner class it holds the enclosing fragment and writes that fragment's
     * historyItems and views directly.
     */
    public class LoadHistoryTask extends AsyncTask<Void, Integer, Boolean> {
        // Filled off the main thread; historyItems, which the adapter reads, takes it over in
        // onPostExecute.
        ArrayList<HistoryItem> loadedItems = new ArrayList<>();
        // Taken while the fragment is attached, as it may be detached by the time the load runs.
        Context appContext = getActivity().getApplicationContext();

        @Override
        public Boolean doInBackground(Void... params) {
            // The cast requires mediaDao() to return a HistoryDao_Impl, whose db field the
            // hand-built query below runs against.
            HistoryDao_Impl historyDao = (HistoryDao_Impl) AppDatabase.getDatabase(appContext)
                    .roomDatabase.mediaDao();

            // No bind arguments, since the SQL has no placeholders; the descending time_added
            // order carries through unchanged to the list.
            RoomSQLiteQuery sqQuery = RoomSQLiteQuery.acquire("select * from conversion_details order by time_added desc", 0);
            // Room throws here if this runs on the main thread and the database does not allow
            // main-thread queries.
            historyDao.db.assertNotMainThread();
            Cursor cursor = DBUtil.query(historyDao.db, sqQuery, false, null);
            ArrayList<HistoryItem> dataList;
            try {
                // Each lookup throws IllegalArgumentException if the column is absent, ending the
                // load before any row is read; the finally block still closes the cursor.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversionID");
                int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                int absolutePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "absolute_path");
                int thumbStrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_str");
                int operationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "operation_type");
                int timeAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_added");
                int mediaTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_type");
                dataList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    HistoryItem item = new HistoryItem();
                    item.id = cursor.getString(idIndex);
                    item.fileName = cursor.getString(fileNameIndex);
                    item.fileSize = cursor.getString(fileSizeIndex);
                    item.absolutePath = cursor.getString(absolutePathIndex);
                    item.thumbStr = cursor.getString(thumbStrIndex);
                    item.operationType = cursor.getString(operationTypeIndex);
                    item.timeAdded = cursor.getLong(timeAddedIndex);
                    item.mediaType = cursor.getInt(mediaTypeIndex);
                    dataList.add(item);
                }
            } finally {
                // Close comes before release, which returns the query object to Room's pool; both
                // run even if a lookup throws.
                cursor.close();
                sqQuery.release();
            }

            // Runs after the cursor is closed. An item whose date formatting throws is logged and
            // left out, so loadedItems can be shorter than dataList.
            for (HistoryItem dataContent : dataList) {
                try {
                    long time = dataContent.timeAdded;
                    // DateFormat.getInstance() uses the default locale's short date-and-time
                    // style, and timeAdded is taken as milliseconds since the epoch.
                    dataContent.dateText = "Date: " + DateFormat.getInstance().format(time);
                    loadedItems.add(dataContent);
                } catch (Exception e) {
                    Log.e("MDD:", "Got exception durring reading hiistory.." + e);
                }


            }
            Log.d("MDD:", "Total History found: " + loadedItems.size());

            return true;

        }

        @Override
        public void onPostExecute(Boolean result) {
            // Runs on the main thread once doInBackground returns. A view left before then is
            // gone, and its list is loaded again when the screen is opened anew.
            if (binding == null) {
                return;
            }
            // Replaced only after the read succeeds, so a failed query leaves the previous
            // contents in place.
            historyItems.clear();
            historyItems.addAll(loadedItems);
            binding.loadingLayout.setVisibility(View.GONE);
            String msg = "No History Found";
            // doInBackground returns the literal true, which autoboxes to the cached Boolean.TRUE,
            // so this identity test matches it.
            if (result == Boolean.TRUE) {
                binding.dataLayout.setVisibility(View.VISIBLE);
                // Counts historyItems after the refill, so items dropped during date formatting
                // are not included.
                msg = getResources().getString(R.string.total_history_found, historyItems.size());
                // Fired after the refill so the RecyclerView rebinds from the new contents.
                historyAdapter.observable.notifyChanged();
            }

            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getView() is dereferenced below, so this must run while the fragment has a view. The holder
     * is the one object the button, touch and ad callbacks share.
     */
    public void showPopup(HistoryItem historyItem) {
        final HistoryPopupHolder historyPopupHolder = new HistoryPopupHolder();
        View mainView = getView();
        historyPopupHolder.fileName = historyItem.fileName;
        historyPopupHolder.thumbStr = historyItem.thumbStr;
        historyPopupHolder.dateText = historyItem.dateText;
        historyPopupHolder.activity = getActivity();
        historyPopupHolder.item = historyItem;

        // Creating the PopupWindow
        LayoutInflater inflaterService = (LayoutInflater) mainView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from the PopupWindow constructor,
        // not from the layout root's params.
        View popUpLayout = inflaterService.inflate(R.layout.popup_layout, null);
        // Fills the screen and is focusable (last argument), so it takes input focus and Back
        // dismisses it.
        historyPopupHolder.popupWindow = new PopupWindow(popUpLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //Show anywhere on the screen
        historyPopupHolder.popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);


        ((TextView) popUpLayout.findViewById(R.id.titleText)).setText(historyPopupHolder.fileName);
        ((TextView) popUpLayout.findViewById(R.id.titleText1)).setText(historyPopupHolder.thumbStr);
        ((TextView) popUpLayout.findViewById(R.id.titleText2)).setText(historyPopupHolder.dateText);


        ((Button) popUpLayout.findViewById(R.id.messageButton)).setOnClickListener(new PopupCopyListener(historyPopupHolder));

        ((Button) popUpLayout.findViewById(R.id.messageButton1)).setOnClickListener(new PopupShareListener(historyPopupHolder));

        ((Button) popUpLayout.findViewById(R.id.messageButton2)).setOnClickListener(new PopupDeleteListener(historyPopupHolder));


        popUpLayout.setOnTouchListener(new PopupTouchListener(historyPopupHolder));

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // A new interstitial is requested every time a popup opens, using the ad unit id from
        // resources; the callback receives the same holder.
        InterstitialAd.load(historyPopupHolder.activity.getApplicationContext(), historyPopupHolder.activity.getString(R.string.adUnitID_interstitial), adRequest, new PopupAdCallback(historyPopupHolder
        ));
    }

}
