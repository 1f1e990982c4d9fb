package unnamed;

/**
 * Collects state specs with their shapes for a StateShapeList; the first size entries are used.
 */
public final class StateShapeListBuilder {
    /**
     * Left at 0, the list always returns fallback.
     */
    public int size;
    public ShapeModel fallback;
    public int[][] stateSpecs = new int[0][];
    public ShapeModel[] shapes = new ShapeModel[0];
}
