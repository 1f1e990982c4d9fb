package unnamed;

import android.widget.LinearLayout;

import com.pritalix.dnstoggle.ui.DnsSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The picker's "Off (strict)" row: turns Private DNS fully off (mode "off").
 */
public final class OffStrictSelection implements Function0<Object> {
    public final int index;
    public final DnsSelectionActivity activity;
    public final LinearLayout container;

    public OffStrictSelection(int index, DnsSelectionActivity activity, LinearLayout container) {
        this.index = index;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        // The DNS change runs only inside the lambda. Unlike the automatic row, the mode here is
        // always the fixed "off".
        DnsSelectionActivity.selectWithAuth(index, () -> {
            // Like the host rows: the toast follows show_toast_notification (no forced toast).
            DnsManager.setPrivateDnsMode(activity, false, null, "off", false, false, true);
            return Unit.INSTANCE;
        }, container, activity);
        return Unit.INSTANCE;
    }
}
