/*
 * Links a submenu's dialog to its presenter. A click on row which performs the presenter adapter's
 * item at that index through the submenu, and dismissing the dialog tells the presenter the
 * submenu closed. A close of this submenu or of all menus dismisses the dialog. subMenu and
 * presenter are used without null checks, so they must be set before any click or dismiss; dialog
 * may stay null.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * The list dialog MenuListPresenter opens for a submenu: a click performs the item, and closing
 * the menu dismisses the dialog.
 */
public final class SubMenuPopup implements MenuPresenter.Callback, DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public SubMenuBuilder subMenu;
    public MenuListPresenter presenter;
    public AlertDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.subMenu.performItemAction(this.presenter.adapter.getItem(which), 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.onCloseMenu(this.subMenu, true);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if ((allMenusAreClosing || menu == this.subMenu) && this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Returns false, so nested submenus are not opened by this callback.
        return false;
    }
}
