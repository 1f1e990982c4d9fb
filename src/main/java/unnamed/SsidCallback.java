/*
 * Routes a single Function1 type to SsidController by its kind byte. Observer kinds push stored
 * values into the adapter, switches and text views. Row kinds forward profile actions and drag
 * results. Kind 13, and any kind not listed in the switch, saves an order.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the Wi-Fi card. Row actions: 0 remove a profile, 9 edit it, 12 the list order
 * changed during a drag, 13 the drag ended. Observers: 1 profile list, 2 current hostname,
 * 3 current Wi-Fi SSID, 4 auto-save state, 5 auto-save host, 6 watchdog on/off, 7 watchdog
 * delay, 8 watchdog probe targets.
 */
public final class SsidCallback implements Function1<Object, Unit> {
    public final byte kind;
    public final SsidController controller;

    public SsidCallback(SsidController controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (kind) {
            case 0:
                controller.removeProfile((NetworkState) value);
                break;
            case 1:
                controller.showProfiles((java.util.List) value);
                break;
            case 2:
                controller.ssidsAdapter.setDefaultHost((String) value);
                break;
            case 3:
                controller.ssidsAdapter.setCurrentSsid((String) value);
                break;
            case 4:
                SsidController.setChecked(controller.autoSaveStateSwitch, value);
                break;
            case 5:
                SsidController.setChecked(controller.autoSaveHostSwitch, value);
                break;
            case 6:
                SsidController.setChecked(controller.watchdogSwitch, value);
                // Only Boolean.TRUE shows the watchdog sub-options; null or false hides them.
                controller.watchdogSubset.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
                break;
            case 7:
                // Any value that is not an Integer, null included, shows the default of 15
                // seconds.
                controller.showDebounce(value instanceof Integer ? (Integer) value : SsidController.DEFAULT_DEBOUNCE_SECONDS);
                break;
            case 8:
                controller.targetsValue.setText(value != null ? (String) value : SsidController.DEFAULT_PROBE_TARGETS);
                break;
            case 9:
                controller.showProfileDialog((NetworkState) value);
                break;
            case 12:
                // During a drag the order is only remembered, not stored.
                controller.pendingOrder = (java.util.List) value;
                break;
            default:
                // When the drag ends, saveOrder stores this list, or the remembered pendingOrder
                // if this value is null.
                controller.saveOrder((java.util.List) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
