/*
 * Runs one deferred action chosen by the run tag fixed at construction, treating target and
 * argument as the types that tag expects. The actions delete an export document, import a JSON
 * settings export, set private DNS, start an authenticated selection, build a JSON
 * alternative-name index for a serial descriptor, request notification permission, change the auth
 * mode, handle a quick-settings action, or remove a stored profile. Every branch returns
 * UnitValue.INSTANCE except tag 4, which returns the name map. A target or argument of the wrong
 * type for the tag fails with ClassCastException when invoked.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.pritalix.dnstoggle.ui.DnsSelectionActivity;
import com.pritalix.dnstoggle.ui.MainActivity;
import com.pritalix.dnstoggle.ui.QsAuthActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;

public final class DispatchTask implements Function0<Object> {
    /**
     * Selects the branch in invoke: values 0 to 7 have their own cases, and any other value runs
     * the default case.
     */
    public final byte run;
    public final Object target;
    public final Object argument;

    /**
     * Shortcut for the import action: it fixes the tag to 1, with the config JSON as the argument
     * and the controller as the target.
     */
    public DispatchTask(String configText, BackupController controller) {
        this.run = 1;
        this.argument = configText;
        this.target = controller;
    }

    /**
     * The caller must pair target and argument with the types that the chosen tag's branch casts
     * them to.
     */
    public DispatchTask(Object target, Object argument, byte run) {
        this.run = run;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int tag = this.run;
        // Starts true and is cleared below when the device is in TV mode or the config does not
        // ask to hide the icon.
        boolean hideIcon = true;
        switch (tag) {
            case 0:
                BackupController controller = (BackupController) this.target;
                Uri uri = (Uri) this.argument;
                try {
                    // A failed delete is only logged, so the caller still gets Unit back.
                    DocumentsContract.deleteDocument(controller.activity.getContentResolver(), uri);
                } catch (Exception e) {
                    Log.e("BackupController", "Failed to delete empty export file", e);
                }
                return UnitValue.INSTANCE;
            case 1:
                BackupController backupController = (BackupController) this.target;
                String configText = (String) this.argument;
                MainActivity mainActivity = backupController.activity;
                try {
                    // Decoding, validation and every write below sit inside one try. Any
                    // exception, including a malformed config, is logged, shows the failure toast
                    // and skips the refresh.
                    ExportConfig config = WifiPrefsHolder.json.decodeFromString(ExportConfig.Companion.serializer(), configText);
                    Context context = WifiPrefsHolder.context;
                    if (context != null) {
                        // The launcher icon is never hidden on TV devices
                        if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || !config.hideLauncherIcon) {
                            hideIcon = false;
                        }
                        Collection hosts = config.hosts;
                        boolean vpnOverride = config.vpnOverride;
                        List profiles = config.profiles;
                        boolean strictOff = config.strictOff;
                        // An empty host list leaves the stored hosts untouched. Otherwise the
                        // store is replaced with the entries that pass the check, which is an
                        // empty list if none pass.
                        if ((!hosts.isEmpty())) {
                            ArrayList validHosts = new ArrayList();
                            for (Object entry : hosts) {
                                String hostname = ((HostnameEntry) entry).hostname;
                                Pattern hostnamePattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
                                // A hostname passes when it is at most 253 characters and every
                                // dot-separated label is alphanumeric, with hyphens only inside a
                                // label. For example, dns.example.net passes, while
                                // -dns.example.net and dns..example.net fail.
                                if (hostname.length() <= 253 && hostnamePattern.matcher(hostname).matches()) {
                                    validHosts.add(entry);
                                }
                            }

                            WifiStateHolder.hostsFlow.updateState(null, validHosts);
                            WifiStateHolder.saveHosts(validHosts);
                        }
                        // Profiles are likewise replaced only when the import carries at least
                        // one.
                        if ((!profiles.isEmpty())) {
                            DnsProfileStore.profilesFlow.updateState(null, profiles);
                            DnsProfileStore.saveProfiles(profiles);
                        }
                        SharedPreferences sharedPreferences = AppSettings.sharedPreferences;
                        // A missing preferences store or app context goes through
                        // throwUninitialized. If that call returns, throw null raises a
                        // NullPointerException, so the outer catch handles the case either way.
                        if (sharedPreferences == null) {
                            StringUtils.throwUninitialized("sharedPreferences");
                            throw null;
                        }
                        // A missing or unknown stored name falls back to NONE, so the ordinal
                        // comparison below always has a mode to compare.
                        String storedModeName = sharedPreferences.getString("pref_auth_mode", AuthMode.NONE.name());
                        if (storedModeName == null) {
                            storedModeName = AuthMode.NONE.name();
                        }
                        AuthMode storedMode;
                        try {
                            storedMode = AuthMode.valueOf(storedModeName);
                        } catch (Exception e) {
                            storedMode = AuthMode.NONE;
                        }
                        AuthMode authMode = config.authMode;
                        // Settings are written to this store, while the current auth mode was read
                        // from the AppSettings store.
                        SharedPreferences settingsPrefs = WifiPrefsHolder.sharedPreferences;
                        if (settingsPrefs != null) {
                            SharedPreferences.Editor edit = settingsPrefs.edit();
                            edit.putBoolean("pref_auto_save_state", config.autoSaveState);
                            edit.putBoolean("pref_auto_save_host", config.autoSaveHost);
                            edit.putBoolean("vpn_override_enabled", vpnOverride);
                            edit.putBoolean("hide_launcher_icon", hideIcon);
                            edit.putBoolean("disable_dns_test", config.disableDnsTest);
                            edit.putBoolean("show_toast_notification", config.showToast);
                            edit.putBoolean("enable_strict_off_option", strictOff);
                            edit.putString("default_off_mode", config.defaultOffMode);
                            // An import may only make the auth mode stricter
                            if (authMode.ordinal() > storedMode.ordinal()) {
                                edit.putString("pref_auth_mode", authMode.name());
                            }
                            edit.putBoolean("connectivity_watchdog_enabled", config.watchdogEnabled);
                            edit.putInt("connectivity_watchdog_debounce_seconds", config.watchdogDebounceSeconds);
                            edit.putString("connectivity_watchdog_probe_targets", config.watchdogProbeTargets);
                            edit.apply();
                            PrefsUtil.setVpnOverride(vpnOverride);
                            String hostname = config.hostname;
                            String mode = config.privateDnsMode;
                            // Unless the imported config enables strict-off, an exported mode of
                            // off becomes opportunistic.
                            if (!strictOff && StringUtils.areEqual(mode, "off")) {
                                mode = "opportunistic";
                            }
                            // Hostname mode needs a hostname that passes the same check as the
                            // host list; a null or invalid one falls back to opportunistic with no
                            // hostname. Any other mode is applied with a null hostname.
                            if (StringUtils.areEqual(mode, "hostname")) {
                                if (hostname != null) {
                                    Pattern hostnamePattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
                                    if (hostname.length() <= 253 && hostnamePattern.matcher(hostname).matches()) {
                                        PrefsUtil.setPrivateDns(mode, hostname);
                                    } else {
                                        PrefsUtil.setPrivateDns("opportunistic", null);
                                    }
                                } else {
                                    PrefsUtil.setPrivateDns("opportunistic", null);
                                }
                            } else {
                                PrefsUtil.setPrivateDns(mode, null);
                            }
                            // Runs after the private DNS mode is applied, and only when strict-off
                            // is disabled.
                            if (!strictOff) {
                                DnsProfileStore.reset();
                            }
                        } else {
                            StringUtils.throwUninitialized("sharedPreferences");
                            throw null;
                        }
                    } else {
                        StringUtils.throwUninitialized("appContext");
                        throw null;
                    }
                } catch (Exception e) {
                    Log.e("DnsSettingsRepository", "Failed to import config", e);
                    Toast.makeText(mainActivity, R.string.import_failed, Toast.LENGTH_SHORT).show();
                    return UnitValue.INSTANCE;
                }
                // Reached only when the import finished without an exception; the state is
                // refreshed before the success toast appears.
                backupController.state.refresh();
                Toast.makeText(mainActivity, R.string.import_success, Toast.LENGTH_SHORT).show();
                return UnitValue.INSTANCE;
            // Sets private DNS to the given hostname; 56 is the defaults bitmask passed to the
            // mask form of setPrivateDnsMode.
            case 2:
                DnsSelectionActivity dnsSelectionActivity = (DnsSelectionActivity) this.target;
                String hostname = (String) this.argument;
                DnsManager.setPrivateDnsMode(dnsSelectionActivity, true, hostname, null, 56);
                return UnitValue.INSTANCE;
            case 3:
                DnsSelectionActivity selectionActivity = (DnsSelectionActivity) this.target;
                LinearLayout listContainer = (LinearLayout) this.argument;
                DnsSelectionActivity.selectWithAuth(0, new SelectAuthAction(selectionActivity, (byte) 0), listContainer, selectionActivity);
                return UnitValue.INSTANCE;
            // Builds a map from each alternative name to its element index; an element counts only
            // if it has exactly one JsonNames annotation.
            case 4:
                SerialDescriptor descriptor = (SerialDescriptor) this.target;
                Json codec = (Json) this.argument;
                Map map = new LinkedHashMap<>();
                DnsHostState.decodesEnumsCaseInsensitive(codec, descriptor);
                int count = descriptor.getElementsCount();
                // Maps every alternative name to its element index and rejects duplicates
                for (int index = 0; index < count; index++) {
                    Iterable annotations = descriptor.getElementAnnotations(index);
                    ArrayList jsonNamesList = new ArrayList();
                    for (Object annotation : annotations) {
                        if (annotation instanceof JsonNames)
                            jsonNamesList.add(annotation);
                    }

                    // Zero or several JsonNames annotations mean the element contributes no
                    // aliases.
                    JsonNames jsonNames = (JsonNames) (jsonNamesList.size() == 1 ? jsonNamesList.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String name : names) {
                                // Label used in the duplicate message: "enum value" for enum
                                // descriptors and "property" otherwise.
                                String kindLabel = StringUtils.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                if (!map.containsKey(name)) {
                                    map.put(name, index);
                                    continue;
                                }
                                // Duplicate alias. For example, if element 0 named a and element 2
                                // named b both list id, the message reads: The suggested name 'id'
                                // for property b is already one of the names for property a in,
                                // followed by the descriptor text.
                                StringBuilder builder = new StringBuilder("The suggested name '").append(name)
                                        .append("' for ").append(kindLabel).append(' ').append(descriptor.getElementName(index))
                                        .append(" is already one of the names for ").append(kindLabel).append(' ');
                                Object previous = map.get(name);
                                if (previous == null && !map.containsKey(name)) {
                                    throw new NoSuchElementException("Key " + name + " is missing in the map.");
                                }
                                String message = builder.append(descriptor.getElementName(((Number) previous).intValue()))
                                        .append(" in ").append(descriptor).toString();
                                // The message is wrapped by buildMessage and thrown, so no partial
                                // map is returned.
                                throw new SerializationException(DnsHostState.buildMessage(-1, message, null, null, null), null);
                            }
                        }
                    }
                }
                // A descriptor without aliases yields the shared EmptyMapHolder instance rather
                // than the empty LinkedHashMap. Otherwise the map keeps its insertion order,
                // element by element.
                return map.isEmpty() ? EmptyMapHolder.INSTANCE : map;
            case 5:
                VpnController vpnController = (VpnController) this.argument;
                SharedPreferences prefs = (SharedPreferences) this.target;
                SharedPreferences.Editor editor = prefs.edit();
                // The flag is saved before the permission request is made, so it is recorded
                // whatever the outcome of the request.
                editor.putBoolean("has_requested_notif_perms", true);
                editor.apply();
                vpnController.host.requestPermission("android.permission.POST_NOTIFICATIONS");
                return UnitValue.INSTANCE;
            case 6:
                ChangelogHost changelogHost = (ChangelogHost) this.target;
                AuthMode selectedMode = (AuthMode) this.argument;
                // Throws NullPointerException if activity is null before the mode changes.
                changelogHost.activity.getClass();
                DnsToggleState.setAuthMode(selectedMode);
                return UnitValue.INSTANCE;
            case 7:
                QsAuthActivity qsAuthActivity = (QsAuthActivity) this.target;
                String action = (String) this.argument;
                if (action.equals("com.pritalix.dnstoggle.ACTION_TOGGLE")) {
                    // The second argument is true when the current global private_dns_mode is
                    // anything other than hostname, including unset, and false when it is
                    // hostname.
                    DnsManager.setPrivateDnsMode(qsAuthActivity, !StringUtils.areEqual(Settings.Global.getString(qsAuthActivity.getContentResolver(), "private_dns_mode"), "hostname"), null, null, 28);
                } else {
                    if (action.equals("com.pritalix.dnstoggle.ACTION_SELECT_DNS")) {
                        Intent intent = new Intent(qsAuthActivity, DnsSelectionActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // From API 33 the component-name extra is read through IntentCompat; older
                        // versions use the untyped getParcelableExtra. In both cases the extra is
                        // copied only when present.
                        if (Build.VERSION.SDK_INT >= 33) {
                            ComponentName componentName = (ComponentName) IntentCompat.getComponentExtra(qsAuthActivity.getIntent());
                            if (componentName != null)
                                intent.putExtra("android.intent.extra.COMPONENT_NAME", componentName);
                        } else {
                            ComponentName componentName = (ComponentName) qsAuthActivity.getIntent().getParcelableExtra("android.intent.extra.COMPONENT_NAME");
                            if (componentName != null)
                                intent.putExtra("android.intent.extra.COMPONENT_NAME", componentName);
                        }
                        // The timestamp comes from elapsedRealtime, a monotonic clock that keeps
                        // counting during deep sleep, and is set before the selection activity
                        // starts.
                        BiometricPrompts.lastAuthTimestamp = SystemClock.elapsedRealtime();
                        qsAuthActivity.startActivity(intent);
                    }

                }
                // Every action, including an unrecognised one, ends by finishing the activity.
                qsAuthActivity.finish();
                return UnitValue.INSTANCE;
            default:
                ProfileRequest profileRequest = (ProfileRequest) this.target;
                String ssid = (String) this.argument;
                // These getClass calls throw NullPointerException for a null owner or ssid before
                // anything is removed.
                profileRequest.owner.getClass();
                ssid.getClass();
                DnsProfileStore.remove(ssid);
                return UnitValue.INSTANCE;
        }
    }
}
