package unnamed;

/**
 * A shape a focus ring follows: one shape, or one per view state.
 */
public interface ShapeSource {
}
