/*
 * Shows a short toast describing a private DNS change, choosing the message from the captured
 * enabled flag and mode. When enabled in a mode other than "hostname", it reports that private DNS
 * is on. When enabled in hostname mode, it names the new host only if the shared ref holds a value
 * different from dnsHost, preferring a saved entry's display name. When disabled in hostname mode,
 * it reports one of two off labels, and every other case shows nothing.
 */
package unnamed;

import android.widget.Toast;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;

import java.util.Iterator;
import java.util.List;

public final class ApplyDnsRunnable implements Runnable {
    public final boolean enabled;
    public final String mode;
    public final DnsToggleApplication context;
    public final String dnsHost;
    /**
     * Holder for the hostname being applied; its value is compared with dnsHost and is also the
     * fallback label.
     */
    public final MutableRef state;
    /**
     * Only the exact value "off" selects the strict off label; any other value selects the
     * automatic label.
     */
    public final String offLabelKey;

    public ApplyDnsRunnable(final boolean enabled, final String mode, final DnsToggleApplication context, final String dnsHost, final MutableRef state, final String offLabelKey) {
        this.enabled = enabled;
        this.mode = mode;
        this.context = context;
        this.dnsHost = dnsHost;
        this.state = state;
        this.offLabelKey = offLabelKey;
    }

    @Override
    public final void run() {
        final boolean enabled = this.enabled;
        final String mode = this.mode;
        final DnsToggleApplication context = this.context;
        if (enabled) {
            // A non-hostname mode reports only that private DNS is on, with no host name.
            if (!Checks.equal(mode, "hostname")) {
                final StringBuilder message = new StringBuilder();
                message.append(context.getString(R.string.private_dns));
                message.append(": ");
                message.append(context.getString(R.string.on_label));
                Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
            final MutableRef ref = this.state;
            // If dnsHost already equals the ref value, no branch matches and nothing is shown.
            if (!Checks.equal(this.dnsHost, ref.value)) {
                // Saved hostname entries from shared state; a null list skips the lookup and
                // labels with the raw hostname.
                final List list = (List) ((ObservableState) WifiStateHolder.savedHosts.inner).value();
                String label;
                if (list != null) {
                    HostnameEntry match = null;
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        // The first entry whose hostname equals the ref value wins, and later
                        // duplicates are ignored.
                        if (Checks.equal(((HostnameEntry) next).hostname, ref.value)) {
                            match = (HostnameEntry) next;
                            break;
                        }
                    }
                    if (match != null) {
                        label = match.displayName();
                        // A matching entry without a display name still falls back to the raw
                        // hostname.
                        if (label == null) {
                            label = (String) ref.value;
                        }
                    } else {
                        label = (String) ref.value;
                    }
                } else {
                    label = (String) ref.value;
                }
                // The chosen label fills the single format argument of the changed-DNS string.
                Toast.makeText(context, context.getString(R.string.toast_dns_changed, new Object[] { label }), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (Checks.equal(mode, "hostname")) {
            final String offLabel;
            if (this.offLabelKey.equals("off")) {
                offLabel = context.getString(R.string.off_strict_label);
            } else {
                offLabel = context.getString(R.string.off_automatic_label);
            }
            final StringBuilder message = new StringBuilder();
            message.append(context.getString(R.string.private_dns));
            message.append(": ");
            message.append(offLabel);
            Toast.makeText(context, message.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
