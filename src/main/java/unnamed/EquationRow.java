package unnamed;

/**
 * One linear constraint: the sum of the terms plus the constant equals zero (or, when
 * greaterThan is set, is at least zero). A strength below {@link EquationSystem#FIXED} makes it
 * a preference the solver may break, stronger ones first kept.
 */
public class EquationRow {
    public final RowTerms expression = new RowTerms();
    public float constant;
    public boolean greaterThan;
    /**
     * Rows are hard constraints unless the caller lowers this.
     */
    public int strength = EquationSystem.FIXED;
}
