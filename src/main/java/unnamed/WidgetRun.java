package unnamed;

import java.util.List;

/**
 * One axis of a widget in the layout dependency graph: its start and end positions and its size.
 */
public abstract class WidgetRun implements Dependency {
    /** Dimension behaviour on this axis: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent. */
    public int dimensionBehaviour;
    /** How a match-constraint size is found: 0 spread, 1 wrap, 2 percent, 3 ratio. */
    public int matchConstraintType;
    /** Which end the run is placed from: 0 unset, 1 none, 2 start, 3 end, 4 center. */
    public int placement;
    /** The runs collected into the same group as this one, or null. */
    public List<WidgetRun> group;
    /**
     * Set elsewhere; the nodes carry their own resolved flags.
     */
    public boolean resolved;
    public final ConstraintWidget widget;
    public final DependencyNode startNode = new DependencyNode(this);
    public final DependencyNode endNode = new DependencyNode(this);
    public final DimensionDependency dimension = new DimensionDependency(this);

    public WidgetRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /** Whether the size can be found from the widget's own content. */
    public abstract boolean isResolvable();

    /** Clears every node of the run. */
    public abstract void reset();

    /** Copies the resolved position back to the widget. */
    public abstract void applyLeftPosition();

    /** The node an anchor is connected to, or null when it is not connected. */
    protected final DependencyNode targetNode(WidgetAnchor anchor) {
        WidgetAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        // Horizontal sides map to horizontalRun, vertical ones to verticalRun; any other index
        // leaves the anchor unconnected here.
        switch (OrdinalUtils.toAnchorIndex(target.type)) {
            case 1:
                return owner.horizontalRun.startNode;
            case 2:
                // verticalRun may be null, so a vertical target without one counts as unconnected;
                // horizontalRun is not checked.
                return owner.verticalRun != null ? owner.verticalRun.startNode : null;
            case 3:
                return owner.horizontalRun.endNode;
            case 4:
                return owner.verticalRun != null ? owner.verticalRun.endNode : null;
            default:
                return null;
        }
    }

    /**
     * Places the run between the targets of two anchors on the given axis (0 horizontal,
     * 1 vertical), using the bias when the size is smaller than the space.
     */
    protected void resolveCenter(WidgetAnchor startAnchor, WidgetAnchor endAnchor, int axis) {
        DependencyNode startTarget = targetNode(startAnchor);
        DependencyNode endTarget = targetNode(endAnchor);
        // Does nothing until both targets are connected and resolved, so it can be run again on a
        // later pass.
        if (startTarget == null || endTarget == null || !startTarget.resolved || !endTarget.resolved) {
            return;
        }
        // Margins push both ends inward: targets at 0 and 100 with margins 8 and 8 give start 8,
        // end 92, distance 84.
        int start = startTarget.value + startAnchor.connectionMargin;
        int end = endTarget.value - endAnchor.connectionMargin;
        int distance = end - start;
        // A match-constraint size is taken from the available space before placing; it may stay
        // unresolved.
        if (!dimension.resolved && dimensionBehaviour == 3) {
            resolveMatchedSize(axis, distance);
        }
        if (!dimension.resolved) {
            return;
        }
        // An exact fit needs no bias.
        if (dimension.value == distance) {
            startNode.resolve(start);
            endNode.resolve(end);
            return;
        }
        float bias = axis == 0 ? widget.horizontalBias : widget.verticalBias;
        // With both anchors on one node the run centres on that point, ignoring margins and the
        // widget's bias.
        if (startTarget == endTarget) {
            start = startTarget.value;
            end = endTarget.value;
            bias = 0.5F;
        }
        // Adding 0.5 rounds to nearest for non-negative values: start 8, end 92, size 40, bias 0.3
        // gives 8.5 + 44 * 0.3 = 21.7, so 21.
        startNode.resolve((int) (0.5F + start + (end - start - dimension.value) * bias));
        // The end comes from the start so the resolved size is kept exactly.
        endNode.resolve(startNode.value + dimension.value);
    }

    /**
     * Can leave the dimension unresolved: percent needs a resolved parent size, ratio a resolved
     * size on the other axis.
     */
    private void resolveMatchedSize(int axis, int distance) {
        switch (matchConstraintType) {
            case 0:
                dimension.resolve(clamp(distance, axis));
                break;
            case 1:
                // Wrap: the clamped maximum, but never more than the space.
                dimension.resolve(Math.min(clamp(dimension.maxValue, axis), distance));
                break;
            case 2: {
                LayoutWidget parent = widget.parent;
                WidgetRun parentRun = parent == null ? null : axis == 0 ? parent.horizontalRun : parent.verticalRun;
                if (parentRun != null && parentRun.dimension.resolved) {
                    float percent = axis == 0 ? widget.horizontalBiasPercent : widget.verticalBiasPercent;
                    // Parent size 300 at 0.25 gives 75 before clamping.
                    dimension.resolve(clamp((int) (0.5F + parentRun.dimension.value * percent), axis));
                }
                break;
            }
            case 3: {
                WidgetRun other = axis == 0 ? widget.verticalRun : widget.horizontalRun;
                // An other axis that is itself ratio-sized is not used.
                if (other != null && other.dimension.resolved && !(other.dimensionBehaviour == 3 && other.matchConstraintType == 3)) {
                    float ratio = widget.dimensionRatio;
                    // Vertical divides, horizontal multiplies: ratio 2 with height 50 gives width
                    // 100, and width 100 gives height 50.
                    dimension.resolve(axis == 1 ? (int) (0.5F + other.dimension.value / ratio) : (int) (0.5F + ratio * other.dimension.value));
                }
                break;
            }
            default:
                break;
        }
    }

    /** Keeps a size within the widget's match-constraint minimum and (if positive) maximum. */
    protected final int clamp(int size, int axis) {
        // A maximum of 0 or less means no maximum: min 10, max 0, size 5 gives 10.
        int min = axis == 0 ? widget.minDimension : widget.minVerticalDimension;
        int max = axis == 0 ? widget.maxDimension : widget.maxVerticalDimension;
        int value = Math.max(min, size);
        return max > 0 ? Math.min(max, value) : value;
    }
}
