package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/**
 * The Wi-Fi profiles (NetworkState per SSID), persisted as a JSON array under wifi_profiles in
 * encrypted_prefs. The list is null until load() has run. The monitoring service re-evaluates
 * whenever the list changes.
 */
public final class DnsProfileStore {
    public static final String KEY_PROFILES = "wifi_profiles";
    public static final Json json = WifiPrefsHolder.settingsHolder;
    public static SharedPreferences encryptedPrefs;
    public static final IoContext scope = IoContext.instance;
    public static final ObservableValue<List<NetworkState>> profilesFlow = new ObservableValue<>(null);
    public static final ReadonlyValueFlow<List<NetworkState>> profiles = new ReadonlyValueFlow<>(profilesFlow, false);
    public static final ReadonlyValueFlow<List<NetworkState>> wifiSettings = profiles;
    private static final KSerializer<List<NetworkState>> LIST = BuiltinSerializersKt.ListSerializer(NetworkState.serializer());

    private DnsProfileStore() {
    }

    /** Reads the stored list; a value set before loading finished is kept. */
    public static void load() {
        // Starts empty, so missing or unreadable data still moves the flow off null and marks the
        // store as loaded.
        List<NetworkState> loaded = new ArrayList<>();
        String stored = encryptedPrefs.getString(KEY_PROFILES, null);
        if (stored != null) {
            try {
                loaded = new ArrayList<>(json.decodeFromString(LIST, stored));
            } catch (RuntimeException e) {
                // Bad JSON is logged and skipped; the stored string stays until the next save
                // overwrites it.
                Log.e("DnsProfileStore", "Stored profile list is unreadable; starting empty", e);
            }
        }
        // Sets only from null, so a list applied before loading finished wins and is never
        // overwritten here.
        profilesFlow.compareAndSet(null, loaded);
    }

    public static void saveProfiles(List<NetworkState> list) {
        // apply() writes in the background; the in-memory flow is already updated before this is
        // called.
        encryptedPrefs.edit().putString(KEY_PROFILES, json.encodeToString(LIST, list)).apply();
    }

    /**
     * Creates or updates the profile for ssid. A null hostname or offMode keeps the profile's
     * value; a new profile goes to the end of the list. Persisted when save is set.
     */
    public static void applyMode(String ssid, String hostname, String offMode, boolean dnsEnabled, boolean connectivityWatchdog, boolean save) {
        List<NetworkState> before;
        List<NetworkState> after;
        // Rebuilds from the latest value until no other writer changed it in between. Each attempt
        // works on a fresh copy, so a lost race leaves nothing half-applied.
        do {
            before = profilesFlow.getValue();
            // Not loaded yet (null) is treated as an empty list.
            after = new ArrayList<>(before == null ? new ArrayList<>() : before);
            int index = -1;
            for (int i = 0; i < after.size(); i++) {
                if (after.get(i).ssid.equals(ssid)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                NetworkState old = after.get(index);
                // dnsEnabled and connectivityWatchdog are always overwritten; only hostname and
                // offMode can carry over.
                after.set(index, new NetworkState(ssid, dnsEnabled, hostname != null ? hostname : old.hostname, connectivityWatchdog, offMode != null ? offMode : old.offMode));
            } else {
                // A new profile keeps null hostname or offMode as given.
                after.add(new NetworkState(ssid, dnsEnabled, hostname, connectivityWatchdog, offMode));
            }
        } while (!profilesFlow.compareAndSet(before, after));
        // Persists the exact list that won the compare-and-set.
        if (save) {
            saveProfiles(after);
        }
    }

    /** Turns DNS back on for the profile of ssid once its host answers again (the watchdog's recovery). */
    public static void update(String ssid) {
        // The watchdog flag is cleared and hostname and offMode kept. For example, (s, false, h,
        // true, "off") becomes (s, true, h, false, "off").
        applyMode(ssid, null, null, true, false, true);
    }

    /** Removes the profile for ssid and persists the list. */
    public static void remove(String ssid) {
        List<NetworkState> before;
        List<NetworkState> after;
        do {
            before = profilesFlow.getValue();
            after = new ArrayList<>();
            // An unknown ssid leaves the list's content unchanged, but it is still saved.
            for (NetworkState profile : before == null ? new ArrayList<NetworkState>() : before) {
                if (!profile.ssid.equals(ssid)) {
                    after.add(profile);
                }
            }
        } while (!profilesFlow.compareAndSet(before, after));
        saveProfiles(after);
    }

    /**
     * Called when the strict "off" option is disabled: profiles whose off mode is "off" fall back
     * to the default off mode (offMode null).
     */
    public static void reset() {
        List<NetworkState> before;
        List<NetworkState> after;
        do {
            before = profilesFlow.getValue();
            after = new ArrayList<>();
            for (NetworkState profile : before == null ? new ArrayList<NetworkState>() : before) {
                // Only an offMode equal to exactly "off" is cleared; null and other values stay.
                after.add("off".equals(profile.offMode) ? new NetworkState(profile.ssid, profile.enabled, profile.hostname, profile.connectivityWatchdog, null) : profile);
            }
        } while (!profilesFlow.compareAndSet(before, after));
        saveProfiles(after);
    }
}
