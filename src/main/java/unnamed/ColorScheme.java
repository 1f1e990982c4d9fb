/*
 * An immutable bundle of seven int colours, each filled once by the constructor and never changed
 * afterwards.
 */
package unnamed;

/**
 * Theme colours of the hostname list, resolved once by MainActivity.
 */
public final class ColorScheme {
    public final int surface;
    public final int surfaceContainer;
    public final int secondaryContainer;
    public final int primary;
    public final int outlineVariant;
    public final int textSecondary;
    public final int warning;

    /**
     * Arguments map to fields by position, so two swapped ints still compile but put the wrong
     * colour in those fields.
     */
    public ColorScheme(int surface, int surfaceContainer, int secondaryContainer, int primary, int outlineVariant, int textSecondary, int warning) {
        this.surface = surface;
        this.surfaceContainer = surfaceContainer;
        this.secondaryContainer = secondaryContainer;
        this.primary = primary;
        this.outlineVariant = outlineVariant;
        this.textSecondary = textSecondary;
        this.warning = warning;
    }
}
