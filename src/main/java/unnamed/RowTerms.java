package unnamed;

import java.util.LinkedHashMap;

/**
 * The variable terms of an {@link EquationRow}: each variable with its coefficient.
 */
public class RowTerms {
    /**
     * Only non-zero coefficients are stored. The order of first insertion is kept, and setting an
     * existing term again keeps its place.
     */
    final LinkedHashMap<EquationVariable, Float> terms = new LinkedHashMap<>();

    /** Sets the coefficient of a variable; zero removes the term. */
    public void setValue(EquationVariable variable, float coefficient) {
        // This is an exact comparison, so add(v, -2) on a coefficient of 2 removes the term.
        if (coefficient == 0.0F) {
            terms.remove(variable);
        } else {
            terms.put(variable, coefficient);
        }
    }

    /** Adds to the coefficient of a variable. */
    public void add(EquationVariable variable, float coefficient) {
        setValue(variable, get(variable) + coefficient);
    }

    public float get(EquationVariable variable) {
        Float coefficient = terms.get(variable);
        return coefficient == null ? 0.0F : coefficient;
    }
}
