package unnamed;

import android.view.View;

/**
 * Clicks on the Wi-Fi card: 0 watchdog row, 1 watchdog delay row, 2 probe targets row, 3 add a
 * profile, 4 grant the location permission, 5 info, 6 auto-save state row, 7 auto-save host row.
 */
public final class SsidClickListener implements View.OnClickListener {
    public final byte kind;
    public final SsidController controller;

    public SsidClickListener(SsidController controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // Rows toggle their switch, and the switch's checked-change listener does the
                // storing, so tapping the row and tapping the switch act alike.
                controller.watchdogSwitch.toggle();
                break;
            case 1:
                controller.showDebounceDialog();
                break;
            case 2:
                controller.showTargetsDialog();
                break;
            case 3:
                // Null opens the dialog in add mode, prefilled with the current SSID when it is
                // known.
                controller.showProfileDialog(null);
                break;
            case 4:
                controller.permissionHandler.requestLocationPermission();
                break;
            case 5:
                controller.showInfoDialog();
                break;
            case 6:
                controller.autoSaveStateSwitch.toggle();
                break;
            default:
                controller.autoSaveHostSwitch.toggle();
                break;
        }
    }
}
