/*
 * Inflates fragment_dashboard and binds its fourteen views into final fields. inflate always
 * builds the tree unattached and adds it to the parent only on request, then bind finds each
 * required child by id and casts it to its field's type. A missing id fails at once with a
 * NullPointerException that names the resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.md.hashgenerator.R;

/**
 * The views of layout fragment_dashboard, looked up once by id.
 */
public final class FragmentDashboardBinding {
  public final ConstraintLayout root;
  public final AdView adView2;
  public final Spinner spinner;
  public final EditText editTextTextMultiLine;
  public final Button button;
  public final Button button2;
  public final LinearLayout loaderLayout;
  public final TextView textView2;
  public final LinearLayout outputLayout;
  public final TextView fileInfoText;
  public final TextView outputTextView;
  public final CheckBox checkBox;
  public final Button button3;
  public final Button button4;

  private FragmentDashboardBinding(ConstraintLayout root, AdView adView2, Spinner spinner,
      EditText editTextTextMultiLine, Button button, Button button2, LinearLayout loaderLayout,
      TextView textView2, LinearLayout outputLayout, TextView fileInfoText, TextView outputTextView,
      CheckBox checkBox, Button button3, Button button4) {
    this.root = root;
    this.adView2 = adView2;
    this.spinner = spinner;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.button = button;
    this.button2 = button2;
    this.loaderLayout = loaderLayout;
    this.textView2 = textView2;
    this.outputLayout = outputLayout;
    this.fileInfoText = fileInfoText;
    this.outputTextView = outputTextView;
    this.checkBox = checkBox;
    this.button3 = button3;
    this.button4 = button4;
  }

  public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false returns the inflated root itself rather than the parent; the addView below
    // does any attaching, so attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private static FragmentDashboardBinding bind(View root) {
    // This array and the casts in the constructor call share one order, since views[i] belongs to
    // ids[i]; an added or reordered id must move its cast with it.
    int[] ids = {R.id.adView2, R.id.spinner, R.id.editTextTextMultiLine, R.id.button, R.id.button2,
        R.id.loaderLayout, R.id.textView2, R.id.outputLayout, R.id.fileInfoText, R.id.outputTextView,
        R.id.checkBox, R.id.button3, R.id.button4};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The loop stops at the first missing view, so the exception names only that one even when
      // several are absent.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the full package:type/name form of the id, which tells the reader
        // which layout entry is missing.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // A view of the wrong type in the layout shows up here as a ClassCastException, not as the
    // missing-view error.
    return new FragmentDashboardBinding((ConstraintLayout) root, (AdView) views[0],
        (Spinner) views[1], (EditText) views[2], (Button) views[3], (Button) views[4],
        (LinearLayout) views[5], (TextView) views[6], (LinearLayout) views[7], (TextView) views[8],
        (TextView) views[9], (CheckBox) views[10], (Button) views[11], (Button) views[12]);
  }
}
