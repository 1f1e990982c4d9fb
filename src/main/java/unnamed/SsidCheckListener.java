/*
 * Writes a switch's new state through SsidController. Kinds 0 and 2 go through putBoolean, which
 * writes only a changed value. Kind 1, and any other kind, goes through setWatchdogEnabled.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * Switches of the Wi-Fi card, stored in app_prefs_v2: 0 pref_auto_save_host,
 * 1 connectivity_watchdog_enabled, 2 pref_auto_save_state.
 */
public final class SsidCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final SsidController controller;

    public SsidCheckListener(SsidController controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                controller.putBoolean("pref_auto_save_host", checked);
                break;
            case 1:
                // Besides storing the flag, this toggles the sub-options' visibility and may ask
                // for the battery-optimisation exemption.
                controller.setWatchdogEnabled(checked);
                break;
            default:
                controller.putBoolean("pref_auto_save_state", checked);
                break;
        }
    }
}
