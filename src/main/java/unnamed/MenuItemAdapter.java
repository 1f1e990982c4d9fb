package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import java.util.ArrayList;

/**
 * Lists the menu items but skips the expanded item. selectedIndex is that item's position in the
 * menu's full item list, or -1 when no item is expanded.
 */
public final class MenuItemAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    public int selectedIndex = -1;
    public final boolean showAllItems;

    public MenuItemAdapter(MenuBuilder diagnosticSink, LayoutInflater layoutInflater, boolean z, int i) {
        this.showAllItems = z;
        this.inflater = layoutInflater;
        this.menu = diagnosticSink;
        this.itemLayoutRes = i;
        updateSelectedIndex();
    }

    /**
     * Called from the constructor and from notifyDataSetChanged, so the skipped slot follows the
     * current expanded item.
     */
    public final void updateSelectedIndex() {
        MenuBuilder diagnosticSink = this.menu;
        MenuItemImpl menuItemImpl = diagnosticSink.getExpandedItem();
        if (menuItemImpl != null) {
            diagnosticSink.flagActionItems();
            ArrayList<MenuItemImpl> arrayList = diagnosticSink.getVisibleItems();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (arrayList.get(i) == menuItemImpl) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemImpl getItem(int i) {
        MenuBuilder diagnosticSink = this.menu;
        ArrayList<MenuItemImpl> arrayList;
        if (this.showAllItems) {
            diagnosticSink.flagActionItems();
            arrayList = diagnosticSink.getVisibleItems();
        } else {
            arrayList = diagnosticSink.getNonActionItems();
        }
        int i2 = this.selectedIndex;
        // Positions at or past the skipped item move up by one. For example, with selectedIndex 2,
        // position 2 returns list item 3.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuBuilder diagnosticSink = this.menu;
        ArrayList<MenuItemImpl> arrayList;
        if (this.showAllItems) {
            diagnosticSink.flagActionItems();
            arrayList = diagnosticSink.getVisibleItems();
        } else {
            arrayList = diagnosticSink.getNonActionItems();
        }
        // There is one fewer row while an item is skipped.
        return this.selectedIndex < 0 ? arrayList.size() : arrayList.size() - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Ids are plain positions, so they do not stay stable across data changes.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled views are rebound; only a missing view is inflated.
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = getItem(i).getGroupId();
        int i2 = i - 1;
        // A divider is drawn where the group changes from the previous item.
        int previousGroupId = i2 >= 0 ? getItem(i2).getGroupId() : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        listMenuItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuView.ItemView menuItemView = (MenuView.ItemView) view;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        menuItemView.initialize(getItem(i), 0);
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // Recomputed before observers are told, so the count they read already reflects the new
        // expanded item.
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
