package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

/**
 * The saved Private DNS hostnames (the DNS card's list), persisted as a JSON array under
 * saved_hostnames in encrypted_prefs. The list is null until load() has run; writers update
 * hostsState (compare-and-set) and then call saveHosts.
 */
public final class WifiStateHolder {
    public static final String KEY_HOSTS = "saved_hostnames";
    public static final Json settingsStore = WifiPrefsHolder.settingsHolder;
    /** app_prefs_v2 (default_off_mode, vpn_hostname_removed_warning). */
    public static SharedPreferences sharedPreferences;
    /** encrypted_prefs, where the list is kept. */
    public static SharedPreferences encryptedPrefs;
    public static final IoContext scope = IoContext.instance;
    /**
     * null means load() has not finished; readers must handle it.
     */
    public static final ObservableValue<List<HostnameEntry>> hostsState = new ObservableValue<>(null);
    /**
     * These aliases all share the one state, so a write through any of them is seen by all.
     */
    public static final ObservableValue<List<HostnameEntry>> hostsFlow = hostsState;
    public static final ReadonlyValueFlow<List<HostnameEntry>> hosts = new ReadonlyValueFlow<>(hostsState, false);
    public static final ReadonlyValueFlow<List<HostnameEntry>> state = hosts;
    public static final ReadonlyValueFlow<List<HostnameEntry>> savedHosts = hosts;
    private static final KSerializer<List<HostnameEntry>> LIST = BuiltinSerializersKt.ListSerializer(HostnameEntry.serializer());

    private WifiStateHolder() {
    }

    /** Reads the stored list; a value set before loading finished is kept. */
    public static void load() {
        List<HostnameEntry> loaded = new ArrayList<>();
        String stored = encryptedPrefs.getString(KEY_HOSTS, null);
        if (stored != null) {
            try {
                // Copied into an ArrayList so the loaded list can be changed.
                loaded = new ArrayList<>(settingsStore.decodeFromString(LIST, stored));
            } catch (RuntimeException e) {
                Log.e("WifiStateHolder", "Stored host list is unreadable; starting empty", e);
            }
        }
        // compareAndSet keeps any list written before loading completed instead of replacing it.
        hostsState.compareAndSet(null, loaded);
    }

    /** Persists the list (entries marked unsaved are left out). */
    public static void saveHosts(List<HostnameEntry> list) {
        List<HostnameEntry> saved = new ArrayList<>();
        for (HostnameEntry entry : list) {
            // Unsaved entries stay in memory only and are dropped on the next load.
            if (!entry.unsaved) {
                saved.add(entry);
            }
        }
        // apply() writes asynchronously; the state is not rolled back if the write fails.
        encryptedPrefs.edit().putString(KEY_HOSTS, settingsStore.encodeToString(LIST, saved)).apply();
    }
}
