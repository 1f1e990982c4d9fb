package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Before API 30 the light status bar style is the decor view's SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 * (API 23+); older releases have no light style.
 */
public class InsetsControllerLegacy extends InsetsControllerBase {
    public InsetsControllerLegacy(Window window, DecorViewWrapper decor) {
        super(window, decor);
    }

    @Override
    public boolean isLightStatusBars() {
        // Reads only the light bit from the decor view's current flags.
        return (decor.view.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Override
    public void setLightStatusBars(boolean light) {
        View view = decor.view;
        // Read-modify-write, so only the light-status-bar bit changes and every other system UI
        // flag is kept. Example: flags 0x0100 with light true become 0x2100.
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
