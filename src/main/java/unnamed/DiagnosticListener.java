package unnamed;

import android.view.MenuItem;

/**
 * Told when a menu item is chosen and when the menu changes mode (appcompat MenuBuilder.Callback).
 */
public interface DiagnosticListener {
    /**
     * Returns true when the item selection was handled, as in MenuBuilder.Callback.
     */
    boolean dispatchMenuItem(DiagnosticSinkItem menu, MenuItem item);

    void forwardMenuOpen(DiagnosticSinkItem menu);
}
