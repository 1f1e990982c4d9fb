/*
 * Picks a ShapeModel for a view state by checking the first size specs in order and returning the
 * shape of the first match, or fallback when none match.
 */
package unnamed;

import android.util.StateSet;

/**
 * Shapes chosen by view state: the first spec matching the state wins, else fallback.
 */
public final class StateShapeList implements ShapeSource {
    public final int size;
    public final ShapeModel fallback;
    public final int[][] stateSpecs;
    public final ShapeModel[] shapes;

    public StateShapeList(StateShapeListBuilder builder) {
        this.size = builder.size;
        this.fallback = builder.fallback;
        this.stateSpecs = builder.stateSpecs;
        this.shapes = builder.shapes;
    }

    public ShapeModel shapeFor(int[] state) {
        // Order matters: an empty spec matches any state, so it must come last.
        for (int i = 0; i < size; i++) {
            if (StateSet.stateSetMatches(stateSpecs[i], state)) {
                return shapes[i];
            }
        }
        return fallback;
    }
}
