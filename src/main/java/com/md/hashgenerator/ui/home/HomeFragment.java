/*
 * Hashes text typed by the user on a worker thread and lets the result be copied, shared or
 * switched between upper and lower case. Its public fields are the state its handlers and helper
 * classes share: Calculate stores the text and spinner choice in inputText and selectedAlgorithm,
 * shows the loader and starts a thread running CalculationRunnable with this fragment, while the
 * case toggle, copy and share read checksum alongside them. Share shows a loaded interstitial if
 * one is held and otherwise calls shareResult. SaveHistoryTask writes historyItem to the database
 * off the main thread.
 */
package com.md.hashgenerator.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.md.hashgenerator.R;

import data.AppDatabase;
import data.HistoryItem;
import databinding.FragmentHomeBinding;
import home.CalculationRunnable;
import home.HomeAdsConfig;
import home.HomeInterstitialCallback;
import home.HomeViewModel;

/***
 * Change the page to handle click and UI handling
 */
public class HomeFragment extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Non-null only between onCreateView and onDestroyView; every click handler below dereferences
     * it, so they depend on firing only while the view exists.
     */
    public FragmentHomeBinding binding;
    /**
     * Set to null in onDestroyView(). While null, Share sends the result directly instead of showing an ad.
     */
    public InterstitialAd interstitialAd;

    // Store calculation results
    public HistoryItem historyItem;
    /**
     * The last text submitted by Calculate; never empty when set there.
     */
    public String inputText;
    /**
     * The spinner's selected item at Calculate time; the cast requires the spinner's items to be
     * Strings.
     */
    public String selectedAlgorithm;
    /**
     * Its case is rewritten in place by the uppercase toggle, so copy and share send whichever
     * case is on screen.
     */
    public String checksum;
    /**
     * Checked by Calculate to refuse a second run; reset to false each time the view is created.
     */
    public boolean isCalculating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Bind the views, failing with the id of the first one that is missing
        int missingId = R.id.adLayout;
        // missingId is updated before each lookup, so when a lookup returns null the throw names
        // that view; for example, if only outputTextView is absent, the message ends in its
        // resource name.
        ConstraintLayout adLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.adLayout);
        if (adLayout != null) {
            missingId = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(view, R.id.adView);
            if (adView != null) {
                missingId = R.id.button;
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
                if (button != null) {
                    missingId = R.id.button2;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button2);
                    if (button2 != null) {
                        missingId = R.id.button3;
                        Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.button3);
                        if (button3 != null) {
                            missingId = R.id.button4;
                            Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.button4);
                            if (button4 != null) {
                                missingId = R.id.checkBox;
                                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
                                if (checkBox != null) {
                                    missingId = R.id.dLayout;
                                    ConstraintLayout dLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.dLayout);
                                    if (dLayout != null) {
                                        missingId = R.id.editTextTextMultiLine;
                                        EditText editTextTextMultiLine = (EditText) ViewBindings.findChildViewById(view,
                                                R.id.editTextTextMultiLine);
                                        if (editTextTextMultiLine != null) {
                                            missingId = R.id.inputLayout;
                                            ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                    R.id.inputLayout);
                                            if (inputLayout != null) {
                                                missingId = R.id.inputTextView;
                                                TextView inputTextView = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.inputTextView);
                                                if (inputTextView != null) {
                                                    missingId = R.id.loaderLayout;
                                                    ConstraintLayout loaderLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                            R.id.loaderLayout);
                                                    if (loaderLayout != null) {
                                                        // The root must be a ConstraintLayout, or this cast
                                                        // throws ClassCastException.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        missingId = R.id.outputLayout;
                                                        ConstraintLayout outputLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                R.id.outputLayout);
                                                        if (outputLayout != null) {
                                                            missingId = R.id.outputTextView;
                                                            TextView outputTextView = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.outputTextView);
                                                            if (outputTextView != null) {
                                                                missingId = R.id.progressBar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view,
                                                                        R.id.progressBar);
                                                                if (progressBar != null) {
                                                                    missingId = R.id.scrollView2;
                                                                    ScrollView scrollView2 = (ScrollView) ViewBindings.findChildViewById(view,
                                                                            R.id.scrollView2);
                                                                    if (scrollView2 != null) {
                                                                        missingId = R.id.spinner;
                                                                        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view,
                                                                                R.id.spinner);
                                                                        if (spinner != null) {
                                                                            missingId = R.id.textView;
                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.textView);
                                                                            if (textView != null) {
                                                                                missingId = R.id.textView2;
                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view,
                                                                                        R.id.textView2);
                                                                                if (textView2 != null) {
                                                                                    binding = new FragmentHomeBinding(root,
                                                                                            adLayout, adView, button, button2,
                                                                                            button3, button4, checkBox, dLayout,
                                                                                            editTextTextMultiLine, inputLayout,
                                                                                            inputTextView, loaderLayout, root,
                                                                                            outputLayout, outputTextView,
                                                                                            progressBar, scrollView2, spinner,
                                                                                            textView, textView2);

                                                                                    //Set Default Spinner Item
                                                                                    binding.spinner.setSelection(14, true);

                                                                                    //Loader and Result blank initially
                                                                                    binding.loaderLayout.setVisibility(View.GONE);
                                                                                    // Both panels start GONE, so neither takes space
                                                                                    // until Calculate shows the loader.
                                                                                    binding.outputLayout.setVisibility(View.GONE);

                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified type/name form of the id, so the message
        // ends like id/spinner.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        interstitialAd = null;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Reset per view, so a recreated view accepts Calculate even if the flag was left true by
        // a run started from the previous view.
        isCalculating = false;

        //Clear Button
        binding.clearButton.setOnClickListener(new ClearInputClickListener(HomeFragment.this));

        //Calculate Button
        binding.calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The keyboard is hidden on every tap, including taps that end in a toast.
                HomeFragment.hideKeyboard(HomeFragment.this);
                if (!isCalculating) {
                    String inpuEdtText = binding.inputEditText.getText().toString();
                    // toString() of the text never yields null, so the empty check decides: ""
                    // shows the toast, while whitespace such as "  " counts as input and is
                    // hashed.
                    if (inpuEdtText != null && !inpuEdtText.equals("")) {
                        inputText = inpuEdtText;
                        selectedAlgorithm = (String) binding.spinner.getSelectedItem();
                        // The previous result is hidden and the loader shown before the thread
                        // starts, so the loader is visible for the whole run.
                        binding.outputLayout.setVisibility(View.GONE);
                        binding.loaderLayout.setVisibility(View.VISIBLE);


                        // Run hash calculation in background
                        new Thread(new CalculationRunnable(HomeFragment.this)).start();

                    } else {
                        // Nothing else changes on empty input: a result already shown stays
                        // visible.
                        Toast.makeText(getContext(), "Input text is empty. Please enter the input text and try again.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // While a run is flagged, the tap changes nothing but shows this message.
                    Toast.makeText(getContext(), "Running Calculation is not completed yet. Please wait..", Toast.LENGTH_SHORT).show();
                }
            }

        });

        //Set upper  /lowercase if required
        binding.uppercaseCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Rewrites checksum itself rather than only the label; for example "ab12" becomes
                // "AB12" when checked and "ab12" again when unchecked.
                if (((CheckBox) v).isChecked()) {
                    checksum = checksum.toUpperCase();
                } else
                    checksum = checksum.toLowerCase();

                // The label format is "<algorithm> Checksum: <checksum>", matching the second line
                // of buildResultText.
                binding.checksumTextView.setText(selectedAlgorithm + " Checksum: " + checksum);
            }
        });

        //Copy text button
        binding.copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Copies the same two-line text that Share sends; any failure, such as a
                    // detached activity, is printed and no toast appears.
                    String clipText = buildResultText();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // "Hash Generator" is the clip's user-visible label, not part of the copied
                    // text.
                    ClipData clip = ClipData.newPlainText("Hash Generator", clipText);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), "Hash/Checksum Copied", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //Share Button
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With an ad held, this branch shows it and does not call shareResult itself.
                if (interstitialAd != null) {

                    interstitialAd.show(getActivity());

                } else {
                    shareResult();
                }

            }
        });

        // Ads loading
        MobileAds.initialize(getContext(), HomeAdsConfig.INSTANCE);
        binding.adView.loadAd(new AdRequest(new AdRequest.Builder()));
        // Interstitial ad
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // The interstitial loads asynchronously with this fragment handed to
        // HomeInterstitialCallback; until interstitialAd is set, Share falls back to shareResult.
        InterstitialAd.load(getContext(),
                getString(R.string.adUnitID_interstitial),
                adRequest,
                new HomeInterstitialCallback(HomeFragment.this)
        );


    }

    /**
     * Static helper taking the fragment; if it has no activity or view, the resulting exception is
     * caught and printed, so callers never see it. Flag 0 hides the keyboard without the
     * implicit-only restriction.
     */
    public static void hideKeyboard(HomeFragment act) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    act.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    act.getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two lines joined by a newline; for example inputText "abc", selectedAlgorithm "X" and
     * checksum "c1" give "Input Text: abc" then "X Checksum: c1". Null fields print as "null".
     */
    public final String buildResultText() {
        String clipText = "";

        clipText += "Input Text: " + inputText + "\n";
        clipText += selectedAlgorithm + " Checksum: " + checksum;

        return clipText;
    }

    /**
     * Sends buildResultText through an ACTION_SEND intent with no chooser wrapper; if no app can
     * handle it, startActivity throws and the error is only logged.
     */
    public final void shareResult() {
        String shareText = buildResultText();
        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String title = "Hash Generator";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);

            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(sharingIntent);
        } catch (Exception e) {
            Log.e("MDD:", "Got exception during sharingm.." + e);
        }
    }

    /**
     * Inserts historyItem into the database off the main thread. execute must get at least one
     * Context, or params[0] throws. historyItem must be set before the task runs.
     */
    public class SaveHistoryTask extends AsyncTask<Context, Integer, Boolean> {

        /**
         * Runs on AsyncTask's worker thread, keeping the database write off the main thread.
         */
        @Override
        public Boolean doInBackground(Context... params) {
            AppDatabase database = AppDatabase.getDatabase(params[0]);
            // historyItem is read when this runs, not when the task was created, so a change to
            // the field in between is what gets stored.
            database.insert(historyItem);
            Log.e("MDD:", "DB writing sucecssful for the id: " + historyItem.id);
            return null;
        }


    }
}
