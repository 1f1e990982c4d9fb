package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Immutable holder pairing a menu popup window and its menu with a position.
 */
public final class TaggedValue {
    public final MenuPopupWindow window;
    public final MenuBuilder menu;
    public final int position;

    public TaggedValue(MenuPopupWindow window, MenuBuilder menu, int position) {
        this.window = window;
        this.menu = menu;
        this.position = position;
    }
}
