package unnamed;

/**
 * An unknown of an {@link EquationSystem}; computedValue holds its value after minimizing.
 */
public class EquationVariable {
    /**
     * Defaults to 0f until a value has been computed.
     */
    public float computedValue;
}
