package unnamed;

import android.content.SharedPreferences;

import com.pritalix.dnstoggle.data.Constants.AuthMode;

/**
 * The app's settings from app_prefs_v2, as state flows. DnsToggleApplication seeds every value
 * once at start-up (each starts as null, so compareAndSet(null, v) fills it) and registers
 * prefsListener, which keeps them in step with later edits.
 */
public final class AppSettings {
    public static SharedPreferences sharedPreferences;
    /** True on a TV (UI_MODE_TYPE_TELEVISION): authentication is then forced to NONE. */
    public static boolean isTelevision;
    public static final PreferenceChangeListener prefsListener = new PreferenceChangeListener();

    /** pref_auto_save_state */
    public static final ObservableValue<Boolean> autoSaveState = new ObservableValue<>(null);
    /** pref_auto_save_host */
    public static final ObservableValue<Boolean> autoSaveHost = new ObservableValue<>(null);
    /** connectivity_watchdog_enabled */
    public static final ObservableValue<Boolean> watchdogEnabled = new ObservableValue<>(null);
    /** connectivity_watchdog_debounce_seconds */
    public static final ObservableValue<Integer> debounceSeconds = new ObservableValue<>(null);
    /** connectivity_watchdog_probe_targets */
    public static final ObservableValue<String> probeTargets = new ObservableValue<>(null);
    /** hide_launcher_icon */
    public static final ObservableValue<Boolean> hideLauncherIcon = new ObservableValue<>(null);
    /** disable_dns_test */
    public static final ObservableValue<Boolean> disableDnsTest = new ObservableValue<>(null);
    /** show_toast_notification */
    public static final ObservableValue<Boolean> showToast = new ObservableValue<>(null);
    /** enable_strict_off_option */
    public static final ObservableValue<Boolean> strictOff = new ObservableValue<>(null);
    /** default_off_mode */
    public static final ObservableValue<String> defaultOffMode = new ObservableValue<>(null);
    /** vpn_hostname_removed_warning */
    public static final ObservableValue<Boolean> vpnHostnameWarning = new ObservableValue<>(null);
    /** is_in_vpn_override */
    public static final ObservableValue<Boolean> inVpnOverride = new ObservableValue<>(null);
    /** active_ssid_override (null when no SSID profile is in force) */
    public static final ObservableValue<String> activeSsid = new ObservableValue<>(null);
    /** pref_auth_mode */
    public static final ObservableValue<AuthMode> authMode = new ObservableValue<>(AuthMode.NONE);

    private AppSettings() {
    }
}
