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
        SsidController c = controller;
        switch (kind) {
            case 0:
                c.removeProfile((NetworkState) value);
                break;
            case 1:
                c.showProfiles((java.util.List) value);
                break;
            case 2:
                c.ssidsAdapter.setDefaultHost((String) value);
                break;
            case 3:
                c.ssidsAdapter.setCurrentSsid((String) value);
                break;
            case 4:
                SsidController.setChecked(c.autoSaveStateSwitch, value);
                break;
            case 5:
                SsidController.setChecked(c.autoSaveHostSwitch, value);
                break;
            case 6:
                SsidController.setChecked(c.watchdogSwitch, value);
                c.watchdogSubset.setVisibility(Boolean.TRUE.equals(value) ? android.view.View.VISIBLE : android.view.View.GONE);
                break;
            case 7:
                c.showDebounce(value instanceof Integer ? (Integer) value : SsidController.DEFAULT_DEBOUNCE_SECONDS);
                break;
            case 8:
                c.targetsValue.setText(value != null ? (String) value : SsidController.DEFAULT_PROBE_TARGETS);
                break;
            case 9:
                c.showProfileDialog((NetworkState) value);
                break;
            case 12:
                c.pendingOrder = (java.util.List) value;
                break;
            default:
                c.saveOrder((java.util.List) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
