/*
 * Keeps eleven of fragment_home's twenty-one views under names that say what they do. The
 * constructor maps the generic layout names onto them: button to calculate, button2 to clear,
 * button3 to copy, button4 to share, checkBox to uppercase, editTextTextMultiLine to input and
 * outputTextView to checksum.
 */
package databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

/**
 * The views of fragment_home that HomeFragment and CalculationRunnable use, under the names they
 * use. The constructor takes every view of the layout in the order HomeFragment binds them.
 */
public class FragmentHomeBinding {
  public final AdView adView;
  public final Button calculateButton;
  public final Button clearButton;
  public final Button copyButton;
  public final Button shareButton;
  public final CheckBox uppercaseCheckBox;
  public final EditText inputEditText;
  public final ConstraintLayout loaderLayout;
  public final ConstraintLayout outputLayout;
  public final TextView checksumTextView;
  public final Spinner spinner;

  /**
   * The other ten parameters, root among them, reach no field, so passing null for them changes
   * nothing in this class.
   */
  public FragmentHomeBinding(ConstraintLayout root, ConstraintLayout adLayout, AdView adView,
      Button button, Button button2, Button button3, Button button4, CheckBox checkBox,
      ConstraintLayout dLayout, EditText editTextTextMultiLine, ConstraintLayout inputLayout,
      TextView inputTextView, ConstraintLayout loaderLayout, ConstraintLayout mainLayout,
      ConstraintLayout outputLayout, TextView outputTextView, ProgressBar progressBar,
      ScrollView scrollView2, Spinner spinner, TextView textView, TextView textView2) {
    this.adView = adView;
    this.calculateButton = button;
    this.clearButton = button2;
    this.copyButton = button3;
    this.shareButton = button4;
    this.uppercaseCheckBox = checkBox;
    this.inputEditText = editTextTextMultiLine;
    this.loaderLayout = loaderLayout;
    this.outputLayout = outputLayout;
    // This is the view that CalculationRunnable fills with the algorithm name and the result.
    this.checksumTextView = outputTextView;
    this.spinner = spinner;
  }
}
