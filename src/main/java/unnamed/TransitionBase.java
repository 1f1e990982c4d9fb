package unnamed;

import java.util.ArrayList;

/**
 * Base of DefaultTransition: remembers the target it is attached to and the bounds reported for
 * each child, by index.
 */
public class TransitionBase {
    public AttachTarget target;
    public final ArrayList<ChildBounds> childBounds = new ArrayList<>();

    public TransitionBase() {
    }

    public TransitionBase(AttachTarget target) {
        this.target = target;
    }

    public void onAttach(AttachTarget target) {
        this.target = target;
    }

    public void onChildAttach(int index, ChildBounds bounds) {
        // Pads with nulls so any index can be set in any order. Children that never report stay
        // null, and a negative index throws.
        while (childBounds.size() <= index) {
            childBounds.add(null);
        }
        childBounds.set(index, bounds);
    }
}
