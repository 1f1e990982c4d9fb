package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Immutable holder pairing a snapshot and a sink with an integer key.
 */
public final class TaggedValue {
    public final MenuPopupWindow snapshot;
    public final MenuBuilder sink;
    public final int key;

    public TaggedValue(MenuPopupWindow hostSnapshot, MenuBuilder iteratorSnapshot, int i) {
        this.snapshot = hostSnapshot;
        this.sink = iteratorSnapshot;
        this.key = i;
    }
}
