/*
 * Holds the scrollbar geometry and state of one RecyclerView. Its constructor registers a
 * ScrollbarUpdater and a layout listener that keeps viewWidth and viewHeight current. setState
 * stores the new state and invalidates the list so it is redrawn.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll thumb state of a RecyclerView, updated by ScrollbarUpdater. state: 0 hidden,
 * 1 visible, 2 dragging.
 */
public final class ScrollbarDrawer {
    public final RecyclerView recyclerView;
    public final int minScrollableSize;
    public int viewWidth;
    public int viewHeight;
    public boolean verticalVisible;
    public boolean horizontalVisible;
    public int verticalThumbCenter;
    public int verticalThumbHeight;
    public int horizontalThumbCenter;
    public int horizontalThumbWidth;
    public byte state;

    public ScrollbarDrawer(RecyclerView recyclerView, int minScrollableSize) {
        this.recyclerView = recyclerView;
        this.minScrollableSize = minScrollableSize;
        // getWidth and getHeight are 0 before the first layout; the layout listener below replaces
        // them with the real size.
        this.viewWidth = recyclerView.getWidth();
        this.viewHeight = recyclerView.getHeight();
        recyclerView.addOnScrollListener(new ScrollbarUpdater(this));
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            this.viewWidth = right - left;
            this.viewHeight = bottom - top;
        });
    }

    public final void setState(int state) {
        // The int is narrowed to a byte; the invalidate makes the list redraw with the new state.
        this.state = (byte) state;
        this.recyclerView.invalidate();
    }
}
