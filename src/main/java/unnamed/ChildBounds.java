/*
 * A plain record of one child's four edges.
 */
package unnamed;

/**
 * Bounds of one child reported to TransitionBase.onChildAttach.
 */
public final class ChildBounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Edges are stored as given; nothing checks that left is at most right.
     */
    public ChildBounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
