/*
 * Sets up the app's single screen: it forces the dark theme, inflates the main layout and binds
 * its bottom navigation bar, then finds the NavController attached above the navigation host view.
 * That controller is connected in both directions: bar taps drive navigation, and destination
 * changes update the action bar title and the bar's selected item. The options menu is inflated
 * from a resource, and its items open the store listing, the publisher's listing, a privacy page
 * or a plain-text share sheet.
 */
package com.md.hashgenerator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavHostLookup;
import androidx.navigation.ViewTagKey;

import androidx.navigation.ui.ActionBarOnDestinationChangedListener;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavDestinationListener;
import androidx.navigation.ui.NavItemSelectedListener;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import databinding.ActivityMainBinding;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import sequences.ElementPredicate;

public class MainActivity extends AppCompatActivity {

    public ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDelegate().setNightMode(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_YES);//force night mode

        LayoutInflater layoutInflater = getLayoutInflater();
        // The layout is inflated without a parent and not attached, so the returned root can be
        // cast and passed to setContentView itself; if the layout's root stops being a
        // ConstraintLayout, the cast throws ClassCastException.
        View rootView = layoutInflater.inflate(R.layout.activity_main, null, false);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        BottomNavigationView boundNavView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, R.id.nav_view);
        // The bottom bar is required by the binding, so a layout without it fails at once with the
        // resource name in the message instead of failing later on a null field.
        if (boundNavView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.nav_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ActivityMainBinding(rootLayout, rootLayout, boundNavView);
        setContentView(rootLayout);
        // This looks the bar up again through the activity now that the content is set; it is the
        // same view the binding holds in navView.
        NavigationBarView navView = (BottomNavigationView) findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(
                R.id.navigation_home,
                R.id.navigation_dashboard,
                R.id.navigation_notifications,
                R.id.navigation_history);
        // Only the four top-level destinations are supplied, so none of those screens shows an Up
        // arrow; the three nulls leave the remaining options unset.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration(builder.topLevelDestinations, null, null, null);
        navView.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);

        View navHostView;
        // requireViewById exists only from API 28; older devices take the other branch and perform
        // the same null check by hand.
        if (Build.VERSION.SDK_INT >= 28) {
            navHostView = requireViewById(R.id.nav_host_fragment_activity_main);
        } else {
            navHostView = findViewById(R.id.nav_host_fragment_activity_main);
            if (navHostView == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }

        // Walk up from the host view and take the first NavController found on the way.
        Sequence views = SequencesKt.generateSequence(navHostView, NavHostLookup.INSTANCE);
        // Each view from the walk is mapped through ViewTagKey to the value it carries, so the
        // sequence holds one candidate controller per view, possibly null.
        Sequence controllers = new TransformingSequence<>(views, ViewTagKey.INSTANCE);
        // With the flag set to false, the filtering sequence keeps the elements for which
        // ElementPredicate returns false; the walk is lazy and stops at the first element kept.
        Iterator iterator =
                new FilteringSequence<>(controllers, false, ElementPredicate.INSTANCE).iterator();
        NavController navController = (NavController) (iterator.hasNext() ? iterator.next() : null);
        // No NavController anywhere along the walk means the navigation host is not set up, so
        // creation stops here instead of leaving the bar unwired.
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296598");
        }
        // Destination changes update the action bar title and Up state according to the top-level
        // set built above.
        navController.addOnDestinationChangedListener(new ActionBarOnDestinationChangedListener(this, appBarConfiguration));
        NavigationBarView navigationBarView = binding.navView;
        // A tap on a bar item is handed to the controller, which navigates to the destination with
        // the matching ID.
        navigationBarView.setOnItemSelectedListener(new NavItemSelectedListener(navController));
        // The listener keeps the bar only through a weak reference, so the controller's listener
        // list does not by itself keep the view reachable after the activity's views are gone.
        WeakReference reference = new WeakReference<>(navigationBarView);
        navController.addOnDestinationChangedListener(new NavDestinationListener(reference, navController));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Rating and checking for updates both lead to the same store listing for this package; if
        // no app handles the market scheme, the web listing is opened instead, and any other
        // exception only shows a toast.
        if (id == R.id.action_menu_rate || id == R.id.action_menu_check_update) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException exc) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } catch (Exception e) {
                Toast.makeText(MainActivity.this, " Unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.action_menu_privacy) {
            Uri uri = Uri.parse("https://privacy.example/2020/09/privacy-policy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.action_menu_other_apps) {
            try {
                // The publisher search tries the store app first and falls back to the web
                // developer page when no app handles the market URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example Publisher")));
            }
        } else if (id == R.id.action_menu_share) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The text reads: app name, newline, share message, blank line, store link, blank
                // line; for example "Name\nTry it\n\nlink\n\n" when the share message is "Try it".
                String shareMessage = getString(R.string.app_name) + "\n";
                shareMessage = shareMessage + getString(R.string.share_msg);
                shareMessage = shareMessage + "\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.md.hashgenerator";
                shareMessage = shareMessage + "\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(sendIntent);

            } catch (Exception e) {
                // A failed share is only logged, so the user sees no error.
                Log.e("MDD:", "Got exception during sharingm.." + e);
            }
        }

        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item);
    }
}
