package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of the VPN card: 0 override on/off, 1 the VPN DNS choice, 2 the saved host list
 * (labels), 3 the "VPN host was removed" flag.
 */
public final class VpnObserver implements Function1<Object, Unit> {
    public final byte kind;
    public final VpnController controller;

    public VpnObserver(VpnController controller, byte kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (kind) {
            case 0:
                // Anything other than Boolean.TRUE, null included, counts as off.
                controller.showOverrideActive(Boolean.TRUE.equals(value));
                break;
            case 1:
            // The label depends on both the choice and the host list, so a change to either
            // refreshes it.
            case 2:
                controller.updateDnsValue();
                break;
            default:
                // Every kind above 2 lands here. A false or null flag does nothing.
                if (Boolean.TRUE.equals(value)) {
                    controller.showHostRemovedWarning();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
