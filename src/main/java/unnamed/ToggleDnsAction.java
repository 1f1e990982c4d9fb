package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The main switch action, run directly or after authentication: turns Private DNS on or off.
 */
public final class ToggleDnsAction implements Function0<Unit> {
    public final byte kind;
    public final DnsController controller;
    public final boolean enable;

    public ToggleDnsAction(byte kind, DnsController controller, boolean enable) {
        this.kind = kind;
        this.controller = controller;
        this.enable = enable;
    }

    @Override
    public Unit invoke() {
        // The target state is fixed when the action is built, so invoking it twice applies the
        // same state again and does not toggle.
        this.controller.setDnsEnabled(this.enable);
        return Unit.INSTANCE;
    }
}
