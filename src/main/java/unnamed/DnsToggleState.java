/*
 * View-model state for the private DNS toggle. It mirrors the system private DNS settings, the
 * saved host list and many app preferences into LiveValues, and writes host and auth-mode changes
 * back. The constructor registers a settings observer on the main thread, starts launchLoad, and
 * starts 21 collector coroutines whose values reach the screen through publish by index. Most
 * fields come as a mutable LiveValue plus read aliases of the same object under other names.
 * updateHostEntries rebuilds the displayed host list and runs reachability checks whenever its
 * inputs change.
 */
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

public final class DnsToggleState extends AndroidViewModel {
    /**
     * This IO dispatcher is used by launchLoad and syncDnsMode; the 21 collectors launched in the
     * constructor pass null instead.
     */
    public final IoContext dispatcher;
    public final LiveValue hostnames;
    public final LiveValue mutableHostnames;
    public final LiveValue currentHostname;
    public final LiveValue mutableCurrentHostname;
    public final LiveValue servers;
    public final LiveValue mutableSsidProfiles;
    public final LiveValue loading;
    public final LiveValue mutablePrivateDnsEnabled;
    public final LiveValue hostnameInput;
    public final LiveValue mutableSelectedHostname;
    public final LiveValue hostEntries;
    public final LiveValue mutableHostEntries;
    public final LiveValue authMode;
    public final LiveValue mutableAuthMode;
    public final LiveValue dnsMode;
    public final LiveValue mutableDnsMode;
    public final LiveValue provider;
    public final LiveValue mutableVpnOverrideDns;
    public final LiveValue useDoh;
    public final LiveValue mutableForceRestartVpn;
    public final LiveValue status;
    public final LiveValue mutableWifiSsid;
    public final LiveValue error;
    public final LiveValue mutableVpnErrors;
    public final LiveValue message;
    public final LiveValue mutableShowToast;
    public final LiveValue progress;
    public final LiveValue mutableWatchdogDebounce;
    public final LiveValue saving;
    public final LiveValue mutableAutoSaveState;
    public final LiveValue selected;
    public final LiveValue mutableAutoSaveHost;
    public final LiveValue deleted;
    public final LiveValue mutableHideLauncherIcon;
    public final LiveValue override;
    public final LiveValue mutableTemporaryOverrideSsid;
    public final LiveValue lastUsed;
    public final LiveValue mutableDefaultOffMode;
    public final LiveValue connected;
    public final LiveValue mutableVpnActive;
    public final LiveValue warning;
    public final LiveValue mutableDnsTestDisabled;
    public final LiveValue privacy;
    public final LiveValue mutableStrictOffEnabled;
    public final LiveValue version;
    public final LiveValue mutableWatchdogTargets;
    public final LiveValue event;
    public final LiveValue mutableWatchdogEnabled;
    public final LiveValue vpnEnabled;
    public final LiveValue mutableVpnOverrideActive;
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
        this.dispatcher = IoContext.instance;
        // Each mutable LiveValue gets its read alias right after creation. Both names refer to one
        // object, so a setValue through either is seen by observers of both.
        this.mutableHostnames = new LiveValue();
        this.hostnames = this.mutableHostnames;
        this.mutableCurrentHostname = new LiveValue();
        this.currentHostname = this.mutableCurrentHostname;
        // The profile list starts from ServerListDefaults.initial and the two boolean flags start
        // FALSE. The rest use the no-argument constructor, except the watchdog flag, which is
        // given null explicitly.
        this.mutableSsidProfiles = new LiveValue(ServerListDefaults.initial);
        this.servers = this.mutableSsidProfiles;
        this.mutablePrivateDnsEnabled = new LiveValue(Boolean.FALSE);
        this.loading = this.mutablePrivateDnsEnabled;
        this.mutableSelectedHostname = new LiveValue();
        this.hostnameInput = this.mutableSelectedHostname;
        this.mutableHostEntries = new LiveValue();
        this.hostEntries = this.mutableHostEntries;
        this.mutableAuthMode = new LiveValue();
        this.authMode = this.mutableAuthMode;
        this.mutableDnsMode = new LiveValue();
        this.dnsMode = this.mutableDnsMode;
        this.mutableVpnOverrideDns = new LiveValue();
        this.provider = this.mutableVpnOverrideDns;
        this.mutableForceRestartVpn = new LiveValue();
        this.useDoh = this.mutableForceRestartVpn;
        this.mutableWifiSsid = new LiveValue();
        this.status = this.mutableWifiSsid;
        this.mutableVpnErrors = new LiveValue();
        this.error = this.mutableVpnErrors;
        this.mutableShowToast = new LiveValue();
        this.message = this.mutableShowToast;
        this.mutableWatchdogDebounce = new LiveValue();
        this.progress = this.mutableWatchdogDebounce;
        this.mutableAutoSaveState = new LiveValue();
        this.saving = this.mutableAutoSaveState;
        this.mutableAutoSaveHost = new LiveValue();
        this.selected = this.mutableAutoSaveHost;
        this.mutableHideLauncherIcon = new LiveValue();
        this.deleted = this.mutableHideLauncherIcon;
        this.mutableTemporaryOverrideSsid = new LiveValue();
        this.override = this.mutableTemporaryOverrideSsid;
        this.mutableDefaultOffMode = new LiveValue();
        this.lastUsed = this.mutableDefaultOffMode;
        this.mutableVpnActive = new LiveValue();
        this.connected = this.mutableVpnActive;
        this.mutableDnsTestDisabled = new LiveValue();
        this.warning = this.mutableDnsTestDisabled;
        this.mutableStrictOffEnabled = new LiveValue();
        this.privacy = this.mutableStrictOffEnabled;
        this.mutableWatchdogTargets = new LiveValue();
        this.version = this.mutableWatchdogTargets;
        this.mutableWatchdogEnabled = new LiveValue(null);
        this.event = this.mutableWatchdogEnabled;
        this.mutableVpnOverrideActive = new LiveValue(Boolean.FALSE);
        this.vpnEnabled = this.mutableVpnOverrideActive;
        // These names are set only after every mutable LiveValue exists; assigning them earlier
        // would copy null into these final fields.
        this.dnsHostname = this.mutableCurrentHostname;
        this.selectedHostname = this.mutableSelectedHostname;
        this.dnsHostnames = this.mutableHostEntries;
        this.privateDnsEnabled = this.mutablePrivateDnsEnabled;
        this.vpnServers = this.mutableHostnames;
        this.ssidProfiles = this.mutableSsidProfiles;
        this.vpnOverrideDns = this.mutableVpnOverrideDns;
        this.forceRestartVpn = this.mutableForceRestartVpn;
        this.wifiSsid = this.mutableWifiSsid;
        this.wifiSsidData = this.mutableWifiSsid;
        this.vpnErrors = this.mutableVpnErrors;
        this.showToast = this.mutableShowToast;
        this.watchdogDebounce = this.mutableWatchdogDebounce;
        this.autoSaveState = this.mutableAutoSaveState;
        this.autoSaveHost = this.mutableAutoSaveHost;
        this.hideLauncherIcon = this.mutableHideLauncherIcon;
        this.temporaryOverrideSsid = this.mutableTemporaryOverrideSsid;
        this.defaultOffMode = this.mutableDefaultOffMode;
        this.vpnActive = this.mutableVpnActive;
        this.dnsTestDisabled = this.mutableDnsTestDisabled;
        this.strictOffEnabled = this.mutableStrictOffEnabled;
        this.watchdogTargets = this.mutableWatchdogTargets;
        this.watchdogEnabled = this.mutableWatchdogEnabled;
        this.vpnOverrideActive = this.mutableVpnOverrideActive;
        // A Handler on the main looper makes the observer's change callbacks arrive on the main
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        this.dnsObserver = new DnsSettingsObserver(this, handler, (byte) 0);
        // The first settings read starts before the collectors. It runs on the IO dispatcher,
        // while each collector passes no dispatcher.
        launchLoad();
        // Starts one DnsModeSuspendLambda for each kind from 0 to 20, twenty-one in all; kind 21
        // is the one launchLoad uses.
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
        // Both settings share one observer, registered without descendants, so a change to either
        // key reaches dnsObserver.
        ContentResolver contentResolver = this.application.getContentResolver();
        contentResolver.registerContentObserver(Settings.Global.getUriFor("private_dns_mode"), false, this.dnsObserver);
        contentResolver.registerContentObserver(Settings.Global.getUriFor("private_dns_specifier"), false, this.dnsObserver);
    }

    @Override
    public final void onCleared() {
        // One call removes the observer for both settings URIs it was registered under.
        this.application.getContentResolver().unregisterContentObserver(this.dnsObserver);
    }

    /**
     * Prefers the hostname saved as last_used_hostname in the encrypted prefs, decoded through
     * ContextHolder and kept only when it decodes to a HostnameDns. A missing key, another decoded
     * type or an empty hostname falls back to the system private_dns_specifier, which may itself
     * be null. For example, a stored entry that decodes to a HostnameDns with an empty name
     * returns the system specifier.
     */
    public final String getLastUsedHostname() {
        String hostname = null;
        // Requires the Application to be a DnsToggleApplication; any other type throws
        // ClassCastException here.
        DnsToggleApplication app = (DnsToggleApplication) this.application;
        SharedPreferences encryptedPrefs = app.getEncryptedPrefs();
        String stored = encryptedPrefs.getString("last_used_hostname", null);
        if (stored != null) {
            DnsHostState state = ContextHolder.instance.decode(stored);
            if (state instanceof HostnameDns) {
                hostname = ((HostnameDns) state).hostname;
            }
        }
        if (hostname == null || hostname.length() == 0) {
            return Settings.Global.getString(app.getContentResolver(), "private_dns_specifier");
        }
        return hostname;
    }

    /**
     * Rebuilds the displayed host list from the saved hosts and the system specifier, then starts
     * a reachability check for each listed hostname that is well formed. Does nothing while the
     * saved host list has no value yet.
     */
    public final void updateHostEntries() {
        List savedHosts = WifiStateHolder.hosts.source.getValue();
        if (savedHosts != null) {
            String specifier = (String) this.mutableCurrentHostname.getValue();
            String mode = (String) this.mutableDnsMode.getValue();
            ArrayList entries = new ArrayList(savedHosts);
            // A specifier that is not among the saved hosts is added at the front as an unsaved
            // entry, whose label says whether hostname mode is on. For saved hosts a and b and
            // specifier c in hostname mode, the list becomes c (unsaved, active label), a, b; with
            // specifier a it stays a, b.
            if (specifier != null && specifier.length() != 0) {
                Iterator it = savedHosts.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (RuntimeHelpers.areEqual(((HostnameEntry) it.next()).hostname, specifier)) {
                            break;
                        }
                    } else {
                        String label = RuntimeHelpers.areEqual(mode, "hostname")
                                ? this.application.getString(com.pritalix.dnstoggle.R.string.unsaved_active_label)
                                : this.application.getString(com.pritalix.dnstoggle.R.string.unsaved_inactive_label);
                        entries.add(0, new HostnameEntry(specifier, label, true));
                        break;
                    }
                }
            }
            this.mutableHostEntries.setValue(entries);
            // Read once, so every check in this pass uses the same disable flag.
            boolean testDisabled = AppSettings.disableDnsTest.getValue().booleanValue();
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                String hostname = ((HostnameEntry) entryIterator.next()).hostname;
                // Only syntactically valid hostnames of at most 253 characters are checked
                Pattern pattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
                // The pattern accepts dot-separated labels of letters, digits and inner hyphens. A
                // label that starts or ends with a hyphen, an empty label or a trailing dot fails
                // it, for example a- or a..b.
                if (hostname.length() <= 253 && pattern.matcher(hostname).matches()) {
                    DnsStateStore.checkHost(hostname, testDisabled);
                }
            }
        }
    }

    /**
     * Starts the settings read (kind 21) in this object's scope on the IO dispatcher; repeated
     * calls start separate coroutines.
     */
    public final void launchLoad() {
        CoroutineLauncher.launch(DnsHostState.scopeOf(this), this.dispatcher, new DnsModeSuspendLambda(this, null, (byte) 21), 2);
    }

    /**
     * Bit 2 of the mask means hostname was not passed, so it becomes null; enable is always used as given.
     */
    public static void syncDnsMode(DnsToggleState state, boolean enable, String hostname, int mask) {
        if ((mask & 2) != 0) {
            hostname = null;
        }
        state.getClass();
        // Runs the toggle as a DnsToggleTask of kind 1 on the IO dispatcher; the getClass call
        // only forces a NullPointerException for a null state.
        CoroutineLauncher.launch(DnsHostState.scopeOf(state), state.dispatcher, new DnsToggleTask(state, enable, hostname, null, (byte) 1), 2);
    }

    public static void setAuthMode(AuthMode authMode) {
        SharedPreferences sharedPreferences = AppSettings.sharedPreferences;
        // Writing before AppSettings.sharedPreferences is set always ends in an exception:
        // throwUninitialized is called, and should it return, throw null raises a
        // NullPointerException.
        if (sharedPreferences == null) {
            RuntimeHelpers.throwUninitialized("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.getClass();
        // The constant's name is what gets stored, so renaming an AuthMode constant changes what
        // is written under pref_auth_mode.
        editor.putString("pref_auth_mode", authMode.name());
        editor.apply();
    }

    /**
     * Inserts or updates one saved host with a compare-and-set retry loop on the shared hosts
     * store, then checks the host's reachability if it is well formed. An existing entry with the
     * same hostname is replaced in place by a saved entry with the new label; an unknown hostname
     * goes to the front. For [a, b], adding b keeps the order a, b with b's label replaced, and
     * adding c gives c, a, b.
     */
    public static void addHostname(String hostname, String label) {
        MutableValueFlow hostsState = WifiStateHolder.hostsState;
        Object before;
        ArrayList after;
        do {
            before = hostsState.getValue();
            List current = (List) before;
            if (current == null) {
                // A store with no value yet counts as an empty list, so the first host added
                // produces a one-element list.
                current = EmptyListHolder.instance;
            }
            int index = 0;
            HostnameEntry newEntry = new HostnameEntry(hostname, label, false);
            Iterator it = current.iterator();
            int existingIndex = 0;
            while (true) {
                if (!it.hasNext()) {
                    existingIndex = -1;
                    break;
                }
                if (RuntimeHelpers.areEqual(((HostnameEntry) it.next()).hostname, hostname)) {
                    break;
                }
                existingIndex++;
            }
            if (existingIndex != -1) {
                after = new ArrayList(CollectionHelpers.sizeOrDefault(current, 10));
                for (Object item : current) {
                    int nextIndex = index + 1;
                    // index only goes negative after int overflow, which ListHelpers turns into an
                    // exception.
                    if (index < 0) {
                        ListHelpers.throwIndexOverflow();
                        throw null;
                    }
                    HostnameEntry entry = (HostnameEntry) item;
                    if (index == existingIndex) {
                        entry = newEntry;
                    }
                    after.add(entry);
                    index = nextIndex;
                }
            } else {
                Collection newEntries = CoroutineLauncher.listOf(newEntry);
                int size = newEntries.size();
                after = new ArrayList(current.size() + size);
                after.addAll(newEntries);
                after.addAll(current);
            }
            // saveHosts runs on every attempt, including attempts whose compare-and-set then fails
            // and are retried with a fresh snapshot.
            WifiStateHolder.saveHosts(after);
        } while (!hostsState.compareAndSet(before, after));
        Pattern pattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");
        if (hostname.length() <= 253 && pattern.matcher(hostname).matches()) {
            DnsStateStore.checkHost(hostname, AppSettings.disableDnsTest.getValue());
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
        // The mode and specifier are stored before updateHostEntries, which reads both back from
        // these LiveValues. The enabled flag is true only when the mode is exactly hostname.
        this.mutableDnsMode.setValue(mode);
        this.mutablePrivateDnsEnabled.setValue(Boolean.valueOf("hostname".equals(mode)));
        this.mutableCurrentHostname.setValue(specifier);
        // The selected hostname comes from getLastUsedHostname, so with nothing usable saved it
        // shows the system specifier.
        this.mutableSelectedHostname.setValue(getLastUsedHostname());
        updateHostEntries();
    }

    /** Publishes one collected store or setting value (see DnsModeSuspendLambda for the sources). */
    public final void publish(int index, Object value) {
        switch (index) {
            case 0: this.mutableSsidProfiles.setValue(value); break;
            case 1: this.mutableVpnOverrideActive.setValue(value); break;
            case 2: this.mutableAutoSaveState.setValue(value); break;
            case 3: this.mutableDefaultOffMode.setValue(value); break;
            case 4: this.mutableWatchdogDebounce.setValue(value); break;
            case 5: this.mutableVpnErrors.setValue(value); break;
            case 6: this.mutableAuthMode.setValue(value); break;
            case 7: this.mutableHideLauncherIcon.setValue(value); break;
            case 8: this.mutableShowToast.setValue(value); break;
            // vpn_dns_mode (9) or vpn_dns_hostname (10) changed.
            case 9:
            // The value passed in is ignored; the VPN DNS shown is rebuilt from both PrefsUtil
            // stores. Mode hostname with a stored host shows the host; any other case shows the
            // mode itself, so mode off shows off. During a VPN override the restart flag is set
            // TRUE, and nothing in this method sets it back.
            case 10:
                String vpnMode = PrefsUtil.dnsModeState.getValue() == null ? null : PrefsUtil.dnsModeState.getValue().toString();
                Object vpnHost = PrefsUtil.hostnameState.getValue();
                this.mutableVpnOverrideDns.setValue("hostname".equals(vpnMode) && vpnHost != null ? vpnHost : vpnMode);
                if (Boolean.TRUE.equals(AppSettings.inVpnOverride.getValue())) {
                    this.mutableForceRestartVpn.setValue(Boolean.TRUE);
                }
                break;
            // The saved host list changed, so the displayed entries and their checks are rebuilt.
            case 11:
                this.mutableHostnames.setValue(value);
                updateHostEntries();
                break;
            case 12: this.mutableTemporaryOverrideSsid.setValue(value); break;
            // The network changed: the SSID is read again the way MainActivity reads it.
            case 13: this.mutableWifiSsid.setValue(DnsManager.getCurrentWifiSsid(this.context)); break;
            case 14: this.mutableAutoSaveHost.setValue(value); break;
            case 15: this.mutableWatchdogTargets.setValue(value); break;
            case 16: this.mutableVpnActive.setValue(value); break;
            case 17: this.mutableStrictOffEnabled.setValue(value); break;
            // updateHostEntries reads AppSettings.disableDnsTest itself, so the checks it starts
            // follow that store rather than the value published here.
            case 18:
                this.mutableDnsTestDisabled.setValue(value);
                updateHostEntries();
                break;
            case 19: this.mutableWatchdogEnabled.setValue(value); break;
            // Index 20, and any index without its own case, updates hostStates.
            default: this.hostStates.setValue(value); break;
        }
    }
}
