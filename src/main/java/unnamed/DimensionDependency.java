package unnamed;

/**
 * The size node of a run. maxValue is the measured (wrap) size a wrap-content match-constraint
 * dimension may grow to.
 */
public class DimensionDependency extends DependencyNode {
    public int maxValue;

    /**
     * As a DimensionDependency, this node is excluded from the position targets counted in
     * DependencyNode.apply.
     */
    public DimensionDependency(WidgetRun run) {
        super(run);
    }
}
