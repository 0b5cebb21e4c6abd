// Stand-in for AndroidX FragmentContainerView holding a NavHostFragment: the nav host of
// activity_main. It builds a NavController from the graph named by app:navGraph, tags itself
// with it and shows the graph's start destination.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import androidx.navigation.NavController;
import androidx.navigation.ViewTagKey;

public class FragmentContainerView extends FrameLayout {
    private Fragment current;

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int graph = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graph = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (graph != 0) {
            NavController controller = new NavController(this, graph);
            setTag(ViewTagKey.TAG, controller);
            controller.navigate(controller.startDestination);
        }
    }

    /**
     * Replaces the shown fragment with a new instance of className: the old one is paused, its
     * view removed and destroyed; the new one creates its view, which is added here.
     */
    public Fragment show(String className) {
        Activity activity = (Activity) getContext();
        AppCompatActivity host = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (current != null) {
            if (host != null && host.isHostResumed()) {
                current.onPause();
            }
            removeView(current.view);
            current.onDestroyView();
            current.view = null;
            current.host = null;
        }
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className, e);
        }
        fragment.host = activity;
        current = fragment;
        if (host != null) {
            host.shownFragment = fragment;
        }
        View view = fragment.onCreateView(LayoutInflater.from(activity), this, null);
        fragment.view = view;
        if (view != null) {
            addView(view);
            fragment.onViewCreated(view, null);
        }
        if (host != null && host.isHostResumed()) {
            fragment.onResume();
        }
        return fragment;
    }
}
