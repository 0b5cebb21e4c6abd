/*
 * Watches touches on a view that contains the android.R.id.content view and forwards to the dialog
 * those that fall outside the content's rectangle, shifted by the given offset. Touches inside
 * pass through untouched, while touches outside are copied, rewritten so the dialog treats them as
 * outside touches, and handed to Dialog.onTouchEvent, whose result becomes this listener's result.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect touchOffset) {
        this.dialog = dialog;
        this.left = touchOffset.left;
        this.top = touchOffset.top;
        // Used below API 28 to place the rewritten event clearly beyond the window's edge.
        touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View contentView = v.findViewById(android.R.id.content);

        int dialogLeft = contentView.getLeft() + left;
        int dialogRight = dialogLeft + contentView.getWidth();
        int dialogTop = contentView.getTop() + top;
        int dialogBottom = dialogTop + contentView.getHeight();
        RectF dialogRect = new RectF(dialogLeft, dialogTop, dialogRight, dialogBottom);

        // Returning false lets the view handle touches inside the content as usual.
        if (dialogRect.contains(event.getX(), event.getY()))
            return false;

        // hand touches outside the content to the dialog as outside touches
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP)
            offsetEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        // Overrides the ACTION_OUTSIDE set above: on these versions the dialog treats a down event
        // more than the slop above and left of the window as outside.
        if (Build.VERSION.SDK_INT < 28) {
            offsetEvent.setAction(MotionEvent.ACTION_DOWN);
            offsetEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Reports the touch as a click so accessibility services see it.
        v.performClick();
        return dialog.onTouchEvent(offsetEvent);
    }
}
