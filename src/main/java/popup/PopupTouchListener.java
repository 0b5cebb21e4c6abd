package popup;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the popup's background (one no button takes) closes the popup.
 */
public class PopupTouchListener implements View.OnTouchListener {
    public final HistoryPopupHolder holder;

    public PopupTouchListener(HistoryPopupHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.popupWindow.dismiss();
        return true;
    }
}
