// Stand-in for AppCompat's ActionMenuPresenter: showOverflowMenu() shows the menu's items in an overflow popup under the anchor.
package androidx.appcompat.widget;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuPresenter {
    public final View anchor;
    public final MenuBuilder menu;

    public ActionMenuPresenter(View anchor, MenuBuilder menu) {
        this.anchor = anchor;
        this.menu = menu;
    }

    // An empty menu shows nothing and returns false. A tap on a popup item performs the menu's item.
    public boolean showOverflowMenu() {
        if (menu.size() == 0) {
            return false;
        }
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < menu.size(); i++) {
            popup.getMenu().add(0, i, i, menu.getItem(i).getTitle());
        }
        popup.setOnMenuItemClickListener(item -> menu.performItemAction(menu.getItem(item.getItemId()), 0));
        popup.show();
        return true;
    }
}
