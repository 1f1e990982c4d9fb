package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import com.pritalix.dnstoggle.data.Constants.AuthMode;

import kotlinx.serialization.json.Json;

/**
 * Builds a serialized snapshot of the Wi-Fi and DNS lists and the stored preferences. The static
 * context and sharedPreferences fields must be assigned before loadSettings runs.
 */
public abstract class WifiPrefsHolder {
    public static final Json settingsHolder = LifecycleScopes.createJson(new SettingsSeed((byte) 1));
    /** The same Json, under the names the import and the application use. */
    public static final Json json = settingsHolder;
    public static final Json settingsStore = settingsHolder;
    public static Context context;
    public static SharedPreferences sharedPreferences;

    /**
     * Throws the uninitialized-property exception on the first read if sharedPreferences is still
     * unset. A missing key never throws; it falls back to the default given at each read.
     */
    public static String loadSettings() {
        List hosts = (List) ((ValueFlow) WifiStateHolder.state.flow).getValue();
        EmptyListSingleton emptyList = EmptyListSingleton.INSTANCE;
        // A flow that has no value yet counts as an empty list, so the snapshot always carries
        // both lists.
        if (hosts == null) {
            hosts = emptyList;
        }
        List profiles = (List) ((ValueFlow) DnsProfileStore.profiles.flow).getValue();
        if (profiles == null) {
            profiles = emptyList;
        }
        SharedPreferences sharedPreferences2 = sharedPreferences;
        if (sharedPreferences2 == null) {
            RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Every boolean switch but show_toast_notification defaults to false when never written.
        boolean autoSaveState = sharedPreferences2.getBoolean("pref_auto_save_state", false);
        SharedPreferences sharedPreferences3 = sharedPreferences;
        if (sharedPreferences3 != null) {
            boolean autoSaveHost = sharedPreferences3.getBoolean("pref_auto_save_host", false);
            boolean overrideEnabled = ((Boolean) ((ValueFlow) PrefsUtil.overrideEnabled.flow).getValue()).booleanValue();
            String hostname = (String) ((ValueFlow) PrefsUtil.hostname.flow).getValue();
            String dnsMode = (String) ((ValueFlow) PrefsUtil.dnsMode.flow).getValue();
            SharedPreferences sharedPreferences4 = sharedPreferences;
            if (sharedPreferences4 == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean hideLauncherIcon = sharedPreferences4.getBoolean("hide_launcher_icon", false);
            SharedPreferences sharedPreferences5 = sharedPreferences;
            if (sharedPreferences5 == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean disableDnsTest = sharedPreferences5.getBoolean("disable_dns_test", false);
            SharedPreferences sharedPreferences6 = sharedPreferences;
            if (sharedPreferences6 == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean showToastNotification = sharedPreferences6.getBoolean("show_toast_notification", true);
            SharedPreferences sharedPreferences7 = sharedPreferences;
            if (sharedPreferences7 == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean strictOffOption = sharedPreferences7.getBoolean("enable_strict_off_option", false);
            SharedPreferences sharedPreferences8 = sharedPreferences;
            if (sharedPreferences8 != null) {
                // A null result falls back to the same default, so this field is never null in the
                // snapshot.
                String defaultOffMode = sharedPreferences8.getString("default_off_mode", "opportunistic");
                if (defaultOffMode == null) {
                    defaultOffMode = "opportunistic";
                }
                // The auth mode comes from AppSettings.sharedPreferences, a separate holder from
                // this class's field, and it needs its own initialization.
                SharedPreferences sharedPreferences9 = AppSettings.sharedPreferences;
                if (sharedPreferences9 == null) {
                    RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String storedAuthMode = sharedPreferences9.getString("pref_auth_mode", "NONE");
                if (storedAuthMode == null) {
                    storedAuthMode = "NONE";
                }
                AuthMode authMode = AuthMode.NONE;
                try {
                    authMode = AuthMode.valueOf(storedAuthMode);
                } catch (Exception e) {
                    // an unknown stored value keeps NONE
                }
                SharedPreferences sharedPreferences10 = sharedPreferences;
                if (sharedPreferences10 == null) {
                    RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                boolean watchdogEnabled = sharedPreferences10.getBoolean("connectivity_watchdog_enabled", false);
                SharedPreferences sharedPreferences11 = sharedPreferences;
                if (sharedPreferences11 != null) {
                    // The debounce defaults to 15 seconds. A stored value is passed on as is, with
                    // no range check.
                    int watchdogDebounceSeconds = sharedPreferences11.getInt("connectivity_watchdog_debounce_seconds", 15);
                    SharedPreferences sharedPreferences12 = sharedPreferences;
                    if (sharedPreferences12 == null) {
                        RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // The probe targets stay one comma-separated string here. Nothing is split or
                    // checked before serializing.
                    String probeTargets = sharedPreferences12.getString("connectivity_watchdog_probe_targets", "91.198.174.192, 103.102.166.224, 173.239.79.196");
                    if (probeTargets == null) {
                        probeTargets = "91.198.174.192, 103.102.166.224, 173.239.79.196";
                    }
                    // Arguments are positional and must match the ExportConfig constructor order.
                    // dnsMode comes after the default off mode, not next to the hostname.
                    ExportConfig exportConfig = new ExportConfig(hosts, profiles, autoSaveState, autoSaveHost, overrideEnabled, hostname, hideLauncherIcon, disableDnsTest, showToastNotification, strictOffOption, defaultOffMode, dnsMode, authMode, watchdogEnabled, watchdogDebounceSeconds, probeTargets);
                    return settingsHolder.encodeToString(ExportConfig.Companion.serializer(), exportConfig);
                }
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }
}
