/*
 * A screen that checks whether two hash or checksum strings typed by the user match, with a banner
 * ad shown beneath them. onCreateView looks up the layout's views by ID and bundles them into a
 * binding. onViewCreated then uses that binding to wire the compare button and to build the banner
 * once the ad container has been laid out. The adView field, set only in that posted task, is what
 * onPause, onResume and onDestroyView use to pause, resume and destroy the banner's ad manager.
 * Input is rejected when empty or when it contains a non-hex character, before a case-insensitive
 * comparison is made.
 */
package com.md.hashgenerator.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AdViewClient;
import com.google.android.gms.internal.ads.BannerAdManager;
import com.md.hashgenerator.R;

import databinding.FragmentNotificationsBinding;

import viewmodel.NotificationsViewModel;

public class NotificationsFragment extends Fragment {

    /**
     * Set in onCreateView and cleared to null in onDestroyView; the click listener and the posted
     * ad task both read it, so they must run only while the view exists.
     */
    public FragmentNotificationsBinding binding;
    public FrameLayout adContainer;
    /**
     * Null until the posted layout task runs; until then the lifecycle methods skip the ad manager
     * entirely.
     */
    public AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        // The layout is inflated without attaching it to container; the returned root is added by
        // the fragment machinery.
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);

        // Bind every child view; the last looked-up ID is reported if one is missing
        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ad_view_container);
        if (adViewContainer != null) {
            id = R.id.button5;
            Button button5 = (Button) ViewBindings.findChildViewById(root, R.id.button5);
            if (button5 != null) {
                id = R.id.editTextTextMultiLine1;
                EditText editTextTextMultiLine1 = (EditText) ViewBindings.findChildViewById(root, R.id.editTextTextMultiLine1);
                if (editTextTextMultiLine1 != null) {
                    id = R.id.editTextTextMultiLine2;
                    EditText editTextTextMultiLine2 = (EditText) ViewBindings.findChildViewById(root, R.id.editTextTextMultiLine2);
                    if (editTextTextMultiLine2 != null) {
                        id = R.id.processLayout;
                        ConstraintLayout processLayout = (ConstraintLayout) ViewBindings.findChildViewById(root,
                                R.id.processLayout);
                        if (processLayout != null) {
                            id = R.id.textView3;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.textView3);
                            if (textView3 != null) {
                                id = R.id.textView4;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.textView4);
                                if (textView4 != null) {
                                    // The root itself is cast here, so the layout's top-level view
                                    // must be a ConstraintLayout or a ClassCastException results.
                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                    binding = new FragmentNotificationsBinding(rootLayout, adViewContainer, button5,
                                            editTextTextMultiLine1, editTextTextMultiLine2, processLayout, textView3, textView4);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if button5 is absent, id still holds R.id.button5 when the nesting exits, so
        // that resource name appears in the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        // Destroy the banner's ad manager
        BaseAdView bannerView = this.adView;
        // If the banner was never created, for instance because the view is torn down before the
        // posted task ran, this step is skipped.
        if (bannerView != null) {
            AdViewClient client = bannerView.client;
            try {
                BannerAdManager manager = client.adManager;
                if (manager != null) {
                    manager.destroy();
                }
            } catch (RemoteException e) {
                AdLog.warning("#007 Could not call remote method.", e);
            }
        }
        super.onDestroyView();
        // The binding is cleared after super.onDestroyView so the fragment does not keep
        // references to the destroyed views.
        binding = null;
    }

    @Override
    public void onPause() {
        // Pause the banner's ad manager
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            AdViewClient client = bannerView.client;
            try {
                BannerAdManager manager = client.adManager;
                if (manager != null) {
                    manager.pause();
                }
            } catch (RemoteException e) {
                AdLog.warning("#007 Could not call remote method.", e);
            }
        }
        // The ad manager is paused before the fragment's own pause, and onResume resumes it only
        // after super.onResume, so the two calls mirror each other.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume the banner's ad manager
        BaseAdView bannerView = this.adView;
        if (bannerView != null) {
            AdViewClient client = bannerView.client;
            try {
                BannerAdManager manager = client.adManager;
                if (manager != null) {
                    manager.resume();
                }
            } catch (RemoteException e) {
                AdLog.warning("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears any result left over from an earlier view.
        binding.textView4.setText("");
        binding.button5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.textView4.setText("");

                // The keyboard is hidden first, so the result text is not covered when it is
                // shown.
                hideKeyboard();

                String result = "";
                String firstHash = binding.editTextTextMultiLine1.getText().toString();
                String secondHash = binding.editTextTextMultiLine2.getText().toString();

                // Checks run in a fixed order: first field empty, first field invalid, second
                // field empty, second field invalid. Only the first failure is shown, and a
                // comparison happens only when all four pass.
                if(firstHash == null || firstHash.equals("")) {
                    result = "First Hash is empty...Please Enter First Hash/Checksum";
                    binding.textView4.setText(result);
                } else {
                    String invalidChar = findInvalidCharacter(firstHash);
                    if (invalidChar != null) {
                        result = "Invalid character '" + invalidChar + "' in First Hash..Please fix it and try again.";
                        binding.textView4.setText(result);
                    } else if (secondHash == null || secondHash.equals("")) {
                        result = "Second Hash is empty...Please Enter Second Hash/Checksum";
                        binding.textView4.setText(result);
                    } else {
                        invalidChar = findInvalidCharacter(secondHash);
                        if (invalidChar != null) {
                            result = "Invalid character '" + invalidChar + "' in Second Hash..Please fix it and try again.";
                            binding.textView4.setText(result);
                        } else {
                            // Hex digits compare regardless of letter case
                            if(firstHash.equalsIgnoreCase(secondHash)) {
                                // Example: "ab12" and "AB12" match, while "ab12" and "ab13" do
                                // not.
                                result = "Great!! Hashes/Checksum Matched!!!!";
                            } else {
                                result = "Sorry!! Hashes not Matched!!!";
                            }
                            binding.textView4.setText(result);
                        }
                    }
                }
            }
        });

        // The completion callback does nothing, and the banner below is requested without waiting
        // for initialization to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });

        adContainer = binding.adViewContainer;
        // Posted so that it runs after layout, when the container usually has a real width; a
        // width still at zero falls back to the screen width below.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(getContext());
                adView.setAdUnitId(getString(R.string.adUnitID_banner));
                // Any earlier child is removed, so the container holds only this banner.
                adContainer.removeAllViews();
                adContainer.addView(adView);

                Display display = getActivity().getWindowManager().getDefaultDisplay();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                float scWidth = adContainer.getWidth();
                if(scWidth == 0) scWidth = displayMetrics.widthPixels;
                // Converts pixels to dp; for example, 1080 px at density 3.0 gives 360.
                int adWidth = (int)(scWidth/density);

                // Anchored adaptive banner size from the screen height in dp
                Context context = getContext();
                Resources resources;
                DisplayMetrics screenMetrics;
                int screenHeightDp;
                // The application context is preferred over the fragment's own when present; a
                // null context, resources, metrics or configuration yields -1.
                if (context != null && (resources = (context.getApplicationContext() != null
                        ? context.getApplicationContext() : context).getResources()) != null
                        && (screenMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    screenHeightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                } else {
                    screenHeightDp = -1;
                }
                AdSize adSize;
                // With no usable resources or metrics, AdSize.INVALID is used instead of a computed
                // size.
                if (screenHeightDp == -1) {
                    adSize = AdSize.INVALID;
                } else {
                    // The height is capped at 15% of the screen height in dp and at 90; for
                    // example, an 800 dp screen gives min(90, 120) = 90.
                    int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
                    int height;
                    // The height scales with width inside each band, with fixed values between
                    // bands. Example: adWidth 360 falls to the last branch, and 360 / 320 * 50 =
                    // 56.25, which rounds to 56.
                    if (adWidth > 655) {
                        height = Math.round(adWidth / 728.0F * 90.0F);
                    } else if (adWidth > 632) {
                        height = 81;
                    } else if (adWidth > 526) {
                        height = Math.round(adWidth / 468.0F * 60.0F);
                    } else if (adWidth > 432) {
                        height = 68;
                    } else {
                        height = Math.round(adWidth / 320.0F * 50.0F);
                    }
                    // Clamped to at least 50 and at most maxHeight, with the floor winning when
                    // maxHeight is below 50. In the 360 dp example, min(56, 90) = 56 and max(56,
                    // 50) = 56, giving a 360 by 56 size.
                    int adHeight = Math.max(Math.min(height, maxHeight), 50);
                    adSize = new AdSize(adWidth, adHeight);
                }
                adSize.fullWidth = true;

                adView.setAdSize(adSize);

                AdRequest.Builder builder = new AdRequest.Builder();

                // No options are set on the builder, so the request carries only its defaults.
                AdRequest adRequest = new AdRequest(builder);
                adView.loadAd(adRequest);
            }
        });

    }

    /**
     * Returns the first character that is not a hex digit as a one-character string. Returns null
     * when every character is a hex digit or the string is empty. Example: "12g4" returns "g",
     * while "12AB" returns null. A null argument throws.
     */
    public final String findInvalidCharacter(String str) {
        if(str.equals("")) return null;
        boolean invalid = false;
        for (int i = 0; i < str.length(); i++) {
            if(!"0123456789ABCDEFabcdef".contains("" + str.charAt(i))) {
                invalid = true;
                // The parameter is reused to hold the offending character, and that value is what
                // gets returned.
                str = "" + str.charAt(i);
                break;
            }
        }
        return invalid? str : null;
    }

    /**
     * Any failure, such as a missing activity or view, is caught and only printed, so a failed
     * hide never stops the comparison that follows.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
