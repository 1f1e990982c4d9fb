/*
 * Resolves the horizontal span of one widget in two phases inside apply. First, while the width is
 * unresolved and dimensionBehaviour is 3, it sizes the width from the dimension ratio (behavior
 * 3), which may also fix the vertical run's height, or from a percent of the parent's width
 * (behavior 2). Then, once start and end are ready to solve, it derives the width or positions
 * from each node's first dependency plus its margin, spreading by horizontalBias. A placement with
 * ordinal 3 bypasses both phases, and applyLeftPosition later copies a resolved start into
 * widget.x.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Resolves a widget's horizontal start, end and width in the dependency graph; ratio cases also
 * resolve the dimension of widget.verticalRun.
 */
public final class HorizontalRun extends WidgetRun {
    /**
     * Static two-slot buffer shared by every HorizontalRun: computeDimensions writes the width
     * into index 0 and the height into index 1, and apply reads both right after, so its contents
     * mean nothing between calls.
     */
    public static final int[] scratchPositions = new int[2];

    /**
     * Returns the run to an unresolved state but keeps its group, unlike reset; each node's
     * resolved flag is cleared explicitly after that node's own reset.
     */
    public final void clearDimensions() {
        this.resolved = false;
        DependencyNode start = this.startNode;
        start.reset();
        start.resolved = false;
        DependencyNode end = this.endNode;
        end.reset();
        end.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final boolean isResolvable() {
        // Only a widget with dimensionBehaviour 3 and a behavior other than 0 is reported as not
        // resolvable.
        return this.dimensionBehaviour != 3 || this.widget.behavior == 0;
    }

    /**
     * Full reset that also drops the group assignment before resetting both nodes and the
     * dimension.
     */
    @Override
    public final void reset() {
        this.group = null;
        this.startNode.reset();
        this.endNode.reset();
        this.dimension.reset();
        this.resolved = false;
    }

    @Override
    public final void apply(Dependency dependency) {
        if (Enums.ordinal(this.placement) != 3) {
            DimensionDependency dimension = this.dimension;
            boolean dimensionResolved = dimension.resolved;
            DependencyNode startNode = this.startNode;
            DependencyNode endNode = this.endNode;
            ratio: {
                // Ratio and percent sizing apply only while the width is unresolved and
                // dimensionBehaviour is 3.
                if (!dimensionResolved && this.dimensionBehaviour == 3) {
                    ConstraintWidget widget = this.widget;
                    int behavior = widget.behavior;
                    // Behavior 2 sizes from the parent's percent in the else branch below and
                    // behavior 3 from the ratio; any other behavior leaves the width to the
                    // positioning phase.
                    if (behavior != 2) {
                        if (behavior == 3) {
                            int verticalBehavior = widget.verticalBehavior;
                            // When the vertical behavior is neither 0 nor 3, the height is taken
                            // as settled and only the width is derived from it.
                            if (verticalBehavior != 0 && verticalBehavior != 3) {
                                // size follows the other run's dimension through the ratio
                                int side = widget.dimensionRatioSide;
                                int size;
                                // Example with a vertical dimension of 200 and ratio 2: side 0
                                // gives (int)(200 / 2 + 0.5) = 100, sides -1 and 1 give (int)(200
                                // * 2 + 0.5) = 400, and any other side resolves 0.
                                if (side != -1) {
                                    if (side == 0) {
                                        size = (int) (widget.verticalRun.dimension.value / widget.dimensionRatio + 0.5F);
                                    } else if (side != 1) {
                                        size = 0;
                                    } else {
                                        size = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
                                    }
                                } else {
                                    size = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5F);
                                }
                                dimension.resolve(size);
                            } else {
                                // With vertical behavior 0 or 3 the size depends on which anchors
                                // have targets, and these cases may resolve the width and the
                                // vertical run's dimension together.
                                WidgetRun run = widget.verticalRun;
                                DependencyNode topNode = run.startNode;
                                DependencyNode bottomNode = run.endNode;
                                boolean hasLeft = widget.leftAnchor.target != null;
                                boolean hasTop = widget.topAnchor.target != null;
                                boolean hasRight = widget.rightAnchor.target != null;
                                boolean hasBottom = widget.bottomAnchor.target != null;
                                int side = widget.dimensionRatioSide;
                                // All four anchors connected: bounds come from resolved node
                                // values on one axis and from first dependencies on the other,
                                // depending on which axis is already resolved.
                                if (hasLeft && hasTop && hasRight && hasBottom) {
                                    float ratio = widget.dimensionRatio;
                                    int[] positions = scratchPositions;
                                    // Vertical nodes already resolved: the horizontal bounds come
                                    // from the start and end dependencies, which must be ready;
                                    // either way apply returns here and skips the positioning
                                    // phase.
                                    if (topNode.resolved && bottomNode.resolved) {
                                        if (startNode.readyToSolve && endNode.readyToSolve) {
                                            computeDimensions(positions, startNode.dependencies.get(0).value + startNode.margin, endNode.dependencies.get(0).value - endNode.margin, topNode.value + topNode.margin, bottomNode.value - bottomNode.margin, ratio, side);
                                            dimension.resolve(positions[0]);
                                            this.widget.verticalRun.dimension.resolve(positions[1]);
                                            return;
                                        }
                                        return;
                                    }
                                    if (startNode.resolved && endNode.resolved) {
                                        if (!topNode.readyToSolve || !bottomNode.readyToSolve) {
                                            return;
                                        }
                                        computeDimensions(positions, startNode.value + startNode.margin, endNode.value - endNode.margin, topNode.dependencies.get(0).value + topNode.margin, bottomNode.dependencies.get(0).value - bottomNode.margin, ratio, side);
                                        dimension.resolve(positions[0]);
                                        this.widget.verticalRun.dimension.resolve(positions[1]);
                                    }
                                    // Also reached after the horizontally resolved case above; it
                                    // needs all four nodes ready and reads every bound from the
                                    // first dependency, adding start margins and subtracting end
                                    // margins.
                                    if (!startNode.readyToSolve || !endNode.readyToSolve || !topNode.readyToSolve || !bottomNode.readyToSolve) {
                                        return;
                                    }
                                    computeDimensions(positions, startNode.dependencies.get(0).value + startNode.margin, endNode.dependencies.get(0).value - endNode.margin, topNode.dependencies.get(0).value + topNode.margin, bottomNode.dependencies.get(0).value - bottomNode.margin, ratio, side);
                                    dimension.resolve(positions[0]);
                                    this.widget.verticalRun.dimension.resolve(positions[1]);
                                } else if (hasLeft && hasRight) {
                                    if (!startNode.readyToSolve || !endNode.readyToSolve) {
                                        return;
                                    }
                                    float ratio = widget.dimensionRatio;
                                    int start = startNode.dependencies.get(0).value + startNode.margin;
                                    int end = endNode.dependencies.get(0).value - endNode.margin;
                                    if (side != -1 && side != 0) {
                                        if (side == 1) {
                                            int width = clamp(end - start, 0);
                                            int height = (int) (width / ratio + 0.5F);
                                            int clampedHeight = clamp(height, 1);
                                            // If clamp changes the height, the width is recomputed
                                            // from the clamped height to keep the ratio; otherwise
                                            // the span width is kept.
                                            dimension.resolve(height != clampedHeight ? (int) (clampedHeight * ratio + 0.5F) : width);
                                            this.widget.verticalRun.dimension.resolve(clampedHeight);
                                        }
                                    } else {
                                        // Example with a span of 300 and ratio 0.5: height is
                                        // (int)(300 * 0.5 + 0.5) = 150, and if clamp leaves it at
                                        // 150 the width resolves to 300 and the vertical dimension
                                        // to 150.
                                        int width = clamp(end - start, 0);
                                        int height = (int) (width * ratio + 0.5F);
                                        int clampedHeight = clamp(height, 1);
                                        dimension.resolve(height != clampedHeight ? (int) (clampedHeight / ratio + 0.5F) : width);
                                        this.widget.verticalRun.dimension.resolve(clampedHeight);
                                    }
                                } else if (hasTop && hasBottom) {
                                    if (!topNode.readyToSolve || !bottomNode.readyToSolve) {
                                        return;
                                    }
                                    float ratio = widget.dimensionRatio;
                                    int start = topNode.dependencies.get(0).value + topNode.margin;
                                    int end = bottomNode.dependencies.get(0).value - bottomNode.margin;
                                    if (side != -1) {
                                        if (side == 0) {
                                            int height = clamp(end - start, 1);
                                            int width = (int) (height * ratio + 0.5F);
                                            int clampedWidth = clamp(width, 0);
                                            // When clamp changes the width, the height is
                                            // recomputed from the clamped width so the pair keeps
                                            // the ratio.
                                            int resolvedHeight = width != clampedWidth ? (int) (clampedWidth / ratio + 0.5F) : height;
                                            dimension.resolve(clampedWidth);
                                            this.widget.verticalRun.dimension.resolve(resolvedHeight);
                                            // Leaving the labelled block skips the shared division
                                            // below, but the positioning phase still runs.
                                            break ratio;
                                        }
                                        if (side != 1) {
                                            break ratio;
                                        }
                                    }
                                    int height = clamp(end - start, 1);
                                    int width = (int) (height / ratio + 0.5F);
                                    int clampedWidth = clamp(width, 0);
                                    int resolvedHeight = width != clampedWidth ? (int) (clampedWidth * ratio + 0.5F) : height;
                                    dimension.resolve(clampedWidth);
                                    this.widget.verticalRun.dimension.resolve(resolvedHeight);
                                }
                            }
                        }
                    } else {
                        // Percent sizing: the width becomes the parent's resolved width times
                        // horizontalBiasPercent, rounded; with no parent or an unresolved parent
                        // width it stays unresolved. Example: parent 400 and percent 0.25 give
                        // 100.
                        ConstraintWidget parent = widget.parent;
                        if (parent != null) {
                            DependencyNode parentDimension = parent.horizontalRun.dimension;
                            if (parentDimension.resolved) {
                                float percent = widget.horizontalBiasPercent;
                                dimension.resolve((int) (parentDimension.value * percent + 0.5F));
                            }
                        }
                    }
                }
            }
            // Positioning phase, which runs only when both nodes are ready to solve and at least
            // one of start, end or width is still unresolved.
            boolean startReady = startNode.readyToSolve;
            ArrayList<DependencyNode> startDependencies = startNode.dependencies;
            if (startReady) {
                boolean endReady = endNode.readyToSolve;
                ArrayList<DependencyNode> endDependencies = endNode.dependencies;
                if (endReady && (!startNode.resolved || !endNode.resolved || !dimension.resolved)) {
                    if (!dimension.resolved && this.dimensionBehaviour == 3) {
                        ConstraintWidget widget = this.widget;
                        // A widget with behavior 0 outside a chain takes its width from the gap
                        // between targets. Example: targets at 0 and 500 with margins 10 and 0
                        // give start 10, end 500 and width 490, and the early return skips bias
                        // placement.
                        if (widget.behavior == 0 && !widget.isInChain()) {
                            DependencyNode startTarget = startDependencies.get(0);
                            DependencyNode endTarget = endDependencies.get(0);
                            int start = startTarget.value + startNode.margin;
                            int end = endTarget.value + endNode.margin;
                            startNode.resolve(start);
                            endNode.resolve(end);
                            dimension.resolve(end - start);
                            return;
                        }
                    }
                    // Match constraint type 1 caps the gap at dimension.maxValue, raises it to at
                    // least minDimension, then caps it at maxDimension when that is positive.
                    // Example: gap 490, maxValue 1000, minDimension 0 and maxDimension 300 give
                    // 300.
                    if (!dimension.resolved && this.dimensionBehaviour == 3 && this.matchConstraintType == 1 && startDependencies.size() > 0 && endDependencies.size() > 0) {
                        DependencyNode startTarget = startDependencies.get(0);
                        DependencyNode endTarget = endDependencies.get(0);
                        int start = startTarget.value + startNode.margin;
                        int available = Math.min(endTarget.value + endNode.margin - start, dimension.maxValue);
                        ConstraintWidget widget = this.widget;
                        int maxDimension = widget.maxDimension;
                        int size = Math.max(widget.minDimension, available);
                        dimension.resolve(maxDimension > 0 ? Math.min(maxDimension, size) : size);
                    }
                    if (dimension.resolved) {
                        // place the start node along the free space using the bias
                        DependencyNode startTarget = startDependencies.get(0);
                        DependencyNode endTarget = endDependencies.get(0);
                        int start = startTarget.value;
                        int startPosition = startNode.margin + start;
                        int end = endTarget.value;
                        int endPosition = endNode.margin + end;
                        float bias = this.widget.horizontalBias;
                        // When both sides point at the same node the bias is forced to 0.5 and
                        // margins are left out; otherwise the margin-adjusted positions are used.
                        if (startTarget == endTarget) {
                            bias = 0.5F;
                        } else {
                            start = startPosition;
                            end = endPosition;
                        }
                        // Example: start 10, end 490, width 100 and bias 0.3 give 380 * 0.3 + 10.5
                        // = 124.5, so start resolves to 124 and end to 224.
                        startNode.resolve((int) ((end - start - dimension.value) * bias + (start + 0.5F)));
                        endNode.resolve(startNode.value + dimension.value);
                    }
                }
            }
            return;
        }
        // A placement with ordinal 3 skips the ratio and bias logic and resolves through resolveCenter
        // on the left and right anchors.
        ConstraintWidget widget = this.widget;
        resolveCenter(widget.leftAnchor, widget.rightAnchor, 0);
    }

    @Override
    public final void applyLeftPosition() {
        DependencyNode start = this.startNode;
        if (start.resolved) {
            this.widget.x = start.value;
        }
    }

    @Override
    public final String toString() {
        return "HorizontalRun " + this.widget.debugName;
    }

    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
    }

    // Writes the width and height fitting the given bounds at the given ratio into positions
    public static void computeDimensions(int[] positions, int left, int right, int top, int bottom, float ratio, int side) {
        int width;
        int height;
        int availableWidth = right - left;
        int availableHeight = bottom - top;
        // Side 0 keeps the full height and scales it for the width, side 1 keeps the full width
        // and scales it for the height; any other side except -1 returns without writing, leaving
        // positions as they were.
        if (side != -1) {
            if (side == 0) {
                positions[0] = (int) ((availableHeight * ratio) + 0.5f);
                positions[1] = availableHeight;
                return;
            } else if (side == 1) {
                positions[0] = availableWidth;
                positions[1] = (int) ((availableWidth * ratio) + 0.5f);
                return;
            } else {
                return;
            }
        }
        // Side -1 keeps the full height if the ratio width fits, else the full width with height
        // width / ratio, else writes nothing. Example: bounds 400 by 300 at ratio 2 give ratio
        // width 600, too wide, and ratio height 200, which fits, so 400 by 200.
        int ratioWidth = (int) ((availableHeight * ratio) + 0.5f);
        int ratioHeight = (int) ((availableWidth / ratio) + 0.5f);
        if (ratioWidth <= availableWidth) {
            width = ratioWidth;
            height = availableHeight;
        } else if (ratioHeight <= availableHeight) {
            height = ratioHeight;
            width = availableWidth;
        } else {
            return;
        }
        positions[0] = width;
        positions[1] = height;
    }
}
