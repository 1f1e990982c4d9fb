package unnamed;

import java.util.ArrayList;

/**
 * A position (or size) in the layout dependency graph. It resolves once every node it depends on
 * is resolved, to its single target's value plus margin, then tells its dependents.
 */
public class DependencyNode implements Dependency {
    /** The run this node belongs to. */
    public final WidgetRun run;
    /** When set, updates are handed to the run instead of being resolved here. */
    public boolean delegateToRun;
    public boolean readyToSolve;
    public boolean resolved;
    public int value;
    public int margin;
    /** The nodes this one depends on (its targets). */
    public final ArrayList<DependencyNode> dependencies = new ArrayList<>();
    /** The elements told when this node resolves. */
    public final ArrayList<Dependency> dependents = new ArrayList<>();

    public DependencyNode(WidgetRun run) {
        this.run = run;
    }

    /** Makes this node follow {@code target} at the given margin. */
    public void dependOn(DependencyNode target, int margin) {
        // One margin per node: a second dependOn replaces the margin set by the first.
        this.margin = margin;
        dependencies.add(target);
        target.addDependent(this);
    }

    public void addDependent(Dependency dependency) {
        dependents.add(dependency);
        if (resolved) {
            // A dependent added after resolution is applied at once, so it never waits for a
            // resolve that already happened.
            dependency.apply(dependency);
        }
    }

    public void resolve(int value) {
        // Resolves at most once; later calls are ignored until reset().
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        // Iterating a copy means a dependent added during notification does not disturb the loop.
        for (Dependency dependent : new ArrayList<>(dependents)) {
            dependent.apply(dependent);
        }
    }

    @Override
    public void apply(Dependency dependency) {
        for (DependencyNode target : dependencies) {
            // Nothing happens until every target is resolved; the last target to resolve triggers
            // the work.
            if (!target.resolved) {
                return;
            }
        }
        readyToSolve = true;
        if (delegateToRun) {
            run.apply(this);
            return;
        }
        DependencyNode target = null;
        int positionTargets = 0;
        for (DependencyNode node : dependencies) {
            // Size nodes are skipped, and only a single position target resolves this node.
            // Example: target 40, margin 8 gives 48; two position targets leave it unresolved.
            if (!(node instanceof DimensionDependency)) {
                target = node;
                positionTargets++;
            }
        }
        if (target != null && positionTargets == 1) {
            resolve(target.value + margin);
        }
    }

    /** Forgets the links and the resolved value. */
    public void reset() {
        // Dependents are dropped too, so nodes that followed this one must be linked again.
        dependencies.clear();
        dependents.clear();
        resolved = false;
        value = 0;
        readyToSolve = false;
        delegateToRun = false;
    }

    @Override
    public String toString() {
        return run.widget.debugName + ":" + (resolved ? String.valueOf(value) : "unresolved");
    }
}
