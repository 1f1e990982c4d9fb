/*
 * Runs whenever a shared preference changes: the key picks one case, the value is read with that
 * key's default, and the result is published to a single AppSettings observable before returning.
 * A null key does nothing.
 */
package unnamed;

import android.content.SharedPreferences;

import com.pritalix.dnstoggle.data.Constants.AuthMode;

/**
 * Copies each changed preference into its matching AppSettings value. Keys not listed here are
 * ignored.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // NONE serves both as the default read for pref_auth_mode and as the value kept when the
        // stored name cannot be parsed; other keys ignore it.
        AuthMode authMode = AuthMode.NONE;
        if (key != null) {
            switch (key) {
                case "active_ssid_override":
                    // Unlike most cases this calls setValue directly, and its null default means
                    // an absent key publishes null.
                    AppSettings.activeSsid.setValue(sharedPreferences.getString(key, null));
                    return;
                case "connectivity_watchdog_enabled":
                    AppSettings.watchdogEnabled.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "connectivity_watchdog_debounce_seconds":
                    // When the key is absent the debounce reads as 15 seconds.
                    AppSettings.debounceSeconds.updateValue(null, Integer.valueOf(sharedPreferences.getInt(key, 15)));
                    return;
                case "default_off_mode":
                    String offMode = sharedPreferences.getString(key, "opportunistic");
                    ObservableValue offModeValue = AppSettings.defaultOffMode;
                    // The null check keeps defaultOffMode from ever receiving null, using the same
                    // fallback as the read default.
                    if (offMode == null) {
                        offMode = "opportunistic";
                    }
                    offModeValue.updateValue(null, offMode);
                    return;
                case "disable_dns_test":
                    AppSettings.disableDnsTest.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "enable_strict_off_option":
                    AppSettings.strictOff.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "hide_launcher_icon":
                    AppSettings.hideLauncherIcon.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "is_in_vpn_override":
                    AppSettings.inVpnOverride.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "show_toast_notification":
                    // This is the only boolean here whose default is true, so an absent key still
                    // turns the toast on.
                    AppSettings.showToast.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, true)));
                    return;
                case "connectivity_watchdog_probe_targets":
                    // The default is a comma-separated list of three addresses, repeated below as
                    // the null fallback.
                    String probeTargets = sharedPreferences.getString(key, "91.198.174.192, 103.102.166.224, 173.239.79.196");
                    ObservableValue probeTargetsValue = AppSettings.probeTargets;
                    if (probeTargets == null) {
                        probeTargets = "91.198.174.192, 103.102.166.224, 173.239.79.196";
                    }
                    probeTargetsValue.updateValue(null, probeTargets);
                    return;
                case "vpn_hostname_removed_warning":
                    AppSettings.vpnHostnameWarning.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "pref_auth_mode":
                    // The default is the constant name of NONE, so an absent key parses straight
                    // back to NONE.
                    String storedAuthMode = sharedPreferences.getString(key, authMode.name());
                    if (storedAuthMode == null) {
                        storedAuthMode = authMode.name();
                    }
                    // Unknown stored values fall back to NONE
                    try {
                        // valueOf needs the exact constant name; a differently cased name, such as
                        // NONE written in lowercase, throws and leaves authMode at NONE.
                        authMode = AuthMode.valueOf(storedAuthMode);
                    } catch (Exception unused) {
                    }
                    // On a television, NONE is published whatever was stored.
                    AppSettings.authMode.setValue(!AppSettings.isTelevision ? authMode : AuthMode.NONE);
                    return;
                case "pref_auto_save_host":
                    AppSettings.autoSaveHost.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                case "pref_auto_save_state":
                    AppSettings.autoSaveState.updateValue(null, Boolean.valueOf(sharedPreferences.getBoolean(key, false)));
                    return;
                default:
                    return;
            }
        }
    }
}
