/*
 * Serializes the app's current settings into one JSON string. loadSettings takes host and profile
 * lists from two state flows and three values from PrefsUtil flows. It reads the remaining
 * switches, numbers and strings from the static sharedPreferences, except the auth mode, which
 * comes from AppSettings' preferences. Everything is packed positionally into an ExportConfig and
 * encoded with the shared Json instance. sharedPreferences must be assigned before loadSettings
 * runs, or it throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import com.pritalix.dnstoggle.data.Constants.AuthMode;

import kotlinx.serialization.json.Json;

public abstract class WifiPrefsHolder {
    public static final Json settingsHolder = LifecycleScopes.createJson(new SettingsSeed((byte) 1));
    /** The same Json, under the names the import and the application use. */
    public static final Json json = settingsHolder;
    public static final Json settingsStore = settingsHolder;
    public static Context context;
    public static SharedPreferences sharedPreferences;

    public static String loadSettings() {
        // A null flow value becomes EmptyListSingleton.INSTANCE, so the export holds a list rather
        // than null for both hosts and profiles.
        List hosts = WifiStateHolder.state.flow.getValue();
        EmptyListSingleton emptyList = EmptyListSingleton.INSTANCE;
        if (hosts == null) {
            hosts = emptyList;
        }
        List profiles = DnsProfileStore.profiles.flow.getValue();
        if (profiles == null) {
            profiles = emptyList;
        }
        SharedPreferences autoSaveStatePrefs = sharedPreferences;
        // Every read re-checks the static field. When it is unset,
        // throwUninitializedPropertyAccessException is called, and the following throw null is
        // reached only if that call returns, so an unset field always ends in an exception.
        if (autoSaveStatePrefs == null) {
            RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Every boolean switch but show_toast_notification defaults to false when never written.
        boolean autoSaveState = autoSaveStatePrefs.getBoolean("pref_auto_save_state", false);
        SharedPreferences autoSaveHostPrefs = sharedPreferences;
        if (autoSaveHostPrefs != null) {
            boolean autoSaveHost = autoSaveHostPrefs.getBoolean("pref_auto_save_host", false);
            // overrideEnabled is unboxed, so a null flow value throws NullPointerException;
            // hostname and dnsMode are passed on as they are, null included.
            boolean overrideEnabled = ((Boolean) PrefsUtil.overrideEnabled.flow.getValue()).booleanValue();
            String hostname = (String) PrefsUtil.hostname.flow.getValue();
            String dnsMode = (String) PrefsUtil.dnsMode.flow.getValue();
            SharedPreferences hideIconPrefs = sharedPreferences;
            if (hideIconPrefs == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean hideLauncherIcon = hideIconPrefs.getBoolean("hide_launcher_icon", false);
            SharedPreferences dnsTestPrefs = sharedPreferences;
            if (dnsTestPrefs == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean disableDnsTest = dnsTestPrefs.getBoolean("disable_dns_test", false);
            SharedPreferences toastPrefs = sharedPreferences;
            if (toastPrefs == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean showToastNotification = toastPrefs.getBoolean("show_toast_notification", true);
            SharedPreferences strictOffPrefs = sharedPreferences;
            if (strictOffPrefs == null) {
                RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            boolean strictOffOption = strictOffPrefs.getBoolean("enable_strict_off_option", false);
            SharedPreferences offModePrefs = sharedPreferences;
            if (offModePrefs != null) {
                // getString can still return null if null was stored, so each string read is
                // followed by a fallback to the same default.
                String defaultOffMode = offModePrefs.getString("default_off_mode", "opportunistic");
                if (defaultOffMode == null) {
                    defaultOffMode = "opportunistic";
                }
                // The auth mode comes from AppSettings.sharedPreferences, a separate static field
                // with its own initialization check.
                SharedPreferences authPrefs = AppSettings.sharedPreferences;
                if (authPrefs == null) {
                    RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                String storedAuthMode = authPrefs.getString("pref_auth_mode", "NONE");
                if (storedAuthMode == null) {
                    storedAuthMode = "NONE";
                }
                // valueOf is case-sensitive, so a name stored in a different case also falls back
                // to NONE.
                AuthMode authMode = AuthMode.NONE;
                try {
                    authMode = AuthMode.valueOf(storedAuthMode);
                } catch (Exception e) {
                    // an unknown stored value keeps NONE
                }
                SharedPreferences watchdogPrefs = sharedPreferences;
                if (watchdogPrefs == null) {
                    RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                boolean watchdogEnabled = watchdogPrefs.getBoolean("connectivity_watchdog_enabled", false);
                SharedPreferences debouncePrefs = sharedPreferences;
                if (debouncePrefs != null) {
                    // Stored as an int with a default of 15 seconds and read without any range
                    // check.
                    int watchdogDebounceSeconds = debouncePrefs.getInt("connectivity_watchdog_debounce_seconds", 15);
                    SharedPreferences probeTargetsPrefs = sharedPreferences;
                    if (probeTargetsPrefs == null) {
                        RuntimeUtils.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // The probe targets stay one comma-separated string here; the same literal
                    // serves as default both when the key is absent and when null was stored.
                    String probeTargets = probeTargetsPrefs.getString("connectivity_watchdog_probe_targets", "91.198.174.192, 103.102.166.224, 173.239.79.196");
                    if (probeTargets == null) {
                        probeTargets = "91.198.174.192, 103.102.166.224, 173.239.79.196";
                    }
                    // Arguments are positional and must match the ExportConfig constructor order.
                    // dnsMode comes after the default off mode, not next to the hostname.
                    ExportConfig exportConfig = new ExportConfig(hosts, profiles, autoSaveState, autoSaveHost, overrideEnabled, hostname, hideLauncherIcon, disableDnsTest, showToastNotification, strictOffOption, defaultOffMode, dnsMode, authMode, watchdogEnabled, watchdogDebounceSeconds, probeTargets);
                    // Encoding goes through settingsHolder, so the output follows whatever
                    // configuration createJson gave that instance.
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
