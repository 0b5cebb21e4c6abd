// Stand-in for Material's NavigationBarView: a row with one tappable, labelled item per entry of
// the menu named by app:menu; the checked item is drawn apart.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationBarView extends LinearLayout {

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public static final int LABEL_VISIBILITY_LABELED = 1;
    public static final int LABEL_VISIBILITY_UNLABELED = 2;

    private final Menu menu;
    private OnItemSelectedListener listener;
    private int labelVisibilityMode = -1;
    private int checkedId;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        menu = new PopupMenu(context, this).getMenu();
        // Only the attribute named menu is read here; Material also applies others from XML, such
        // as labelVisibilityMode, which this stub ignores.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new PopupMenu(context, this).getMenuInflater().inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView itemView = new TextView(context);
            itemView.setId(item.getItemId());
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(0, 32, 0, 32);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onNavigationItemSelected(item)) {
                        setCheckedItem(item.getItemId());
                    }
                }
            });
            addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (menu.size() > 0) {
            setCheckedItem(menu.getItem(0).getItemId());
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public int getCheckedItemId() {
        return checkedId;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** 1 always labels every item; 2 labels none; other modes label the checked item only. */
    public void setLabelVisibilityMode(int mode) {
        labelVisibilityMode = mode;
        refresh();
    }

    public void setCheckedItem(int itemId) {
        checkedId = itemId;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean checked = item.getItemId() == checkedId;
            item.setChecked(checked);
            TextView itemView = (TextView) getChildAt(i);
            // The default of -1 labels only the checked item in this stub, whereas Material's auto
            // mode labels every item when there are three or fewer.
            boolean labelled = labelVisibilityMode == LABEL_VISIBILITY_LABELED || (labelVisibilityMode != LABEL_VISIBILITY_UNLABELED && checked);
            // An unlabelled item keeps a bullet, so there is still something to tap.
            itemView.setText(labelled ? item.getTitle() : "\u2022");
            itemView.setTextColor(checked ? Color.rgb(0x80, 0xCB, 0xC4) : Color.rgb(0xBD, 0xBD, 0xBD));
            itemView.setBackgroundColor(checked ? Color.rgb(0x37, 0x47, 0x4F) : Color.TRANSPARENT);
        }
    }
}
