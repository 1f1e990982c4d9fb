package unnamed;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.lifecycle.AndroidViewModel;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.data.Constants.AuthMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Each read-only field refers to the same LiveValue object as its mutable twin. Writers use the
 * mutable name.
 */
public final class DnsToggleState extends AndroidViewModel {
    public final IoContext dispatcher;
    public final LiveValue hostnames;
    public final LiveValue mutableHostnames;
    public final LiveValue currentHostname;
    public final LiveValue mutableCurrentHostname;
    public final LiveValue servers;
    public final LiveValue mutableServers;
    public final LiveValue loading;
    public final LiveValue mutableLoading;
    public final LiveValue hostnameInput;
    public final LiveValue mutableHostnameInput;
    public final LiveValue hostEntries;
    public final LiveValue mutableHostEntries;
    public final LiveValue authMode;
    public final LiveValue mutableAuthMode;
    public final LiveValue dnsMode;
    public final LiveValue mutableDnsMode;
    public final LiveValue provider;
    public final LiveValue mutableProvider;
    public final LiveValue useDoh;
    public final LiveValue mutableUseDoh;
    public final LiveValue status;
    public final LiveValue mutableStatus;
    public final LiveValue error;
    public final LiveValue mutableError;
    public final LiveValue message;
    public final LiveValue mutableMessage;
    public final LiveValue progress;
    public final LiveValue mutableProgress;
    public final LiveValue saving;
    public final LiveValue mutableSaving;
    public final LiveValue selected;
    public final LiveValue mutableSelected;
    public final LiveValue deleted;
    public final LiveValue mutableDeleted;
    public final LiveValue override;
    public final LiveValue mutableOverride;
    public final LiveValue lastUsed;
    public final LiveValue mutableLastUsed;
    public final LiveValue connected;
    public final LiveValue mutableConnected;
    public final LiveValue warning;
    public final LiveValue mutableWarning;
    public final LiveValue privacy;
    public final LiveValue mutablePrivacy;
    public final LiveValue version;
    public final LiveValue mutableVersion;
    public final LiveValue event;
    public final LiveValue mutableEvent;
    public final LiveValue vpnEnabled;
    public final LiveValue mutableVpnEnabled;
    public final DnsSettingsObserver dnsObserver;
    public boolean unlocked;
    private final Application application;
    public final Context context;
    /** Set when the last private DNS write from this screen failed for lack of permission. */
    public final AtomicBoolean securityError = new AtomicBoolean(false);
    // The names MainActivity and the controllers read; each is the same LiveValue as the field
    // noted beside it.
    public final LiveValue dnsHostname;           // currentHostname: system private_dns_specifier
    public final LiveValue selectedHostname;      // hostnameInput: hostname the switch turns on
    public final LiveValue dnsHostnames;          // hostEntries: saved hosts plus the unsaved one
    public final LiveValue privateDnsEnabled;     // loading: private_dns_mode is "hostname"
    public final LiveValue vpnServers;            // hostnames: the saved host list
    public final LiveValue ssidProfiles;          // servers: the Wi-Fi profiles
    public final LiveValue vpnOverrideDns;        // provider: VPN DNS host in hostname mode, else the mode
    public final LiveValue forceRestartVpn;       // useDoh: TRUE when the VPN DNS changed during an override
    public final LiveValue wifiSsid;              // status: the current Wi-Fi SSID
    public final LiveValue wifiSsidData;          // status
    public final LiveValue vpnErrors;             // error: vpn_hostname_removed_warning
    public final LiveValue showToast;             // message: show_toast_notification
    public final LiveValue watchdogDebounce;      // progress: connectivity_watchdog_debounce_seconds
    public final LiveValue autoSaveState;         // saving: pref_auto_save_state
    public final LiveValue autoSaveHost;          // selected: pref_auto_save_host
    public final LiveValue hideLauncherIcon;      // deleted: hide_launcher_icon
    public final LiveValue temporaryOverrideSsid; // override: active_ssid_override
    public final LiveValue defaultOffMode;        // lastUsed: default_off_mode
    public final LiveValue vpnActive;             // connected: is_in_vpn_override
    public final LiveValue dnsTestDisabled;       // warning: disable_dns_test
    public final LiveValue strictOffEnabled;      // privacy: enable_strict_off_option
    public final LiveValue watchdogTargets;       // version: connectivity_watchdog_probe_targets
    public final LiveValue watchdogEnabled;       // event: connectivity_watchdog_enabled
    public final LiveValue vpnOverrideActive;     // vpnEnabled: vpn_override_enabled
    // The VPN card reads these stores directly (current values).
    public final ObservableValue dnsEntries = WifiStateHolder.hostsState;
    /** DnsStateStore.hostStates: hostname to DnsReachability. */
    public final LiveValue hostStates = new LiveValue(java.util.Collections.emptyMap());
    public final ObservableValue privateDnsMode = (ObservableValue) PrefsUtil.dnsModeState;
    public final ObservableValue privateDnsHost = (ObservableValue) PrefsUtil.hostnameState;
    public final ObservableValue offOptionEnabled = AppSettings.strictOff;

    public DnsToggleState(Application application) {
        super(application);
        this.application = application;
        this.context = application;
        SchedulerContext scheduler = AppConstants.scheduler;
        this.dispatcher = IoContext.instance;
        this.mutableHostnames = new LiveValue();
        this.hostnames = this.mutableHostnames;
        this.mutableCurrentHostname = new LiveValue();
        this.currentHostname = this.mutableCurrentHostname;
        this.mutableServers = new LiveValue(ServerListDefaults.initial);
        this.servers = this.mutableServers;
        this.mutableLoading = new LiveValue(Boolean.FALSE);
        this.loading = this.mutableLoading;
        this.mutableHostnameInput = new LiveValue();
        this.hostnameInput = this.mutableHostnameInput;
        this.mutableHostEntries = new LiveValue();
        this.hostEntries = this.mutableHostEntries;
        this.mutableAuthMode = new LiveValue();
        this.authMode = this.mutableAuthMode;
        this.mutableDnsMode = new LiveValue();
        this.dnsMode = this.mutableDnsMode;
        this.mutableProvider = new LiveValue();
        this.provider = this.mutableProvider;
        this.mutableUseDoh = new LiveValue();
        this.useDoh = this.mutableUseDoh;
        this.mutableStatus = new LiveValue();
        this.status = this.mutableStatus;
        this.mutableError = new LiveValue();
        this.error = this.mutableError;
        this.mutableMessage = new LiveValue();
        this.message = this.mutableMessage;
        this.mutableProgress = new LiveValue();
        this.progress = this.mutableProgress;
        this.mutableSaving = new LiveValue();
        this.saving = this.mutableSaving;
        this.mutableSelected = new LiveValue();
        this.selected = this.mutableSelected;
        this.mutableDeleted = new LiveValue();
        this.deleted = this.mutableDeleted;
        this.mutableOverride = new LiveValue();
        this.override = this.mutableOverride;
        this.mutableLastUsed = new LiveValue();
        this.lastUsed = this.mutableLastUsed;
        this.mutableConnected = new LiveValue();
        this.connected = this.mutableConnected;
        this.mutableWarning = new LiveValue();
        this.warning = this.mutableWarning;
        this.mutablePrivacy = new LiveValue();
        this.privacy = this.mutablePrivacy;
        this.mutableVersion = new LiveValue();
        this.version = this.mutableVersion;
        this.mutableEvent = new LiveValue(null);
        this.event = this.mutableEvent;
        this.mutableVpnEnabled = new LiveValue(Boolean.FALSE);
        this.vpnEnabled = this.mutableVpnEnabled;
        this.dnsHostname = this.mutableCurrentHostname;
        this.selectedHostname = this.mutableHostnameInput;
        this.dnsHostnames = this.mutableHostEntries;
        this.privateDnsEnabled = this.mutableLoading;
        this.vpnServers = this.mutableHostnames;
        this.ssidProfiles = this.mutableServers;
        this.vpnOverrideDns = this.mutableProvider;
        this.forceRestartVpn = this.mutableUseDoh;
        this.wifiSsid = this.mutableStatus;
        this.wifiSsidData = this.mutableStatus;
        this.vpnErrors = this.mutableError;
        this.showToast = this.mutableMessage;
        this.watchdogDebounce = this.mutableProgress;
        this.autoSaveState = this.mutableSaving;
        this.autoSaveHost = this.mutableSelected;
        this.hideLauncherIcon = this.mutableDeleted;
        this.temporaryOverrideSsid = this.mutableOverride;
        this.defaultOffMode = this.mutableLastUsed;
        this.vpnActive = this.mutableConnected;
        this.dnsTestDisabled = this.mutableWarning;
        this.strictOffEnabled = this.mutablePrivacy;
        this.watchdogTargets = this.mutableVersion;
        this.watchdogEnabled = this.mutableEvent;
        this.vpnOverrideActive = this.mutableVpnEnabled;
        // A main-looper Handler makes the settings observer's onChange run on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        this.dnsObserver = new DnsSettingsObserver(this, handler, (byte) 0);
        launchLoad();
        // The byte picks which body each lambda runs. Ids 0 to 20 start here in the listed order,
        // and 21 is used only by launchLoad.
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 10), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 13), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 14), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 15), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 16), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 17), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 18), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 19), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 20), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 0), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 1), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 2), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 3), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 4), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 5), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 6), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 7), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 8), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 9), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 11), 3);
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), null, new DnsModeSuspendLambda(this, null, (byte) 12), 3);
        ContentResolver contentResolver = this.application.getContentResolver();
        // One observer covers both private DNS keys. The single unregister in onCleared removes it
        // from every URI it was registered for.
        contentResolver.registerContentObserver(Settings.Global.getUriFor("private_dns_mode"), false, this.dnsObserver);
        contentResolver.registerContentObserver(Settings.Global.getUriFor("private_dns_specifier"), false, this.dnsObserver);
    }

    @Override
    public final void onCleared() {
        this.application.getContentResolver().unregisterContentObserver(this.dnsObserver);
    }

    /**
     * Prefers the stored hostname when it decodes to a HostnameDns with non-empty text. Otherwise
     * it falls back to the system private_dns_specifier, which may be null.
     */
    public final String getLastUsedHostname() {
        String str = null;
        DnsToggleApplication dnsToggleApplication = (DnsToggleApplication) this.application;
        SharedPreferences encryptedPrefs = dnsToggleApplication.getEncryptedPrefs();
        String string = encryptedPrefs.getString("last_used_hostname", null);
        if (string != null) {
            DnsHostState state = ContextHolder.instance.decode(string);
            if (state instanceof HostnameDns) {
                str = ((HostnameDns) state).hostname;
            }
        }
        if (str == null || str.length() == 0) {
            return Settings.Global.getString(dnsToggleApplication.getContentResolver(), "private_dns_specifier");
        }
        return str;
    }

    /**
     * Does nothing while the saved host list is null. Otherwise it publishes a copy of the list
     * and starts a check for every valid hostname in it.
     */
    public final void updateHostEntries() {
        List list = (List) ((MutableValueFlow) WifiStateHolder.hosts.source).getValue();
        if (list != null) {
            String str = (String) this.mutableCurrentHostname.getValue();
            String str2 = (String) this.mutableDnsMode.getValue();
            ArrayList arrayList = new ArrayList(list);
            // A current hostname missing from the saved list is shown first as an unsaved entry.
            // It is labelled active only when the mode value equals "hostname".
            if (str != null && str.length() != 0) {
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (RuntimeHelpers.areEqual(((HostnameEntry) it.next()).hostname, str)) {
                            break;
                        }
                    } else {
                        String string = RuntimeHelpers.areEqual(str2, "hostname")
                                ? this.application.getString(com.pritalix.dnstoggle.R.string.unsaved_active_label)
                                : this.application.getString(com.pritalix.dnstoggle.R.string.unsaved_inactive_label);
                        arrayList.add(0, new HostnameEntry(str, string, true));
                        break;
                    }
                }
            }
            this.mutableHostEntries.setValue(arrayList);
            // Read once, so every host in this pass is checked with the same setting.
            boolean booleanValue = ((Boolean) ((MutableValueFlow) AppSettings.disableDnsTest).getValue()).booleanValue();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                String hostname = ((HostnameEntry) it2.next()).hostname;
                // Only syntactically valid hostnames of at most 253 characters are checked
                Pattern pattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
                // For example, "dns.example.net" passes, while "-a.net", "a..net" and "" fail.
                // Only the total length is capped, not each label.
                if (hostname.length() <= 253 && pattern.matcher(hostname).matches()) {
                    DnsStateStore.checkHost(hostname, booleanValue);
                }
            }
        }
    }

    public final void launchLoad() {
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), this.dispatcher, new DnsModeSuspendLambda(this, null, (byte) 21), 2);
    }

    /**
     * Bit 2 of the mask means str was not passed, so it becomes null; z is always used as given.
     */
    public static void syncDnsMode$default(DnsToggleState dnsToggleState, boolean z, String str, int i) {
        if ((i & 2) != 0) {
            str = null;
        }
        dnsToggleState.getClass();
        CoroutineLauncher.launch(DnsHostState.scopeOf(dnsToggleState), dnsToggleState.dispatcher, new DnsToggleTask(dnsToggleState, z, str, null, (byte) 1), 2);
    }

    /**
     * Stores the enum name, so renaming a constant leaves earlier stored values unmatched.
     */
    public static void setAuthMode(AuthMode authMode) {
        SharedPreferences sharedPreferences = AppSettings.sharedPreferences;
        if (sharedPreferences == null) {
            RuntimeHelpers.throwUninitialized("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.getClass();
        editor.putString("pref_auth_mode", authMode.name());
        editor.apply();
    }

    /**
     * Compare-and-set retry loop. A null list counts as empty. An entry with the same hostname is
     * replaced in place and keeps its position, and a new one is put first.
     */
    public static void addHostname(String str, String str2) {
        MutableValueFlow mutableStateFlow = WifiStateHolder.hostsState;
        Object d;
        ArrayList list;
        do {
            d = mutableStateFlow.getValue();
            List singletonList = (List) d;
            if (singletonList == null) {
                singletonList = EmptyListHolder.instance;
            }
            int i3 = 0;
            HostnameEntry hostnameEntry = new HostnameEntry(str, str2, false);
            Iterator it = singletonList.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                if (RuntimeHelpers.areEqual(((HostnameEntry) it.next()).hostname, str)) {
                    break;
                }
                i++;
            }
            if (i != -1) {
                list = new ArrayList(CollectionHelpers.sizeOrDefault(singletonList, 10));
                for (Object obj : singletonList) {
                    int i4 = i3 + 1;
                    // The index only goes negative after int overflow, which throws.
                    if (i3 < 0) {
                        ListHelpers.throwIndexOverflow();
                        throw null;
                    }
                    HostnameEntry hostnameEntry2 = (HostnameEntry) obj;
                    if (i3 == i) {
                        hostnameEntry2 = hostnameEntry;
                    }
                    list.add(hostnameEntry2);
                    i3 = i4;
                }
            } else {
                Collection collection = CoroutineLauncher.listOf(hostnameEntry);
                int size = collection.size();
                list = new ArrayList(singletonList.size() + size);
                list.addAll(collection);
                list.addAll(singletonList);
            }
            // Runs on every attempt, including one whose compare-and-set then fails and retries.
            WifiStateHolder.saveHosts(list);
        } while (!mutableStateFlow.compareAndSet(d, list));
        // The host check runs once, after the new list is committed, and only for syntactically
        // valid names.
        Pattern pattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
        if (str.length() <= 253 && pattern.matcher(str).matches()) {
            IoContext storeDispatcher = DnsStateStore.dispatcher;
            DnsStateStore.checkHost(str, (Boolean) ((MutableValueFlow) AppSettings.disableDnsTest).getValue());
        }
    }

    /** Re-reads the private DNS settings; the stores and settings update themselves. */
    public final void refresh() {
        launchLoad();
    }

    /** A write from this screen succeeded: re-read the settings at once. */
    public final void onDnsApplied() {
        launchLoad();
    }

    /** The private DNS settings as read by launchLoad, on the main thread. */
    public final void applyPrivateDns(String mode, String specifier) {
        this.mutableDnsMode.setValue(mode);
        this.mutableLoading.setValue(Boolean.valueOf("hostname".equals(mode)));
        this.mutableCurrentHostname.setValue(specifier);
        this.mutableHostnameInput.setValue(getLastUsedHostname());
        updateHostEntries();
    }

    /** Publishes one collected store or setting value (see DnsModeSuspendLambda for the sources). */
    public final void publish(int index, Object value) {
        switch (index) {
            case 0: this.mutableServers.setValue(value); break;
            case 1: this.mutableVpnEnabled.setValue(value); break;
            case 2: this.mutableSaving.setValue(value); break;
            case 3: this.mutableLastUsed.setValue(value); break;
            case 4: this.mutableProgress.setValue(value); break;
            case 5: this.mutableError.setValue(value); break;
            case 6: this.mutableAuthMode.setValue(value); break;
            case 7: this.mutableDeleted.setValue(value); break;
            case 8: this.mutableMessage.setValue(value); break;
            // vpn_dns_mode (9) or vpn_dns_hostname (10) changed.
            case 9:
            case 10:
                String vpnMode = PrefsUtil.dnsModeState.getValue() == null ? null : PrefsUtil.dnsModeState.getValue().toString();
                Object vpnHost = PrefsUtil.hostnameState.getValue();
                this.mutableProvider.setValue("hostname".equals(vpnMode) && vpnHost != null ? vpnHost : vpnMode);
                if (Boolean.TRUE.equals(AppSettings.inVpnOverride.getValue())) {
                    this.mutableUseDoh.setValue(Boolean.TRUE);
                }
                break;
            case 11:
                this.mutableHostnames.setValue(value);
                updateHostEntries();
                break;
            case 12: this.mutableOverride.setValue(value); break;
            // The network changed: the SSID is read again the way MainActivity reads it.
            case 13: this.mutableStatus.setValue(DnsManager.getCurrentWifiSsid(this.context)); break;
            case 14: this.mutableSelected.setValue(value); break;
            case 15: this.mutableVersion.setValue(value); break;
            case 16: this.mutableConnected.setValue(value); break;
            case 17: this.mutablePrivacy.setValue(value); break;
            case 18:
                this.mutableWarning.setValue(value);
                updateHostEntries();
                break;
            case 19: this.mutableEvent.setValue(value); break;
            default: this.hostStates.setValue(value); break;
        }
    }
}
