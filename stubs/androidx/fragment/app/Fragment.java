// Stand-in for AndroidX Fragment: a screen part hosted by an activity. FragmentContainerView
// creates it, attaches it and drives its view lifecycle; the host activity forwards pause and
// resume and routes activity results back to it.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import androidx.appcompat.app.AppCompatActivity;

public class Fragment {
    Activity host;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    /**
     * Empty here, whereas in AndroidX an override of onPause, onResume or onDestroyView that skips
     * the super call throws SuperNotCalledException.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public final Activity getActivity() {
        return host;
    }

    public final Activity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /** The launcher starts the contract from the host activity, which hands the answer back. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            final ActivityResultContract<I, O> contract, final ActivityResultCallback<O> callback) {
        // The stub accepts registration at any time and registers with the host on each launch;
        // AndroidX throws if this is called once the fragment is past being created.
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                AppCompatActivity activity = (AppCompatActivity) requireActivity();
                contract.start(activity, input, activity.registerResult(contract, callback));
            }
        };
    }
}
