/*
 * Implements a zero-thickness line widget for a linear constraint solver. The line is placed at a
 * margin from the parent's start anchor, at a gone margin back from the parent's end anchor, or by
 * a percent weight on the end anchor. type picks which of the widget's two anchors fills every
 * anchor slot. addToSolver turns the chosen placement into equations, and applyConstraints reads
 * the solved value back into x or y and stretches the line across the parent. setAnchorMargin
 * marks the line dirty, so a later addToSolver can pin an already-resolved anchor directly.
 */
package unnamed;

public final class AnchorLineWidget extends LayoutWidget {
    public WidgetAnchor anchor;
    public boolean dirty;
    public int goneMargin;
    public int margin;
    public float percent = -1.0f;
    public int type = 0;

    /**
     * Starts as type 0 on verticalAnchor. Every slot of anchorArray and the single anchorList
     * entry point to that one anchor, and -1 marks margin and goneMargin as unset.
     */
    public AnchorLineWidget() {
        WidgetAnchor widgetAnchor = this.verticalAnchor;
        this.anchor = widgetAnchor;
        this.goneMargin = -1;
        this.margin = -1;
        this.anchorList.clear();
        this.anchorList.add(this.anchor);
        int length = this.anchorArray.length;
        for (int i = 0; i < length; i++) {
            this.anchorArray[i] = this.anchor;
        }
    }

    /**
     * Adds nothing without a parent. Type 0 bounds against parent anchors 3 and 5, other types
     * against 2 and 4. parentWraps holds when the parent's behaviour on that axis is 2, and only then are
     * bounding constraints of strength 5 added.
     */
    @Override
    public final void addToSolver(EquationSystem linearSystem, boolean optimize) {
        boolean parentWraps;
        if (this.parent == null) {
            return;
        }
        WidgetAnchor startAnchor = this.parent.getAnchor(2);
        WidgetAnchor endAnchor = this.parent.getAnchor(4);
        LayoutWidget parentWidget = this.parent;
        // Starts true and is cleared only when the parent is missing or its index-1 behaviour is
        // not 2.
        boolean parentWrapsVertically = true;
        if (parentWidget != null && parentWidget.dimensionBehaviour[0] == 2) {
            parentWraps = true;
        } else {
            parentWraps = false;
        }
        if (this.type == 0) {
            startAnchor = this.parent.getAnchor(3);
            endAnchor = this.parent.getAnchor(5);
            LayoutWidget parentWidget2 = this.parent;
            if (parentWidget2 == null || parentWidget2.dimensionBehaviour[1] != 2) {
                parentWrapsVertically = false;
            }
            parentWraps = parentWrapsVertically;
        }
        // With dirty set and the anchor already resolved, the line is pinned to its resolved value
        // instead of being measured from the parent, and dirty is cleared so the next pass takes
        // the normal path. If the anchor is unresolved, dirty stays set and the normal path runs.
        if (this.dirty) {
            WidgetAnchor widgetAnchor = this.anchor;
            if (widgetAnchor.resolved) {
                EquationVariable lineVariable = linearSystem.createObjectVariable(widgetAnchor);
                linearSystem.addEquality(lineVariable, this.anchor.getSolverValue());
                // On this path a margin adds only the bound against the end anchor, while
                // goneMargin adds bounds on both sides.
                if (this.margin != -1) {
                    if (parentWraps) {
                        linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), lineVariable, 0, 5);
                    }
                } else if (this.goneMargin != -1) {
                    if (parentWraps) {
                        EquationVariable endVariable = linearSystem.createObjectVariable(endAnchor);
                        linearSystem.addGreaterThan(lineVariable, linearSystem.createObjectVariable(startAnchor), 0, 5);
                        linearSystem.addGreaterThan(endVariable, lineVariable, 0, 5);
                    }
                }
                this.dirty = false;
                return;
            }
        }
        // Precedence is a set margin first, then goneMargin, then percent; with all three at their
        // -1 defaults nothing is added. For example, margin 16 ties the line to the start anchor
        // with a fixed offset of 16.
        int margin = this.margin;
        if (margin != -1) {
            EquationVariable lineVariable = linearSystem.createObjectVariable(this.anchor);
            linearSystem.addConstraint(lineVariable, linearSystem.createObjectVariable(startAnchor), this.margin, EquationSystem.FIXED);
            if (parentWraps) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), lineVariable, 0, 5);
                return;
            }
            return;
        }
        int goneMargin = this.goneMargin;
        if (goneMargin != -1) {
            EquationVariable lineVariable = linearSystem.createObjectVariable(this.anchor);
            EquationVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            // goneMargin is passed negated, so it is measured back from the end anchor rather than
            // forward from the start anchor.
            linearSystem.addConstraint(lineVariable, endVariable, -goneMargin, EquationSystem.FIXED);
            if (parentWraps) {
                linearSystem.addGreaterThan(lineVariable, linearSystem.createObjectVariable(startAnchor), 0, 5);
                linearSystem.addGreaterThan(endVariable, lineVariable, 0, 5);
                return;
            }
            return;
        }
        float percent = this.percent;
        if (percent != -1.0f) {
            EquationVariable lineVariable = linearSystem.createObjectVariable(this.anchor);
            EquationVariable endVariable = linearSystem.createObjectVariable(endAnchor);
            float weight = this.percent;
            // The row holds -1 for the line and percent for the end anchor, relating the line's
            // position to the end anchor by that weight.
            EquationRow row = linearSystem.createRow();
            row.expression.setValue(lineVariable, -1.0f);
            row.expression.setValue(endVariable, weight);
            linearSystem.addRow(row);
        }
    }

    /**
     * Both axes count as resolved exactly while dirty is set.
     */
    @Override
    public final boolean isHorizontallyResolved() {
        return this.dirty;
    }

    @Override
    public final boolean isVerticallyResolved() {
        return this.dirty;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    public final void setAnchorMargin(int margin) {
        this.anchor.setMargin(margin);
        this.dirty = true;
    }

    /**
     * Type 1 moves every anchor slot to horizontalAnchor, and any other value moves them to
     * verticalAnchor. Setting the current type again returns early, so the anchor lists are not
     * rebuilt.
     */
    public final void setType(int type) {
        WidgetAnchor widgetAnchor;
        if (this.type == type) {
            return;
        }
        this.type = type;
        this.anchorList.clear();
        if (this.type == 1) {
            widgetAnchor = this.horizontalAnchor;
        } else {
            widgetAnchor = this.verticalAnchor;
        }
        this.anchor = widgetAnchor;
        this.anchorList.add(widgetAnchor);
        int length = this.anchorArray.length;
        for (int i = 0; i < length; i++) {
            this.anchorArray[i] = this.anchor;
        }
    }

    @Override
    public final void applyConstraints(EquationSystem linearSystem, boolean optimize) {
        if (this.parent == null) {
            return;
        }
        // Type 1 places the solved value in x and spans the parent's height. Other types use y and
        // the parent's width.
        int position = EquationSystem.getObjectVariableValue(this.anchor);
        if (this.type == 1) {
            this.x = position;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
            return;
        }
        this.x = 0;
        this.y = position;
        setWidth(this.parent.getWidth());
        setHeight(0);
    }

    /**
     * Maps the request through OrdinalUtils.toAnchorIndex. Indices 1 and 3 return the line's
     * anchor only for type 1, and indices 2 and 4 return it only for type 0. Every other index
     * returns null, and a type other than 0 or 1 gets null for every request.
     */
    @Override
    public final WidgetAnchor getAnchor(int type) {
        int anchorIndex = OrdinalUtils.toAnchorIndex(type);
        if (anchorIndex != 1) {
            if (anchorIndex != 2) {
                if (anchorIndex != 3) {
                    if (anchorIndex == 4 && this.type == 0) {
                        return this.anchor;
                    }
                    return null;
                }
            } else if (this.type == 0) {
                return this.anchor;
            } else {
                return null;
            }
        }
        if (this.type == 1) {
            return this.anchor;
        }
        return null;
    }
}
