package unnamed;

import android.view.Window;

/**
 * API 35 keeps the API 30 appearance flags; the system draws edge to edge there, so only the
 * icon style is set.
 */
public final class InsetsControllerApi35 extends InsetsControllerApi30 {
    /**
     * Adds no behaviour; reading and setting both come from InsetsControllerApi30.
     */
    public InsetsControllerApi35(Window window, DecorViewWrapper decor) {
        super(window, decor);
    }
}
