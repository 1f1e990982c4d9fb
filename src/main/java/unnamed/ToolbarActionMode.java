/*
 * Implements an action mode shown in a DecorActionBar's context view. It owns a menu whose item
 * selections and mode changes come back to it through MenuBuilder.Callback, and it forwards item
 * clicks and menu preparation to its ModeCallback. Title, subtitle and custom view calls go
 * straight to the host's context view. Finishing and invalidating work only while the host's
 * activeMode is this object, and finish ends that state.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends ActionMode implements MenuBuilder.Callback {
    public final Context context;
    public final DecorActionBar host;
    /**
     * finish sets this to null, after which onMenuItemSelected and onMenuModeChange do nothing.
     */
    public ModeCallback callback;
    public final MenuBuilder menu;
    /**
     * Held weakly, so the custom view can be collected; getCustomView then returns null.
     */
    public WeakReference customViewRef;

    public ToolbarActionMode(DecorActionBar host, Context context, ModeCallback callback) {
        this.host = host;
        this.context = context;
        this.callback = callback;
        MenuBuilder menuModel = new MenuBuilder(context);
        // Items with no explicit show-as-action setting appear on the bar when there is room.
        menuModel.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        this.menu = menuModel;
        menuModel.setCallback(this);
    }

    @Override
    public final void finish() {
        DecorActionBar actionBar = this.host;
        // A mode that is no longer the host's active one, for example on a second finish call,
        // returns without touching the host.
        if (actionBar.activeMode != this) {
            return;
        }
        boolean deferDestroy = actionBar.deferDestroy;
        ModeCallback modeCallback = this.callback;
        // With deferDestroy set, onDestroy is not called here; the host keeps this mode and its
        // callback instead.
        if (deferDestroy) {
            actionBar.deferredMode = this;
            actionBar.deferredCallback = modeCallback;
        } else {
            modeCallback.onDestroy(this);
        }
        this.callback = null;
        actionBar.animateToMode(false);
        ActionBarContextView actionBarContextView = actionBar.contextView;
        if (actionBarContextView != null) {
            actionBarContextView.closeMode();
        }
        // The host's hideOnContentScroll setting is applied to the overlay again, and activeMode
        // is cleared last.
        actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
        actionBar.activeMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem menuItem) {
        ModeCallback modeCallback = this.callback;
        if (modeCallback != null) {
            return modeCallback.delegate.onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.host.contextView.getSubtitle();
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuModel) {
        if (this.callback != null) {
            invalidate();
            ActionBarContextView contextView = this.host.contextView;
            if (contextView != null) {
                contextView.showOverflowMenu();
            }
        }
    }

    @Override
    public final CharSequence getTitle() {
        return this.host.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        DecorActionBar actionBar = this.host;
        if (actionBar.activeMode != this) {
            return;
        }
        MenuBuilder menuModel = this.menu;
        // Item-change dispatch is stopped while onPrepare edits the menu and restarted in finally,
        // so an exception from the callback cannot leave it stopped.
        menuModel.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepare(this, menuModel);
        } finally {
            menuModel.startDispatchingItemsChanged();
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.host.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.host.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // A resource id is resolved to a string through the host's themed context.
        setSubtitle(this.host.themedContext.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.host.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.host.themedContext.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.host.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        // The superclass stores the hint, and the context view is also given it.
        super.setTitleOptionalHint(titleOptional);
        this.host.contextView.setTitleOptional(titleOptional);
    }
}
