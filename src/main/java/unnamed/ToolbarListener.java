package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.Collections;
import java.util.List;

/**
 * A handler of a toolbar's menu-item selection: target.handleSelection() hands the item to the
 * toolbar's own menu, whose dispatch runs the toolbar's menu providers and item-click listener.
 */
public final class ToolbarListener {
    public final Selection target;

    public ToolbarListener(Toolbar toolbar, MenuItem item) {
        // The toolbar's menu is read once. The selection acts on that menu object, even if the
        // toolbar's menu is later rebuilt.
        this.target = new Selection(toolbar.getMenu(), item);
    }

    /** The toolbar's handlers of the item (its menu dispatch, as one handler). */
    public static List<ToolbarListener> of(Toolbar toolbar, MenuItem item) {
        // Always exactly one listener. The returned list is immutable, so callers cannot add to
        // it.
        return Collections.singletonList(new ToolbarListener(toolbar, item));
    }

    public static final class Selection {
        private final Menu menu;
        private final MenuItem item;

        Selection(Menu menu, MenuItem item) {
            this.menu = menu;
            this.item = item;
        }

        /** Whether the menu handled the item; the menu stays open. */
        public boolean handleSelection() {
            // The item is looked up again by id in the toolbar menu. The result is false when no
            // item there handles that id.
            return menu.performIdentifierAction(item.getItemId(), Menu.FLAG_PERFORM_NO_CLOSE);
        }
    }
}
