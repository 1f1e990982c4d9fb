package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;

/**
 * Hands menu events to an action menu view's own menu, whose callback (set by the view's owner
 * through setMenuCallbacks) receives them.
 */
public final class MenuCallbackRelay implements DiagnosticListener {
    private final Menu menu;

    public MenuCallbackRelay(ActionMenuView view) {
        // The view's menu is taken once, at construction.
        this.menu = view.getMenu();
    }

    @Override
    public boolean dispatchMenuItem(DiagnosticSinkItem menu, MenuItem item) {
        // FLAG_PERFORM_NO_CLOSE leaves the menu open after the action. The call returns false when
        // no item has that id.
        return this.menu.performIdentifierAction(item.getItemId(), Menu.FLAG_PERFORM_NO_CLOSE);
    }

    /** The menu changed mode (e.g. opened as an overflow): the view's menu callback is told. */
    @Override
    public void forwardMenuOpen(DiagnosticSinkItem menu) {
        ((MenuBuilder) this.menu).changeMenuMode();
    }
}
