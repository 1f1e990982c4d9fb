/*
 * Holds four pixel insets as an immutable value, built from androidx Insets, with equality, hash
 * and text form taken over all four sides.
 */
package unnamed;

import androidx.core.graphics.Insets;

/**
 * Left, top, right and bottom inset amounts in pixels; equal when all four match.
 */
public final class EdgeInsets {
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * All-zero insets return the shared NONE instance instead of a new object, while any nonzero
     * side, e.g. (0, 24, 0, 0), gets a fresh EdgeInsets.
     */
    public static EdgeInsets of(Insets insets) {
        if (insets.left == 0 && insets.top == 0 && insets.right == 0 && insets.bottom == 0) {
            return NONE;
        }
        return new EdgeInsets(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EdgeInsets)) {
            return false;
        }
        EdgeInsets other = (EdgeInsets) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        // Folds the sides in order with factor 31, so (1, 2, 3, 4) hashes to ((31+2)*31+3)*31+4 =
        // 31810, and equal insets always hash alike.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "EdgeInsets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + '}';
    }
}
