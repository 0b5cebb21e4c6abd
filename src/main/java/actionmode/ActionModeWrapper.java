/*
 * Implements an action mode whose title, subtitle, custom view and title-optional flag live on the
 * given ActionBarContextView, while its menu is a MenuBuilder it creates and registers itself on
 * as callback. Item selections from that menu are forwarded to the ActionMode.Callback's
 * onActionItemClicked, invalidate reruns onPrepareActionMode on the same menu, and finish calls
 * onDestroyActionMode. The custom view is held here only through a weak reference, while the
 * context view is given the view itself.
 */
package actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import java.lang.ref.WeakReference;

// Action mode that drives an ActionBarContextView and its own menu.
public class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {

  public Context context;
  public ActionBarContextView contextView;
  public ActionMode.Callback callback;

  /**
   * Set by the first finish call; later calls return early, so onDestroyActionMode runs at most
   * once per instance.
   */
  public boolean finished;

  public MenuBuilder menu;

  public ActionModeWrapper(Context context, ActionBarContextView contextView,
      ActionMode.Callback callback, boolean isFocusable) {
    this.context = context;
    this.contextView = contextView;
    this.callback = callback;
    // Built from the context view's context, the same one getMenuInflater uses, not from the
    // context passed in.
    menu = new MenuBuilder(contextView.getContext());
    // Items that do not set their own placement default to showing as actions when there is room.
    menu.defaultShowAsAction = MenuItem.SHOW_AS_ACTION_IF_ROOM;
    // Routes item selection and menu mode changes back into onMenuItemSelected and
    // onMenuModeChange below.
    menu.callback = this;
  }

  @Override
  public void finish() {
    if (finished) {
      return;
    }

    finished = true;
    callback.onDestroyActionMode(this);
  }

  @Override
  public View getCustomView() {
    return customViewRef != null ? customViewRef.get() : null;
  }

  @Override
  public Menu getMenu() {
    return menu;
  }

  @Override
  public MenuInflater getMenuInflater() {
    // A fresh inflater is created on every call.
    return new SupportMenuInflater(contextView.getContext());
  }

  @Override
  public CharSequence getSubtitle() {
    return contextView.getSubtitle();
  }

  @Override
  public CharSequence getTitle() {
    return contextView.getTitle();
  }

  @Override
  public void invalidate() {
    // Only re-prepares the existing menu; the callback's boolean result is ignored.
    callback.onPrepareActionMode(this, menu);
  }

  @Override
  public boolean isTitleOptional() {
    return contextView.titleOptional;
  }

  @Override
  public void setCustomView(View view) {
    contextView.setCustomView(view);
    // A null view drops the reference, so getCustomView then returns null.
    customViewRef = view != null ? new WeakReference<>(view) : null;
  }

  @Override
  public void setSubtitle(CharSequence subtitle) {
    contextView.setSubtitle(subtitle);
  }

  @Override
  public void setTitle(CharSequence title) {
    contextView.setTitle(title);
  }

  @Override
  public void setSubtitle(int resId) {
    // Resource ids are resolved through the constructor's context, while the menu uses the context
    // view's context.
    String subtitle = context.getString(resId);
    contextView.setSubtitle(subtitle);
  }

  @Override
  public void setTitle(int resId) {
    String title = context.getString(resId);
    contextView.setTitle(title);
  }

  @Override
  public void setTitleOptional(boolean titleOptional) {
    titleOptionalHint = titleOptional;
    contextView.setTitleOptional(titleOptional);
  }

  public WeakReference<View> customViewRef;

  // --- MenuBuilder.Callback methods ---

  @Override
  public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
    return callback.onActionItemClicked(this, item);
  }

  @Override
  public void onMenuModeChange(MenuBuilder menu) {
    // Re-prepares the menu first, then opens the overflow only when the context view has a
    // presenter.
    invalidate();
    ActionMenuPresenter popup = contextView.actionMenuPresenter;
    if (popup != null) {
      popup.showOverflowMenu();
    }
  }
}
