package unnamed;

/**
 * One side of a widget that can be connected to a side of another widget.
 */
public class WidgetAnchor {
    public final ConstraintWidget owner;
    /** Which side this is, stored as in {@link OrdinalUtils}: 2 left, 3 top, 4 right, 5 bottom. */
    public final int type;
    /** The anchor this one is connected to, or null. */
    public WidgetAnchor target;
    /** Gap kept to the target. */
    public int connectionMargin;
    /** Set once the anchor's position is fixed by {@link #setMargin}. */
    public boolean resolved;
    /**
     * Stays 0 until setMargin runs, so check resolved before trusting getSolverValue.
     */
    private int position;
    /** The solver variable standing for this anchor, once a solver created it. */
    public EquationVariable variable;

    public WidgetAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    /** The fixed position of this anchor. */
    public int getSolverValue() {
        return position;
    }

    /** Fixes this anchor at the given position. */
    public void setMargin(int position) {
        // This sets the anchor's position, not connectionMargin.
        this.position = position;
        this.resolved = true;
    }
}
