/*
 * Holds the VPN DNS override flag, mode and hostname as shared observable stores, each also
 * exposed read-only, and persists changes. The flag and mode go to sharedPreferences, and the
 * hostname goes encoded into encryptedPrefs. Both preference fields are static and must be
 * assigned before any setter or load runs. Setters update the in-memory store first and then write
 * with apply. load fills only stores that are still null, so values set earlier win over what is
 * on disk.
 */
package unnamed;

import android.content.SharedPreferences;

public abstract class PrefsUtil {
    public static final MutableValueFlow overrideEnabledState;
    public static final ReadonlyValueFlow overrideEnabled;
    public static final MutableValueFlow dnsModeState;
    public static final MutableValueFlow hostnameState;
    public static final ReadonlyValueFlow dnsMode;
    public static final ReadonlyValueFlow hostname;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences encryptedPrefs;
    public static final IoContext ioDispatcher;

    static {
        ioDispatcher = IoContext.instance;
        overrideEnabledState = new ObservableValue(null);
        overrideEnabled = new ReadonlyValueFlow(overrideEnabledState, false);
        hostnameState = new ObservableValue(null);
        hostname = new ReadonlyValueFlow(hostnameState, false);
        // Null until DnsToggleApplication seeds the override flag and mode; the hostname is loaded
        // by load() and stays null when none is stored.
        dnsModeState = new ObservableValue(null);
        dnsMode = new ReadonlyValueFlow(dnsModeState, false);
    }

    public static void setOverrideEnabled(boolean enabled) {
        overrideEnabledState.updateState(null, Boolean.valueOf(enabled));
        // Writing before sharedPreferences is assigned ends in an exception, after the store has
        // already been updated.
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            RuntimeHelpers.throwUninitialized("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.getClass();
        editor.putBoolean("vpn_override_enabled", enabled);
        // apply writes asynchronously, so the value reaches disk only some time after this
        // returns.
        editor.apply();
    }

    public static void saveDnsMode(String mode, String hostname) {
        dnsModeState.updateState(null, mode);
        hostnameState.setValue(hostname);
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            RuntimeHelpers.throwUninitialized("sharedPreferences");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.getClass();
        editor.putString("vpn_dns_mode", mode);
        editor.apply();
        // A null hostname removes the stored key instead of storing anything; the mode is still
        // written above.
        if (hostname == null) {
            SharedPreferences encrypted = encryptedPrefs;
            if (encrypted == null) {
                RuntimeHelpers.throwUninitialized("encryptedPrefs");
                throw null;
            }
            SharedPreferences.Editor encryptedEditor = encrypted.edit();
            encryptedEditor.getClass();
            encryptedEditor.remove("vpn_dns_hostname");
            encryptedEditor.apply();
            return;
        }
        // Only the encoded form reaches disk; load decodes it back through the same ContextHolder
        // instance.
        String encodedHostname = ContextHolder.instance.encode(hostname);
        SharedPreferences encrypted = encryptedPrefs;
        if (encrypted == null) {
            RuntimeHelpers.throwUninitialized("encryptedPrefs");
            throw null;
        }
        SharedPreferences.Editor encryptedEditor = encrypted.edit();
        encryptedEditor.getClass();
        encryptedEditor.putString("vpn_dns_hostname", encodedHostname);
        encryptedEditor.apply();
    }

    /** The names the app, the import and the service use for the same values. */
    public static final MutableValueFlow<Boolean> vpnOverrideEnabled = overrideEnabledState;
    /**
     * These are declared after the static block, so they are initialised after it and refer to the
     * created stores; moved above it, they would be null.
     */
    public static final MutableValueFlow<String> vpnDnsMode = dnsModeState;
    public static final MutableValueFlow<String> vpnDnsHostname = hostnameState;
    public static final IoContext scope = ioDispatcher;

    public static void setVpnOverride(boolean enabled) {
        setOverrideEnabled(enabled);
    }

    public static void setPrivateDns(String mode, String hostname) {
        saveDnsMode(mode, hostname);
    }

    /**
     * Loads the stored VPN DNS values (CoroutineTask kind 5). Values already set are kept; the
     * hostname is decoded from encrypted_prefs and left null when it cannot be decoded.
     */
    public static void load() {
        // load reads both preference fields without a null check, so calling it before they are
        // assigned throws NullPointerException.
        overrideEnabledState.compareAndSet(null, Boolean.valueOf(sharedPreferences.getBoolean("vpn_override_enabled", false)));
        String mode = sharedPreferences.getString("vpn_dns_mode", "opportunistic");
        // A stored null mode still falls back to opportunistic, the same as the default for a
        // missing key.
        dnsModeState.compareAndSet(null, mode != null ? mode : "opportunistic");
        String stored = encryptedPrefs.getString("vpn_dns_hostname", null);
        if (stored != null) {
            DnsHostState decoded = ContextHolder.instance.decode(stored);
            // A value that decodes to another DnsHostState type leaves the hostname store
            // unchanged.
            if (decoded instanceof HostnameDns) {
                hostnameState.compareAndSet(null, ((HostnameDns) decoded).hostname);
            }
        }
    }
}
