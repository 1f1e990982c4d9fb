/*
 * Presents a MenuBuilder as a list. getMenuView inflates an ExpandedMenuView once and binds a
 * MenuItemAdapter to it, and clicks go back to the menu through performItemAction. A submenu opens
 * as an AlertDialog whose list is driven by a second presenter of this class, attached to the
 * submenu, with a SubMenuPopup acting as its callback, click listener and dismiss listener. The
 * adapter is created lazily in either place and refreshed when the menu changes. The list view's
 * hierarchy state is saved and restored under one Bundle key.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;
import android.os.Parcelable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.pritalix.dnstoggle.R;

public final class MenuListPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
    public MenuItemAdapter adapter;
    public MenuPresenter.Callback callback;
    public Context context;
    public MenuBuilder menu;
    public LayoutInflater inflater;
    public ExpandedMenuView listView;

    /**
     * Both context and inflater come from the wrapper, so a later initForMenu keeps this inflater.
     */
    public MenuListPresenter(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
        this.inflater = LayoutInflater.from(contextWrapper);
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuModel) {
        // The context is replaced only when one is already set, and an inflater is created only if
        // it is missing; the menu is always stored.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menuModel;
        // A refresh is needed only if an adapter already exists; otherwise one is built from the
        // new menu on first use.
        MenuItemAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuModel, boolean allMenusAreClosing) {
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menuModel, allMenusAreClosing);
        }
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        MenuItemAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean collapseItemActionView(MenuBuilder menuModel, MenuItemImpl menuItem) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuBuilder menuModel, MenuItemImpl menuItem) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        // A submenu with no visible items returns false and shows no dialog. Every other path
        // returns true, whether or not a callback is set.
        if (!subMenu.hasVisibleItems()) {
            return false;
        }
        SubMenuPopup subMenuPopup = new SubMenuPopup();
        subMenuPopup.subMenu = subMenu;
        Context context = subMenu.getContext();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        // The child presenter takes the dialog builder's themed context, so its rows inflate with
        // the dialog's theme.
        subMenuPopup.presenter = new MenuListPresenter((ContextWrapper) alertBuilder.getContext());
        subMenuPopup.presenter.callback = subMenuPopup;
        // addMenuPresenter hands the submenu to the child through initForMenu, so
        // listPresenter.menu is set before the adapter is built from it below.
        subMenu.addMenuPresenter(subMenuPopup.presenter, context);
        MenuListPresenter listPresenter = subMenuPopup.presenter;
        MenuItemAdapter adapter = listPresenter.adapter;
        if (adapter == null) {
            adapter = new MenuItemAdapter(listPresenter.menu, listPresenter.inflater, true, R.layout.abc_list_menu_item_layout);
            listPresenter.adapter = adapter;
        }
        // subMenuPopup receives the list clicks as the adapter's click listener.
        alertBuilder.setAdapter(adapter, subMenuPopup);
        // A header view replaces the title; otherwise the header icon and header title are used.
        View headerView = subMenu.getHeaderView();
        if (headerView != null) {
            alertBuilder.setCustomTitle(headerView);
        } else {
            alertBuilder.setIcon(subMenu.getHeaderIcon());
            alertBuilder.setTitle(subMenu.getHeaderTitle());
        }
        alertBuilder.setOnDismissListener(subMenuPopup);
        AlertDialog dialog = alertBuilder.create();
        subMenuPopup.dialog = dialog;
        dialog.setOnDismissListener(subMenuPopup);
        // The window type and FLAG_ALT_FOCUSABLE_IM are set before show, while the window has not
        // yet been added with its layout attributes.
        WindowManager.LayoutParams attributes = subMenuPopup.dialog.getWindow().getAttributes();
        attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        subMenuPopup.dialog.show();
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
            return true;
        }
        return true;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position indexes the adapter's items, and 0 passes no flags to performItemAction.
        this.menu.performItemAction(this.adapter.getItem(position), this, 0);
    }

    public int id;

    @Override
    public final MenuView getMenuView(ViewGroup viewGroup) {
        // The view and adapter are created once and reused on later calls, even when a different
        // viewGroup is passed.
        if (this.listView == null) {
            this.listView = (ExpandedMenuView) this.inflater.inflate(R.layout.abc_expanded_menu_layout, viewGroup, false);
            if (this.adapter == null) {
                this.adapter = new MenuItemAdapter(this.menu, this.inflater, true, R.layout.abc_list_menu_item_layout);
            }
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this);
        }
        return this.listView;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // Without an inflated list there is nothing to save, so null is returned.
        if (this.listView == null) {
            return null;
        }
        SparseArray<Parcelable> viewStates = new SparseArray<>();
        this.listView.saveHierarchyState(viewStates);
        Bundle state = new Bundle();
        state.putSparseParcelableArray("android:menu:list", viewStates);
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // state must be the Bundle from onSaveInstanceState. A null state throws here, while a
        // missing key or an uninflated list leaves things unchanged.
        SparseArray<Parcelable> viewStates = ((Bundle) state).getSparseParcelableArray("android:menu:list");
        if (viewStates != null && this.listView != null) {
            this.listView.restoreHierarchyState(viewStates);
        }
    }
}
