package unnamed;

import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * A submenu: the menu it opens from and the item that opens it.
 */
public final class ItemView extends DiagnosticSinkItem {
    public final DiagnosticSinkItem parentMenu;
    public final DiagnosticEvent menuItem;

    public ItemView(SubMenuBuilder subMenu, DiagnosticSinkItem parentMenu) {
        super(subMenu);
        this.parentMenu = parentMenu;
        // Wraps the submenu's own item, the one that opens it from parentMenu.
        this.menuItem = new DiagnosticEvent(subMenu.getItem());
    }
}
