package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;

public abstract class ConstraintContainer extends ConstraintWidget {
    /**
     * Only the first childCount slots hold children; later slots are ignored.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    /**
     * Every child is added to the cluster once before any dependents are collected.
     */
    public final void collectChildren(int i, WidgetGroup cluster, ArrayList arrayList) {
        for (int i2 = 0; i2 < this.childCount; i2++) {
            ConstraintWidget widget = this.children[i2];
            cluster.add(widget);
        }
        for (int i3 = 0; i3 < this.childCount; i3++) {
            Grouping.findDependents(this.children[i3], i, arrayList, cluster);
        }
    }

    public void reset() {
    }
}
