package unnamed;

import java.util.ArrayList;

/**
 * A widget that takes part in the linear constraint solver: it adds its constraints to an
 * {@link EquationSystem} and reads its bounds back after the system is minimized.
 */
public class LayoutWidget extends ConstraintWidget {
    /** The side that fixes the horizontal position (left). */
    public final WidgetAnchor horizontalAnchor = leftAnchor;
    /** The side that fixes the vertical position (top). */
    public final WidgetAnchor verticalAnchor = topAnchor;
    /** Every anchor of the widget. */
    public final ArrayList<WidgetAnchor> anchorList = new ArrayList<>();
    /** The anchors by slot: left, right, top, bottom. */
    public final WidgetAnchor[] anchorArray = {leftAnchor, rightAnchor, topAnchor, bottomAnchor};
    /** A gone widget takes no space and is not used as a boundary. */
    public boolean gone;

    public LayoutWidget() {
        // anchorList order is left, top, right, bottom, while anchorArray is left, right, top,
        // bottom; index each by its own order.
        anchorList.add(leftAnchor);
        anchorList.add(topAnchor);
        anchorList.add(rightAnchor);
        anchorList.add(bottomAnchor);
    }

    /** The anchor of the given type (as in {@link OrdinalUtils}), or null. */
    public WidgetAnchor getAnchor(int type) {
        // Index 1..4 maps to left, top, right, bottom; any other index gives null.
        switch (OrdinalUtils.toAnchorIndex(type)) {
            case 1:
                return leftAnchor;
            case 2:
                return topAnchor;
            case 3:
                return rightAnchor;
            case 4:
                return bottomAnchor;
            default:
                return null;
        }
    }

    /**
     * Adds the widget's constraints; with {@code optimize}, anchors whose positions are already
     * fixed are pinned there.
     */
    public void addToSolver(EquationSystem system, boolean optimize) {
        addAxis(system, optimize, leftAnchor, rightAnchor, 0);
        addAxis(system, optimize, topAnchor, bottomAnchor, 1);
    }

    /**
     * Adds one axis: 0 is horizontal (left/right, width, x), 1 is vertical (top/bottom, height,
     * y).
     */
    private void addAxis(EquationSystem system, boolean optimize, WidgetAnchor begin, WidgetAnchor end, int axis) {
        EquationVariable beginVar = system.createObjectVariable(begin);
        EquationVariable endVar = system.createObjectVariable(end);
        // Resolved anchors are pinned only when optimizing; otherwise the solver places them.
        if (optimize && begin.resolved) {
            system.addEquality(beginVar, begin.getSolverValue());
        }
        if (optimize && end.resolved) {
            system.addEquality(endVar, end.getSolverValue());
        }
        int behaviour = dimensionBehaviour[axis];
        // Behaviours 3 and 4 count as matched: no fixed size is added, and the size follows from
        // the targets.
        boolean matched = behaviour == 3 || behaviour == 4;
        // A gone widget always gets size 0, even when matched.
        if (!matched || gone) {
            system.addConstraint(endVar, beginVar, gone ? 0 : axis == 0 ? width : height, EquationSystem.FIXED);
        }
        WidgetAnchor beginTarget = begin.target;
        WidgetAnchor endTarget = end.target;
        // Behaviour 4 replaces the anchors' own targets with the parent's same sides; with no
        // parent the own targets stay.
        if (behaviour == 4 && parent != null) {
            beginTarget = parent.getAnchor(begin.type);
            endTarget = parent.getAnchor(end.type);
        }
        if (beginTarget != null && endTarget != null) {
            EquationVariable beginTargetVar = system.createObjectVariable(beginTarget);
            EquationVariable endTargetVar = system.createObjectVariable(endTarget);
            if (matched) {
                // Both sides sit exactly at their targets, inset by the margins. Example: targets
                // 0 and 100 with margins 8 give 8..92.
                system.addConstraint(beginVar, beginTargetVar, begin.connectionMargin, EquationSystem.FIXED);
                system.addConstraint(endVar, endTargetVar, -end.connectionMargin, EquationSystem.FIXED);
                return;
            }
            // Keep inside the targets and split the spare space by the bias:
            // (1 - bias) * (begin - beginTarget - margin) = bias * (endTarget - margin - end).
            system.addGreaterThan(beginVar, beginTargetVar, begin.connectionMargin, 5);
            system.addGreaterThan(endTargetVar, endVar, end.connectionMargin, 5);
            // Example: bias 0.25 and 40 px of spare space put 10 before and 30 after.
            float bias = axis == 0 ? horizontalBias : verticalBias;
            EquationRow row = system.createRow();
            row.expression.add(beginVar, 1.0F - bias);
            row.expression.add(beginTargetVar, bias - 1.0F);
            row.expression.add(endVar, bias);
            row.expression.add(endTargetVar, -bias);
            // The margins go into the constant so that the row, set to zero, equals the equation
            // above.
            row.constant = (bias - 1.0F) * begin.connectionMargin + bias * end.connectionMargin;
            row.strength = 7;
            system.addRow(row);
        } else if (beginTarget != null) {
            // With a single target, only that side is fixed, at its margin.
            system.addConstraint(beginVar, system.createObjectVariable(beginTarget), begin.connectionMargin, EquationSystem.FIXED);
        } else if (endTarget != null) {
            system.addConstraint(endVar, system.createObjectVariable(endTarget), -end.connectionMargin, EquationSystem.FIXED);
        } else if (parent == null) {
            // An unconnected top-level widget keeps its current x or y; a child with no targets
            // gets no position constraint here.
            system.addEquality(beginVar, axis == 0 ? x : y);
        }
    }

    /** Reads the widget's bounds from the minimized system. */
    public void applyConstraints(EquationSystem system, boolean optimize) {
        int left = EquationSystem.getObjectVariableValue(leftAnchor);
        int top = EquationSystem.getObjectVariableValue(topAnchor);
        // x and y take the left and top; width and height are the differences, clamped at zero by
        // the setters.
        x = left;
        y = top;
        setWidth(EquationSystem.getObjectVariableValue(rightAnchor) - left);
        setHeight(EquationSystem.getObjectVariableValue(bottomAnchor) - top);
    }

    /** Whether both horizontal sides already have fixed positions. */
    public boolean isHorizontallyResolved() {
        return leftAnchor.resolved && rightAnchor.resolved;
    }

    /** Whether both vertical sides already have fixed positions. */
    public boolean isVerticallyResolved() {
        return topAnchor.resolved && bottomAnchor.resolved;
    }

    /** Whether the widget can serve as a boundary for others (it is not gone). */
    public boolean isValid() {
        return !gone;
    }

    /** Sets the extent measured from the left edge (the width), never below zero. */
    public void setWidth(int extent) {
        // Example: extent -5 stores 0.
        width = Math.max(0, extent);
    }

    /** Sets the extent measured from the top edge (the height), never below zero. */
    public void setHeight(int extent) {
        height = Math.max(0, extent);
    }
}
