package unnamed;

/**
 * Something in the layout dependency graph that is told when a node it depends on changes.
 */
public interface Dependency {
    /** Re-evaluates this element after {@code dependency} changed. */
    void apply(Dependency dependency);
}
