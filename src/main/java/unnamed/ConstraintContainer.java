package unnamed;

import java.util.ArrayList;

public abstract class ConstraintContainer extends LayoutWidget {
    /**
     * Only the first childCount slots hold children; later slots are ignored.
     */
    public LayoutWidget[] children = new LayoutWidget[4];
    public int childCount = 0;

    /**
     * Every child is added to the cluster once before any dependents are collected.
     */
    public final void collectChildren(int i, WidgetCluster cluster, ArrayList arrayList) {
        for (int i2 = 0; i2 < this.childCount; i2++) {
            LayoutWidget widget = this.children[i2];
            ArrayList widgets = cluster.widgets;
            if (!widgets.contains(widget)) {
                widgets.add(widget);
            }
        }
        for (int i3 = 0; i3 < this.childCount; i3++) {
            CoroutineLauncher.collectDependents(this.children[i3], i, arrayList, cluster);
        }
    }

    public void reset() {
    }
}
