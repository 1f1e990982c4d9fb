/*
 * Supplies menu items from a MenuBuilder to an AdapterView while leaving out the menu's expanded
 * item. updateSelectedIndex finds that item's position among the visible items and keeps it in
 * selectedIndex. getCount then reports one item fewer and getItem steps over that position. The
 * list is all visible items when showAllItems is set, otherwise the non-action items.
 * notifyDataSetChanged recomputes the skipped position before observers reload the list.
 */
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

public final class MenuItemAdapter extends BaseAdapter {
    /**
     * Only ever switches icons on in getView; when false the item view's current setting is left
     * as it is.
     */
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    /**
     * Position of the expanded item among the visible items, or -1 when there is none or it is not
     * visible.
     */
    public int selectedIndex = -1;
    public final boolean showAllItems;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean showAllItems, int itemLayoutRes) {
        this.showAllItems = showAllItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        // Computed here so the first getCount already accounts for an expanded item.
        updateSelectedIndex();
    }

    public final void updateSelectedIndex() {
        MenuBuilder menu = this.menu;
        MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            menu.flagActionItems();
            ArrayList<MenuItemImpl> items = menu.getVisibleItems();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i) == expandedItem) {
                    this.selectedIndex = i;
                    return;
                }
            }
        }
        this.selectedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final MenuItemImpl getItem(int position) {
        MenuBuilder menu = this.menu;
        ArrayList<MenuItemImpl> items;
        if (this.showAllItems) {
            menu.flagActionItems();
            items = menu.getVisibleItems();
        } else {
            items = menu.getNonActionItems();
        }
        int skipped = this.selectedIndex;
        // Positions at or after the skipped slot move one further on. E.g. with selectedIndex 2,
        // positions 0 and 1 map directly and position 2 returns items[3].
        if (skipped >= 0 && position >= skipped) {
            position++;
        }
        return items.get(position);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        MenuBuilder menu = this.menu;
        ArrayList<MenuItemImpl> items;
        if (this.showAllItems) {
            menu.flagActionItems();
            items = menu.getVisibleItems();
        } else {
            items = menu.getNonActionItems();
        }
        return this.selectedIndex < 0 ? items.size() : items.size() - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it change.
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; it must be a ListMenuItemView that is also a
        // MenuView.ItemView, as the casts below require.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        int groupId = getItem(position).getGroupId();
        int previous = position - 1;
        // A divider is drawn where the group changes from the previous item.
        int previousGroupId = previous >= 0 ? getItem(previous).getGroupId() : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView) convertView;
        listMenuItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuView.ItemView menuItemView = (MenuView.ItemView) convertView;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        menuItemView.initialize(getItem(position), 0);
        return convertView;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The skipped position must be current before super notifies observers, or they would read
        // a stale count.
        updateSelectedIndex();
        super.notifyDataSetChanged();
    }
}
