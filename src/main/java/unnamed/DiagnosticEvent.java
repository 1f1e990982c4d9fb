package unnamed;

import android.view.MenuItem;

/**
 * A menu item, as reported by hover and submenu events.
 */
public final class DiagnosticEvent {
    public final MenuItem item;

    public DiagnosticEvent(MenuItem item) {
        this.item = item;
    }

    /**
     * Reads the item's current state on each call, not a snapshot.
     */
    public boolean isEnabled() {
        return item.isEnabled();
    }

    public boolean hasSubMenu() {
        return item.hasSubMenu();
    }
}
