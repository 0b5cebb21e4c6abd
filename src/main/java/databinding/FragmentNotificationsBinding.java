package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_notifications that NotificationsFragment uses. The constructor takes
 * every view of the layout in the order NotificationsFragment binds them.
 */
public class FragmentNotificationsBinding {
  public final FrameLayout adViewContainer;
  public final Button button5;
  public final EditText editTextTextMultiLine1;
  public final EditText editTextTextMultiLine2;
  public final TextView textView4;

  public FragmentNotificationsBinding(ConstraintLayout root, FrameLayout adViewContainer,
      Button button5, EditText editTextTextMultiLine1, EditText editTextTextMultiLine2,
      ConstraintLayout processLayout, TextView textView3, TextView textView4) {
    this.adViewContainer = adViewContainer;
    this.button5 = button5;
    this.editTextTextMultiLine1 = editTextTextMultiLine1;
    this.editTextTextMultiLine2 = editTextTextMultiLine2;
    this.textView4 = textView4;
  }
}
