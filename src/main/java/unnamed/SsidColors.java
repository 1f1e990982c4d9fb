package unnamed;

/**
 * Theme colours for the Wi-Fi profile rows: row background, background of the row being
 * dragged, the accent for the connected network, and the drag-handle tint.
 */
public final class SsidColors {
    /**
     * Plain colour ints as passed in; this class resolves no theme attributes itself.
     */
    public final int surface;
    public final int container;
    public final int primary;
    public final int outline;

    public SsidColors(int surface, int container, int primary, int outline) {
        this.surface = surface;
        this.container = container;
        this.primary = primary;
        this.outline = outline;
    }
}
