package unnamed;

/**
 * Source of the top system inset a bottom sheet pads itself below.
 */
public interface TopInsetProvider {
    /**
     * Callers read the current value each time, so a provider may return a changed inset.
     */
    int getTopInset();
}
