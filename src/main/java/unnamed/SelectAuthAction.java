package unnamed;

import com.pritalix.dnstoggle.ui.DnsSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The picker's "default hostname" row: turns Private DNS on with the last used hostname.
 */
public final class SelectAuthAction implements Function0<Unit> {
    /**
     * Passed to setPrivateDnsMode as the context for the change and its toast.
     */
    public final DnsSelectionActivity activity;
    public final byte kind;

    public SelectAuthAction(DnsSelectionActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // No hostname is passed, so the last used hostname is applied (mask 28: toast and
        // profile auto-save as for the tile toggle).
        DnsManager.setPrivateDnsMode(this.activity, true, null, null, 28);
        return Unit.INSTANCE;
    }
}
