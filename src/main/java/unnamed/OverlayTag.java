package unnamed;

/**
 * Marks the tag of the invisible view that edge-to-edge adds to the decor view, so a second
 * setup on the same window does not add another one.
 */
public interface OverlayTag {
}
