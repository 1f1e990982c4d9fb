/*
 * Popup helper for an ActionMenuPresenter in one of two modes set by the constructor: kind 1 shows
 * the presenter's overflow menu and kind 0 shows a submenu. Both send menu callbacks to the
 * presenter's presenterCallback. On dismissal each mode clears the presenter field that refers to
 * the open popup before the base class finishes.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.pritalix.dnstoggle.R;

public final class OverflowPopup extends MenuPopupHelper {
    public final byte kind;
    public final ActionMenuPresenter presenter;

    public OverflowPopup(ActionMenuPresenter actionMenuPresenter, Context context, MenuBuilder menu, View view) {
        // The true argument limits this popup to the menu's overflow items.
        super(context, menu, view, true, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 1;
        this.presenter = actionMenuPresenter;
        // The popup lines up with the anchor's end edge.
        setGravity(Gravity.END);
        setPresenterCallback(actionMenuPresenter.presenterCallback);
    }

    @Override // androidx.appcompat.view.menu.MenuPopupHelper
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                this.presenter.activeSubMenu = null;
                super.onDismiss();
                break;
            default:
                // Passing true closes every open menu, parents included, not just this one.
                MenuBuilder menu = this.presenter.menu;
                if (menu != null) {
                    menu.close(true);
                }
                this.presenter.overflowPopup = null;
                super.onDismiss();
                break;
        }
    }

    public OverflowPopup(ActionMenuPresenter actionMenuPresenter, Context context, SubMenuBuilder subMenu, View view) {
        // The false argument shows all of the submenu's items, not just overflow items.
        super(context, subMenu, view, false, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 0;
        this.presenter = actionMenuPresenter;
        // Unless the item is an action button, the anchor becomes the presenter's action
        // view, or the overflow view when the action view is null.
        if (!((MenuItemImpl) subMenu.getItem()).isActionButton()) {
            View actionView = actionMenuPresenter.actionView;
            setAnchorView(actionView == null ? actionMenuPresenter.overflowView : actionView);
        }
        setPresenterCallback(actionMenuPresenter.presenterCallback);
    }
}
