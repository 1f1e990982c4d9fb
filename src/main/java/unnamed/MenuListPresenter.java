package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

/**
 * Shows a menu as a list. A click performs the item on the menu, with this presenter passed as the
 * source.
 */
public final class MenuListPresenter implements MenuViewPresenter, AdapterView.OnItemClickListener {
    public MenuItemsAdapter adapter;
    public DiagnosticsCallback callback;
    public Context context;
    public MenuModel menu;
    public LayoutInflater inflater;
    public ExpandedMenuView listView;

    public MenuListPresenter(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
        this.inflater = LayoutInflater.from(contextWrapper);
    }

    @Override
    public final void initForMenu(Context context, MenuModel menuModel) {
        // The context is replaced only if one was already set, and an existing inflater is kept.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menuModel;
        MenuItemsAdapter menuAdapter = this.adapter;
        // The adapter is created lazily, so there may be nothing to refresh yet.
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCloseMenu(MenuModel menuModel, boolean z) {
        DiagnosticsCallback diagnosticsCallback = this.callback;
        if (diagnosticsCallback != null) {
            diagnosticsCallback.onCloseMenu(menuModel, z);
        }
    }

    @Override
    public final void updateMenuView() {
        MenuItemsAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean collapseItemActionView(MenuItemModel menuItem) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel menuItem) {
        return false;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void setCallback(DiagnosticsCallback diagnosticsCallback) {
        throw null;
    }

    /**
     * Returns false when the submenu has no visible items. Otherwise it shows the submenu as a
     * list dialog and returns true whether or not a callback is set.
     */
    @Override
    public final boolean showSubMenuDialog(MenuAnchor menuAnchor) {
        if (!menuAnchor.hasVisibleItems()) {
            return false;
        }
        SubMenuPopup subMenuPopup = new SubMenuPopup();
        subMenuPopup.anchor = menuAnchor;
        Context context = menuAnchor.context;
        BaseAlertBuilder alertBuilder = new BaseAlertBuilder(context);
        DialogBuilder dialogBuilder = (DialogBuilder) alertBuilder.builder;
        subMenuPopup.presenter = new MenuListPresenter(dialogBuilder.context);
        // The popup becomes the new presenter's callback, so close events from the submenu reach
        // it.
        subMenuPopup.presenter.callback = subMenuPopup;
        menuAnchor.addMenuPresenter(subMenuPopup.presenter, context);
        MenuListPresenter listPresenter = subMenuPopup.presenter;
        MenuItemsAdapter adapter = listPresenter.adapter;
        // Creating and storing the adapter here lets the dialog and the presenter share one
        // instance.
        if (adapter == null) {
            adapter = new MenuItemsAdapter(listPresenter);
            listPresenter.adapter = adapter;
        }
        dialogBuilder.adapter = adapter;
        dialogBuilder.listener = subMenuPopup;
        View view = menuAnchor.headerView;
        // A header view replaces the icon and the title; it is never combined with them.
        if (view != null) {
            dialogBuilder.customView = view;
        } else {
            dialogBuilder.icon = menuAnchor.icon;
            dialogBuilder.title = menuAnchor.title;
        }
        dialogBuilder.onDismissListener = subMenuPopup;
        AlertDialogWrapper create = alertBuilder.create();
        subMenuPopup.dialog = create;
        create.setOnDismissListener(subMenuPopup);
        WindowManager.LayoutParams attributes = subMenuPopup.dialog.getWindow().getAttributes();
        // The window attributes are changed before show() so the shown window carries them.
        attributes.type = 1003;
        attributes.flags |= 131072;
        subMenuPopup.dialog.show();
        DiagnosticsCallback diagnosticsCallback = this.callback;
        if (diagnosticsCallback != null) {
            diagnosticsCallback.onOpened(menuAnchor);
            return true;
        }
        return true;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The position indexes the adapter directly. Call this only after the adapter and menu are
        // set.
        this.menu.performItemAction(this.adapter.getItem(i), this, 0);
    }
}
