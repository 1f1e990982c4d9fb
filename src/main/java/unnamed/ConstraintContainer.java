/*
 * A ConstraintWidget that keeps child widgets in an array starting with four slots, of which
 * childCount are in use, and can add them to a WidgetGroup.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;

public abstract class ConstraintContainer extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    /**
     * Adds all used children to the cluster before any dependent search starts, so findDependents
     * runs with every child already in it.
     */
    public final void collectChildren(int orientation, WidgetGroup cluster, ArrayList groups) {
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget widget = this.children[i];
            cluster.add(widget);
        }
        for (int i = 0; i < this.childCount; i++) {
            Grouping.findDependents(this.children[i], orientation, groups, cluster);
        }
    }

    public void reset() {
    }
}
