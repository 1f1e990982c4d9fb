package unnamed;

/**
 * A rectangle placed by the layout: its sides, size rules and the runs that resolve it.
 */
public class ConstraintWidget {
    public LayoutWidget parent;
    public String debugName;
    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * Anchor types 2 to 5 are left, top, right and bottom. Each anchor holds its owner widget.
     */
    public final WidgetAnchor leftAnchor = new WidgetAnchor(this, 2);
    public final WidgetAnchor topAnchor = new WidgetAnchor(this, 3);
    public final WidgetAnchor rightAnchor = new WidgetAnchor(this, 4);
    public final WidgetAnchor bottomAnchor = new WidgetAnchor(this, 5);
    /** Per axis (0 horizontal, 1 vertical): 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public final int[] dimensionBehaviour = {1, 1};
    /** How a match-constraint width is found: 0 spread, 1 wrap, 2 percent, 3 ratio. */
    public int behavior;
    /** The same for the height. */
    public int verticalBehavior;
    /** Width divided by height, for ratio sizing. */
    public float dimensionRatio;
    /** Which side the ratio sets: -1 either, 0 the width, 1 the height. */
    public int dimensionRatioSide = -1;
    /** Share of the parent's width (percent sizing). */
    public float horizontalBiasPercent = 1.0F;
    /** Share of the parent's height (percent sizing). */
    public float verticalBiasPercent = 1.0F;
    /** Where the widget sits in spare horizontal space, 0 to 1. */
    public float horizontalBias = 0.5F;
    /** Where the widget sits in spare vertical space, 0 to 1. */
    public float verticalBias = 0.5F;
    public int minDimension;
    public int maxDimension;
    public int minVerticalDimension;
    public int maxVerticalDimension;
    /**
     * Created with the widget, so unlike verticalRun it is never null.
     */
    public final HorizontalRun horizontalRun = new HorizontalRun(this);
    /** The vertical run, set by whoever builds the vertical dependency graph. */
    public WidgetRun verticalRun;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Whether a horizontal side is connected back and forth with its target (a chain link). */
    public boolean isInChain() {
        WidgetAnchor left = leftAnchor.target;
        WidgetAnchor right = rightAnchor.target;
        // Example: A.left targets B.right and B.right targets A.left, so A is in a chain. A
        // one-way link is not.
        return (left != null && left.target == leftAnchor) || (right != null && right.target == rightAnchor);
    }
}
