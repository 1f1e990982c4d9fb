package unnamed;

import com.pritalix.dnstoggle.ui.DnsSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The picker's "default hostname" row: turns Private DNS on with the last used hostname.
 */
public final class SelectAuthAction implements Function0<Unit> {
    public final DnsSelectionActivity activity;
    public final byte kind;

    public SelectAuthAction(DnsSelectionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // No hostname and no off mode are passed (mask 28), so the last used hostname is applied.
        DnsManager.setPrivateDnsMode$default(this.activity, true, null, null, 28);
        return Unit.INSTANCE;
    }
}
