package unnamed;

import android.view.Window;

/**
 * Reads and sets whether the status bar draws dark icons for a light background.
 */
public abstract class InsetsControllerBase {
    /**
     * Subclasses use one of the two: the API 30 path reads the window, the legacy path the decor
     * view.
     */
    public final Window window;
    public final DecorViewWrapper decor;

    protected InsetsControllerBase(Window window, DecorViewWrapper decor) {
        this.window = window;
        this.decor = decor;
    }

    /**
     * True when the status bar is set to dark icons.
     */
    public abstract boolean isLightStatusBars();

    public abstract void setLightStatusBars(boolean light);
}
