package unnamed;

import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Runs one of several small actions chosen by the run tag; target and argument are cast to
 * whatever that case expects, so a mismatched pair fails with a ClassCastException.
 */
public final class DispatchTask implements Function0<Object> {
    public final byte run;
    public final Object target;
    public final Object argument;

    /**
     * Always builds the config-import action (tag 1), with the JSON text as argument.
     */
    public DispatchTask(String arg1, BackupController arg2) {
        this.run = 1;
        this.argument = arg1;
        this.target = arg2;
    }

    public DispatchTask(Object part0, Object part1, byte i) {
        this.run = i;
        this.target = part0;
        this.argument = part1;
    }

    @Override
    public final Object invoke() {
        int i = this.run;
        boolean z = true;
        switch (i) {
            // Deletes the export document and swallows any failure, logging it, so the caller
            // always gets the unit result.
            case 0:
                BackupController activityHolder = (BackupController) this.target;
                Uri uri = (Uri) this.argument;
                try {
                    DocumentsContract.deleteDocument(((MainActivity) activityHolder.activity).getContentResolver(), uri);
                } catch (Exception e) {
                    Log.e("BackupController", "Failed to delete empty export file", e);
                }
                return UnitValue.INSTANCE;
            // Imports a JSON config; any exception while decoding or applying it shows the failure
            // toast and skips the state refresh.
            case 1:
                BackupController activityHolder2 = (BackupController) this.target;
                String str = (String) this.argument;
                Json dnsSettingsStore = WifiPrefsHolder.json;
                MainActivity mainActivity = (MainActivity) activityHolder2.activity;
                try {
                    Json json = WifiPrefsHolder.json;
                    ExportConfig.Companion companion = ExportConfig.Companion;
                    SerializersModule serializersModule = json.getSerializersModule();
                    ExportConfig configJson = (ExportConfig) json.decodeFromString((DeserializationStrategy) companion.serializer(), str);
                    Context context = WifiPrefsHolder.context;
                    if (context != null) {
                        // Mode type 4 is UI_MODE_TYPE_TELEVISION.
                        Object systemService = context.getSystemService("uimode");
                        // The launcher icon is never hidden on TV devices
                        if (((UiModeManager) systemService).getCurrentModeType() == 4 || !configJson.hideLauncherIcon) {
                            z = false;
                        }
                        Collection collection = configJson.hosts;
                        boolean z2 = configJson.vpnOverride;
                        List list = configJson.profiles;
                        boolean z3 = configJson.strictOff;
                        // An empty host list leaves the stored hosts untouched rather than
                        // clearing them.
                        if ((!collection.isEmpty())) {
                            Iterable iterable = configJson.hosts;
                            ArrayList arrayList = new ArrayList();
                            for (Object obj : iterable) {
                                String str2 = ((HostnameEntry) obj).hostname;
                                Pattern compile = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
                                // Hosts longer than 253 characters or not matching the
                                // dot-separated label pattern are dropped silently, so an import
                                // may keep fewer hosts than it listed.
                                if (str2.length() <= 253 && compile.matcher(str2).matches()) {
                                    arrayList.add(obj);
                                }
                            }

                            WifiStateHolder.hostsFlow.updateState(null, arrayList);
                            WifiStateHolder.saveHosts(arrayList);
                        }
                        // As with hosts, an empty profile list keeps the existing profiles.
                        if ((!list.isEmpty())) {
                            DnsProfileStore.profilesFlow.updateState(null, list);
                            DnsProfileStore.saveProfiles(list);
                        }
                        SharedPreferences sharedPreferences = AppSettings.sharedPreferences;
                        if (sharedPreferences == null) {
                            StringUtils.throwUninitialized("sharedPreferences");
                            throw null;
                        }
                        // A missing or unrecognised stored mode counts as NONE, the weakest level
                        // when comparing ordinals below.
                        String itemText = sharedPreferences.getString("pref_auth_mode", AuthMode.NONE.name());
                        if (itemText == null) {
                            itemText = AuthMode.NONE.name();
                        }
                        AuthMode storedMode;
                        try {
                            storedMode = AuthMode.valueOf(itemText);
                        } catch (Exception e2) {
                            storedMode = AuthMode.NONE;
                        }
                        AuthMode authMode = configJson.authMode;
                        SharedPreferences sharedPreferences2 = WifiPrefsHolder.sharedPreferences;
                        if (sharedPreferences2 != null) {
                            SharedPreferences.Editor edit = sharedPreferences2.edit();
                            edit.putBoolean("pref_auto_save_state", configJson.autoSaveState);
                            edit.putBoolean("pref_auto_save_host", configJson.autoSaveHost);
                            edit.putBoolean("vpn_override_enabled", z2);
                            edit.putBoolean("hide_launcher_icon", z);
                            edit.putBoolean("disable_dns_test", configJson.disableDnsTest);
                            edit.putBoolean("show_toast_notification", configJson.showToast);
                            edit.putBoolean("enable_strict_off_option", z3);
                            edit.putString("default_off_mode", configJson.defaultOffMode);
                            // An import may only make the auth mode stricter
                            if (authMode.ordinal() > storedMode.ordinal()) {
                                edit.putString("pref_auth_mode", authMode.name());
                            }
                            edit.putBoolean("connectivity_watchdog_enabled", configJson.watchdogEnabled);
                            edit.putInt("connectivity_watchdog_debounce_seconds", configJson.watchdogDebounceSeconds);
                            edit.putString("connectivity_watchdog_probe_targets", configJson.watchdogProbeTargets);
                            edit.apply();
                            PrefsUtil.setVpnOverride(z2);
                            String str3 = configJson.hostname;
                            String str4 = configJson.privateDnsMode;
                            // When the strict-off option is disabled, an imported "off" mode falls
                            // back to "opportunistic".
                            if (!z3 && StringUtils.areEqual(str4, "off")) {
                                str4 = "opportunistic";
                            }
                            // Hostname mode needs a non-null hostname that passes the same check
                            // as hosts; otherwise it falls back to opportunistic with no hostname.
                            if (StringUtils.areEqual(str4, "hostname")) {
                                if (str3 != null) {
                                    Pattern compile2 = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
                                    if (str3.length() <= 253 && compile2.matcher(str3).matches()) {
                                        PrefsUtil.setPrivateDns(str4, str3);
                                    } else {
                                        PrefsUtil.setPrivateDns("opportunistic", null);
                                    }
                                } else {
                                    PrefsUtil.setPrivateDns("opportunistic", null);
                                }
                            } else {
                                PrefsUtil.setPrivateDns(str4, null);
                            }
                            // Runs only when strict off is disabled, after the private DNS mode
                            // has been written.
                            if (!z3) {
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
                } catch (Exception e3) {
                    Log.e("DnsSettingsRepository", "Failed to import config", e3);
                    Toast.makeText(mainActivity, R.string.import_failed, 0).show();
                    return UnitValue.INSTANCE;
                }
                ((DnsToggleState) activityHolder2.state).refresh();
                Toast.makeText(mainActivity, R.string.import_success, 0).show();
                return UnitValue.INSTANCE;
            // Sets private DNS to the given hostname; 56 is the defaults bitmask passed to the
            // generated helper.
            case 2:
                DnsSelectionActivity dnsSelectionActivity = (DnsSelectionActivity) this.target;
                String str5 = (String) this.argument;
                int i3 = DnsSelectionActivity.DEFAULT_FLAG;
                DnsManager.setPrivateDnsMode$default(dnsSelectionActivity, true, str5, null, 56);
                return UnitValue.INSTANCE;
            case 3:
                DnsSelectionActivity dnsSelectionActivity2 = (DnsSelectionActivity) this.target;
                LinearLayout linearLayout = (LinearLayout) this.argument;
                DnsSelectionActivity.selectWithAuth(0, new SelectAuthAction(dnsSelectionActivity2, (byte) 0), linearLayout, dnsSelectionActivity2);
                return UnitValue.INSTANCE;
            // Builds a map from each alternative name to its element index; an element counts only
            // if it has exactly one NameAlias annotation.
            case 4:
                SerialDescriptor descriptorHolder = (SerialDescriptor) this.target;
                Json codec = (Json) this.argument;
                Map map = new LinkedHashMap<>();
                DnsHostState.initialize(codec, descriptorHolder);
                int count = descriptorHolder.getElementsCount();
                // Maps every alternative name to its element index and rejects duplicates
                for (int index = 0; index < count; index++) {
                    Iterable annotations = descriptorHolder.getElementAnnotations(index);
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : annotations) {
                        if (obj2 instanceof JsonNames)
                            arrayList2.add(obj2);
                    }

                    // Zero or several NameAlias annotations mean the element contributes no
                    // aliases.
                    JsonNames nameAlias = (JsonNames) (arrayList2.size() == 1 ? arrayList2.get(0) : null);
                    if (nameAlias != null) {
                        String[] names = nameAlias.names();
                        if (names != null) {
                            for (String name : names) {
                                String kindLabel = StringUtils.areEqual(descriptorHolder.getKind(), SerialKind.ENUM.INSTANCE) ? "enum value" : "property";
                                // The first element to claim a name keeps it; any later element
                                // using that name throws with both element names in the message.
                                if (!map.containsKey(name)) {
                                    map.put(name, index);
                                    continue;
                                }
                                StringBuilder builder = new StringBuilder("The suggested name '").append(name)
                                        .append("' for ").append(kindLabel).append(' ').append(descriptorHolder.getElementName(index))
                                        .append(" is already one of the names for ").append(kindLabel).append(' ');
                                Object previous = map.get(name);
                                if (previous == null && !map.containsKey(name)) {
                                    throw new NoSuchElementException("Key " + name + " is missing in the map.");
                                }
                                String message = builder.append(descriptorHolder.getElementName(((Number) previous).intValue()))
                                        .append(" in ").append(descriptorHolder).toString();
                                throw new SerializationException(DnsHostState.buildMessage(-1, message, null, null, null), null);
                            }
                        }
                    }
                }
                // An empty result is replaced by the shared empty-map instance.
                return map.isEmpty() ? EmptyMapHolder.INSTANCE : map;
            // Records that permission was asked for before sending the request, so the flag is set
            // even if the dialog is dismissed.
            case 5:
                VpnController notificationPermission = (VpnController) this.argument;
                SharedPreferences sharedPreferences3 = (SharedPreferences) this.target;
                SharedPreferences.Editor edit2 = sharedPreferences3.edit();
                edit2.putBoolean("has_requested_notif_perms", true);
                edit2.apply();
                notificationPermission.host.requestPermission("android.permission.POST_NOTIFICATIONS");
                return UnitValue.INSTANCE;
            case 6:
                ChangelogHost authModeHolder = (ChangelogHost) this.target;
                AuthMode selectedMode = (AuthMode) this.argument;
                // Throws NullPointerException if activity is null before the mode changes.
                authModeHolder.activity.getClass();
                DnsToggleState.setAuthMode(selectedMode);
                return UnitValue.INSTANCE;
            case 7:
                QsAuthActivity qsAuthActivity = (QsAuthActivity) this.target;
                String str7 = (String) this.argument;
                // Toggle turns hostname mode off when it is active and on otherwise.
                if (str7.equals("com.pritalix.dnstoggle.ACTION_TOGGLE")) {
                    DnsManager.setPrivateDnsMode$default(qsAuthActivity, !StringUtils.areEqual(Settings.Global.getString(qsAuthActivity.getContentResolver(), "private_dns_mode"), "hostname"), null, null, 28);
                } else {
                    if (str7.equals("com.pritalix.dnstoggle.ACTION_SELECT_DNS")) {
                        Intent intent = new Intent(qsAuthActivity, DnsSelectionActivity.class);
                        // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK.
                        intent.setFlags(335544320);
                        // From API 33 the typed getParcelableExtra is used through a helper; older
                        // releases use the untyped call.
                        if (Build.VERSION.SDK_INT >= 33) {
                            ComponentName componentName = (ComponentName) IntentCompat.getComponentExtra(qsAuthActivity.getIntent());
                            if (componentName != null)
                                intent.putExtra("android.intent.extra.COMPONENT_NAME", componentName);
                        } else {
                            ComponentName componentName2 = (ComponentName) qsAuthActivity.getIntent().getParcelableExtra("android.intent.extra.COMPONENT_NAME");
                            if (componentName2 != null)
                                intent.putExtra("android.intent.extra.COMPONENT_NAME", componentName2);
                        }
                        // Records the launch time before starting the activity so the biometric
                        // prompt code can see the recent launch.
                        BiometricPrompts.lastAuthTimestamp = SystemClock.elapsedRealtime();
                        qsAuthActivity.startActivity(intent);
                    }

                }
                // Finishes for every action string, including unrecognised ones.
                qsAuthActivity.finish();
                return UnitValue.INSTANCE;
            default:
                ProfileRequest profileRequest = (ProfileRequest) this.target;
                String str8 = (String) this.argument;
                profileRequest.owner.getClass();
                // Both getClass calls throw NullPointerException on null before selecting.
                str8.getClass();
                DnsProfileStore.remove(str8);
                return UnitValue.INSTANCE;
        }
    }
}
