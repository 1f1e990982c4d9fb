package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.pritalix.dnstoggle.DnsToggleApplication;

/**
 * Switch listeners of the DNS and VPN cards: kind 0 stores "don't test hostnames" (target is
 * the DnsController), kind 1 turns the VPN override on or off (target is the VpnController).
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    /**
     * Any value other than 0 behaves like 1.
     */
    public final byte kind;

    public CheckChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.kind == 0) {
            DnsController controller = (DnsController) this.target;
            SharedPreferences prefs = ((DnsToggleApplication) controller.activity.getApplication()).getAppPrefs();
            // Skips both the write and the re-test when the switch is set to the value already
            // stored, for example while the views are bound.
            if (prefs.getBoolean("disable_dns_test", false) == isChecked) {
                return;
            }
            // true means hostnames are not tested.
            prefs.edit().putBoolean("disable_dns_test", isChecked).apply();
            // Turning the test back on re-tests every listed hostname.
            if (!isChecked) {
                controller.viewModel.updateHostEntries();
            }
        } else {
            ((VpnController) this.target).setOverrideEnabled(isChecked);
        }
    }
}
