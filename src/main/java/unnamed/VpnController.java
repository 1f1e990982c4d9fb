package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The VPN card of MainActivity: the override switch, the DNS used while a VPN is up, the
 * notification-permission notice and the info button. MainActivity assigns the view fields.
 */
public final class VpnController {
    public final MainActivity activity;
    public final DnsToggleState viewModel;
    /** Requests runtime permissions (DispatchTask case 5 asks it for POST_NOTIFICATIONS). */
    public final PermissionHandler host;
    /** Asks the user to exempt the app from battery optimisation. */
    public final Function0 requestBackgroundExemption;
    public ImageButton vpnInfoButton;
    public View vpnOverrideRow;
    public MaterialSwitch vpnOverrideSwitch;
    public View vpnDnsRow;
    public TextView vpnDnsValue;
    public TextView vpnPermissionNotice;
    public Button vpnGrantButton;
    /** The grant button: records the request and asks for the notification permission. */
    public final Runnable primaryAction;
    /** The info button. */
    public final Runnable secondaryAction;

    public VpnController(MainActivity activity, DnsToggleState viewModel, PermissionHandler host, Function0 requestBackgroundExemption) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.host = host;
        this.requestBackgroundExemption = requestBackgroundExemption;
        // prefs() is read when the button is pressed, and each press builds a fresh task.
        this.primaryAction = () -> new DispatchTask(prefs(), this, (byte) 5).invoke();
        this.secondaryAction = this::showInfoDialog;
    }

    public final SharedPreferences prefs() {
        // The system caches preferences per name, so repeated calls return the same object and
        // data.
        return activity.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE);
    }

    /** Shows the notice and the grant button while notifications are not allowed. */
    public final void updateNotificationPermission(boolean granted) {
        // GONE rather than INVISIBLE, so the card closes up once the permission is granted.
        int visibility = granted ? View.GONE : View.VISIBLE;
        if (vpnPermissionNotice != null) {
            vpnPermissionNotice.setText(R.string.vpn_notification_notice);
            vpnPermissionNotice.setVisibility(visibility);
        }
        if (vpnGrantButton != null) {
            vpnGrantButton.setVisibility(visibility);
        }
    }

    /**
     * The override switch changed. Turning it on also asks once for the notification permission
     * (the service reports VPN DNS changes with notifications) or, when that is settled, for the
     * battery exemption the background service needs.
     */
    public final void setOverrideEnabled(boolean enabled) {
        // The observer sets the switch to the stored value at start-up; that is no user change.
        if (Boolean.valueOf(enabled).equals(PrefsUtil.vpnOverrideEnabled.getValue())) {
            return;
        }
        // The setting is stored before any prompt, so the override stays on even if the user
        // declines the prompt.
        PrefsUtil.setVpnOverride(enabled);
        // Turning the override off never prompts.
        if (!enabled) {
            return;
        }
        // Below API 33 notifications need no runtime grant and count as allowed.
        boolean notificationsGranted = Build.VERSION.SDK_INT < 33
            || ContextCompat.checkSelfPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        // Asked at most once. After the request is recorded, a denial falls through to the battery
        // check on later switch-ons.
        if (!notificationsGranted && !prefs().getBoolean("has_requested_notif_perms", false)) {
            // The battery prompt is skipped on this path and comes on a later switch-on.
            primaryAction.run();
            return;
        }
        PowerManager powerManager = activity.getSystemService(PowerManager.class);
        // Without a PowerManager the prompt is skipped rather than failing.
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            requestBackgroundExemption.invoke();
        }
    }

    /** The override switch follows the stored setting; the DNS row is only usable while it is on. */
    public final void showOverrideActive(boolean active) {
        // Set only when different. With the early return in setOverrideEnabled, this keeps the
        // observer and the switch listener from looping.
        if (vpnOverrideSwitch != null && vpnOverrideSwitch.isChecked() != active) {
            vpnOverrideSwitch.setChecked(active);
        }
        if (vpnDnsRow != null) {
            vpnDnsRow.setEnabled(active);
            // Half alpha dims the row while the override is off, matching its disabled state.
            vpnDnsRow.setAlpha(active ? 1f : 0.5f);
        }
    }

    /**
     * Shows the DNS chosen for VPNs: the saved label of the host when it has one, else the host,
     * or the automatic / off label for the two off modes.
     */
    public final void updateDnsValue() {
        if (vpnDnsValue == null) {
            return;
        }
        Object choice = viewModel.vpnOverrideDns.getValue();
        String text;
        // Null counts as the automatic mode, the same as opportunistic.
        if (choice == null || "opportunistic".equals(choice)) {
            text = activity.getString(R.string.off_automatic_label);
        } else if ("off".equals(choice)) {
            text = activity.getString(R.string.off_strict_label);
        } else {
            // Any other value is taken as a hostname string. A non-string would throw
            // ClassCastException.
            text = (String) choice;
            Object servers = viewModel.vpnServers.getValue();
            // Until the list is loaded the raw hostname is shown. The first entry with a matching
            // hostname wins.
            if (servers instanceof List) {
                for (Object server : (List) servers) {
                    HostnameEntry entry = (HostnameEntry) server;
                    if (text.equals(entry.hostname)) {
                        // A null label falls back to the hostname.
                        text = entry.displayName() != null ? entry.displayName() : entry.hostname;
                        break;
                    }
                }
            }
        }
        vpnDnsValue.setText(text);
    }

    /**
     * The host chosen for VPNs was deleted from the list, so the service fell back to automatic:
     * tell the user once and clear the flag.
     */
    public final void showHostRemovedWarning() {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.vpn_dns_label)
            .setMessage(R.string.vpn_hostname_removed_message)
            .setPositiveButton(R.string.close, null)
            .show();
        // The flag is cleared when the dialog is shown, not when it is dismissed, so the warning
        // appears once per removal.
        prefs().edit().putBoolean("vpn_hostname_removed_warning", false).apply();
    }

    public final void showInfoDialog() {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.vpn)
            .setMessage(R.string.vpn_info_message)
            .setPositiveButton(R.string.close, null)
            .show();
    }
}
