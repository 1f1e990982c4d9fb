package unnamed;

import android.view.View;

/**
 * Plain holder. left and top are fixed at construction, and the view and ref are kept as passed.
 */
public final class ViewBoundsEntry implements BoundsProvider {
    public final int left;
    public final int top;
    public final View view;
    public final MutableRef listener;

    public ViewBoundsEntry(int i, int i2, View view, MutableRef mutableRef) {
        this.left = i;
        this.top = i2;
        this.view = view;
        this.listener = mutableRef;
    }
}
