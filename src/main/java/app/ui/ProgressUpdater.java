package app.ui;

import com.md.hashgenerator.ui.dashboard.DashboardFragment;

/**
 * Updates view text, so it must run on the thread that owns the binding views.
 */
public class ProgressUpdater implements Runnable {
  public final DashboardFragment fragment;
  public final double percent;

  public ProgressUpdater(DashboardFragment fragment, double percent) {
    this.fragment = fragment;
    this.percent = percent;
  }

  @Override
  public void run() {
    // A view left while hashing is gone, so there is nothing to update.
    if (fragment.binding == null) {
      return;
    }
    // percent is printed as given with a % sign, so it must already be scaled.
    fragment.binding.textView2.setText("Please wait....completed: "+DashboardFragment.decimalFormat.format(percent)+"%");
  }
}
