package unnamed;

import android.widget.LinearLayout;

import com.pritalix.dnstoggle.ui.DnsSelectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The picker's "Automatic" row. With the strict off row shown it always selects opportunistic
 * mode; without it this is the only "off" row, so it applies the user's default off mode.
 */
public final class OffAutomaticSelection implements Function0<Object> {
    public final int index;
    public final DnsSelectionActivity activity;
    public final boolean strictOffShown;
    public final LinearLayout container;

    public OffAutomaticSelection(int index, DnsSelectionActivity activity, boolean strictOffShown, LinearLayout container) {
        this.index = index;
        this.activity = activity;
        this.strictOffShown = strictOffShown;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        // Null leaves the off mode to setPrivateDnsMode's default handling. A non-null value pins
        // opportunistic, because "Off (strict)" is a separate row then.
        final String offMode = strictOffShown ? "opportunistic" : null;
        // The DNS change runs only inside the lambda, after selectWithAuth has handled the row at
        // index.
        DnsSelectionActivity.selectWithAuth(index, () -> {
            // Like the host rows: the toast follows show_toast_notification (no forced toast).
            DnsManager.setPrivateDnsMode(activity, false, null, offMode, false, false, true);
            return Unit.INSTANCE;
        }, container, activity);
        return Unit.INSTANCE;
    }
}
