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
    public final MutableRef state;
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
        final boolean b0 = this.enabled;
        final String s0 = this.mode;
        final DnsToggleApplication context = this.context;
        if (b0) {
            // Any enabled mode other than "hostname" gets the generic "on" message.
            if (!Checks.equal(s0, "hostname")) {
                final StringBuilder string = new StringBuilder();
                string.append(context.getString(R.string.private_dns));
                string.append(": ");
                string.append(context.getString(R.string.on_label));
                Toast.makeText(context, string.toString(), 0).show();
                return;
            }
            final MutableRef ref = this.state;
            // Only a changed hostname is announced. The label is the display name of the first
            // saved entry whose hostname matches, otherwise the raw hostname.
            if (!Checks.equal(this.dnsHost, ref.value)) {
                // With no saved list, the raw hostname is used as the label.
                final List list = (List) ((ObservableState) WifiStateHolder.savedHosts.inner).value();
                String label;
                if (list != null) {
                    HostnameEntry match = null;
                    final Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final Object next = iterator.next();
                        if (Checks.equal(((HostnameEntry) next).hostname, ref.value)) {
                            match = (HostnameEntry) next;
                            break;
                        }
                    }
                    if (match != null) {
                        label = match.displayName();
                        if (label == null) {
                            label = (String) ref.value;
                        }
                    } else {
                        label = (String) ref.value;
                    }
                } else {
                    label = (String) ref.value;
                }
                Toast.makeText(context, context.getString(R.string.toast_dns_changed, new Object[] { label }), 0).show();
                return;
            }
        } else if (Checks.equal(s0, "hostname")) {
            final String s2;
            // offLabelKey must not be null. "off" picks the strict label, and anything else picks
            // the automatic label.
            if (this.offLabelKey.equals("off")) {
                s2 = context.getString(R.string.off_strict_label);
            } else {
                s2 = context.getString(R.string.off_automatic_label);
            }
            final StringBuilder string2 = new StringBuilder();
            string2.append(context.getString(R.string.private_dns));
            string2.append(": ");
            string2.append(s2);
            Toast.makeText(context, string2.toString(), 0).show();
        }
    }
}
