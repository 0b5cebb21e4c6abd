// Stand-in for AppCompat's MenuBuilder: the framework's menu, added items shown as defaultShowAsAction, item clicks and mode changes sent to callback.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    // Default show-as-action of added items.
    public int defaultShowAsAction;
    /**
     * Item picks and mode changes reach this field; setCallback here is the framework's and takes
     * its own Callback type, unlike AppCompat's, whose setCallback takes this Callback.
     */
    public Callback callback;

    public MenuBuilder(Context context) {
        super(context);
        setCallback(new com.android.internal.view.menu.MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(com.android.internal.view.menu.MenuBuilder menu, MenuItem item) {
                return callback != null && callback.onMenuItemSelected(MenuBuilder.this, item);
            }

            @Override
            public void onMenuModeChange(com.android.internal.view.menu.MenuBuilder menu) {
                if (callback != null) {
                    callback.onMenuModeChange(MenuBuilder.this);
                }
            }
        });
    }

    @Override
    public MenuItem add(CharSequence title) {
        return showAsAction(super.add(title));
    }

    @Override
    public MenuItem add(int titleRes) {
        return showAsAction(super.add(titleRes));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        return showAsAction(super.add(groupId, itemId, order, title));
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return showAsAction(super.add(groupId, itemId, order, titleRes));
    }

    private MenuItem showAsAction(MenuItem item) {
        item.setShowAsAction(defaultShowAsAction);
        return item;
    }

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
