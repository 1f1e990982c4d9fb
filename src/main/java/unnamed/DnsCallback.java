package unnamed;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the DNS card. Kinds 0-4 and 9-12 observe view-model values, kinds 5-8 are the
 * hostname list actions:
 * 0 selected hostname, 1 "don't test hostnames", 2 launcher icon hidden, 3 default off mode,
 * 4 Private DNS on (list highlight), 5 remove, 6 select, 7 edit label, 8 order saved after a drag,
 * 9 Private DNS on (switch and subtitle), 10 hostname in use, 11 hostname list,
 * 12 reachability results.
 */
public final class DnsCallback implements Function1<Object, Unit> {
    public final DnsController controller;
    public final byte kind;

    public DnsCallback(DnsController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // The adapter is null until the list is set up; the kinds that only touch it then do
        // nothing.
        HostnamesAdapter adapter = controller.hostnamesAdapter;
        switch (this.kind) {
            case 0:
                if (adapter != null) {
                    adapter.setSelectedHostname((String) value);
                }
                break;
            case 1: {
                // Boolean.TRUE.equals treats null as false, here and for kinds 2, 4 and 9.
                boolean disabled = Boolean.TRUE.equals(value);
                MaterialSwitch testSwitch = controller.disableDnsTestSwitch;
                if (testSwitch != null) {
                    testSwitch.setChecked(disabled);
                }
                if (adapter != null) {
                    adapter.setTestDisabled(disabled);
                }
                break;
            }
            case 2:
                controller.launcherHidden = Boolean.TRUE.equals(value);
                controller.updateToggleText();
                break;
            case 3:
                // A null value falls back to "opportunistic", the same as DnsController's initial
                // value.
                controller.defaultOffMode = value != null ? (String) value : "opportunistic";
                controller.updateToggleText();
                break;
            case 4:
                if (adapter != null) {
                    adapter.setDnsEnabled(Boolean.TRUE.equals(value));
                }
                break;
            case 5:
                // Kinds 5 to 8 expect a HostnameEntry or a List; any other value throws
                // ClassCastException.
                controller.confirmRemove((HostnameEntry) value);
                break;
            case 6:
                controller.selectHostname(((HostnameEntry) value).hostname);
                break;
            case 7: {
                HostnameEntry entry = (HostnameEntry) value;
                // For the unsaved entry the label dialog saves the hostname into the list.
                controller.showHostnameDialog(entry.hostname, entry.unsaved ? null : entry.label, false, true);
                break;
            }
            case 8:
                controller.saveOrder((List) value);
                break;
            case 9: {
                boolean enabled = Boolean.TRUE.equals(value);
                controller.dnsEnabled = enabled;
                MaterialSwitch dnsSwitch = controller.privateDnsSwitch;
                if (dnsSwitch != null) {
                    dnsSwitch.setChecked(enabled);
                }
                // The state is stored before updateToggleText, so the subtitle reflects it.
                controller.updateToggleText();
                break;
            }
            case 10:
                controller.currentHostname = (String) value;
                controller.updateToggleText();
                break;
            case 11:
                if (adapter != null) {
                    adapter.submitList((List<?>) value);
                }
                break;
            // Kind 12 and every unlisted kind arrive here; value must be a Map or the cast fails.
            default:
                if (adapter != null) {
                    adapter.setHostStates((Map<String, ?>) value);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
