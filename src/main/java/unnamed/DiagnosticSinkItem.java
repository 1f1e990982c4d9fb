package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu of the appcompat menu system.
 */
public class DiagnosticSinkItem {
    public final MenuBuilder menu;

    public DiagnosticSinkItem(MenuBuilder menu) {
        this.menu = menu;
    }

    /**
     * The top-level menu this one belongs to (itself unless it is a submenu).
     */
    public DiagnosticSinkItem getRootMenu() {
        MenuBuilder root = menu.getRootMenu();
        // Compared by identity; each call makes a new wrapper for a submenu's root, so wrappers
        // should not be compared by reference.
        return root == menu ? this : new DiagnosticSinkItem(root);
    }

    public void close(boolean closeAllMenus) {
        // With closeAllMenus set, parent menus close too, not only this one.
        menu.close(closeAllMenus);
    }

    public boolean performItemAction(MenuItem item, int flags) {
        return menu.performItemAction(item, flags);
    }
}
