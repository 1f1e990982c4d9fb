package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of two hostname operations chosen by mode: 0 syncs the DNS mode for the hostname, and
 * every other value removes the hostname from the stored entries and profiles.
 */
public final class HostnameModeTask implements ItemAction {
    public final String hostname;
    public final SettingsController obj;
    public final byte mode;

    public HostnameModeTask(SettingsController settingsController, String hostname, byte mode) {
        this.mode = mode;
        this.obj = settingsController;
        this.hostname = hostname;
    }

    @Override
    public final Object run() {
        switch (this.mode) {
            case 0:
                // The flag and the 4 are passed through unchanged; this branch touches neither
                // entries nor profiles.
                DnsToggleState.syncDnsMode((DnsToggleState) this.obj.toggleState, true, this.hostname, 4);
                return Unit.INSTANCE;
            default:
                {
                    StateHolder entries = DnsSettings.entries;
                    Object current;
                    List list;
                    EmptyItemList empty;
                    // drop every entry with this hostname until the update wins the race
                    update: do {
                        // Re-read on every pass because compareAndSet below only succeeds against
                        // the exact value read here; a null value counts as an empty list.
                        current = entries.getValue();
                        list = (List) current;
                        empty = EmptyItemList.INSTANCE;
                        if (list == null) {
                            list = empty;
                        }
                        if (!list.isEmpty()) {
                            Iterator iterator = list.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    // No entry has this hostname, so continue jumps to the loop
                                    // condition with list unchanged; the same value is written
                                    // back and nothing is saved or reapplied.
                                    continue update;
                                }
                            } while (!StringUtils.areEqual(((HostnameEntry) iterator.next()).hostname, this.hostname));
                            // Every matching entry is dropped, duplicates included, and the rest
                            // keep their order.
                            ArrayList remaining = new ArrayList<>();
                            Iterator entryIterator = list.iterator();
                            while (entryIterator.hasNext()) {
                                Object entry = entryIterator.next();
                                if (!StringUtils.areEqual(((HostnameEntry) entry).hostname, this.hostname)) {
                                    remaining.add(entry);
                                }
                            }
                            SharedPreferences preferences = DnsSettings.sharedPreferences;
                            if (preferences == null) {
                                StringUtils.throwUninitialized("sharedPreferences");
                                throw null;
                            }
                            String offMode = "opportunistic";
                            // Falls back to "opportunistic" both when the key is absent and when
                            // it holds null.
                            String storedMode = preferences.getString("default_off_mode", "opportunistic");
                            if (storedMode != null) {
                                offMode = storedMode;
                            }
                            FlowHolder activeHostname = PrivateDnsState.activeHostname;
                            // Removing the active hostname switches to the fallback mode and sets
                            // the warning flag.
                            if (StringUtils.areEqual(((StateHolder) activeHostname.flow).getValue(), this.hostname)) {
                                PrivateDnsState.applyMode(offMode, null);
                                SharedPreferences warningPreferences = DnsSettings.sharedPreferences;
                                if (warningPreferences == null) {
                                    StringUtils.throwUninitialized("sharedPreferences");
                                    throw null;
                                }
                                SharedPreferences.Editor editor = warningPreferences.edit();
                                editor.putBoolean("vpn_hostname_removed_warning", true);
                                editor.apply();
                            } else if (remaining.size() == 1 && ((StateHolder) activeHostname.flow).getValue() != null) {
                                PrivateDnsState.applyMode(offMode, null);
                            }
                            // Saved on each pass through the loop, before compareAndSet decides
                            // whether this pass wins.
                            DnsSettings.saveEntries(remaining);
                            list = remaining;
                        }
                    } while (!entries.compareAndSet(current, list));
                    StateHolder profiles = ProfileStore.profiles;
                    Object currentProfiles;
                    ArrayList updated;
                    // Same retry pattern for profiles: each profile with this hostname is replaced
                    // by a copy, and the list is saved only when that changed something.
                    do {
                        currentProfiles = profiles.getValue();
                        Iterable iterable = (List) currentProfiles;
                        if (iterable == null) {
                            iterable = empty;
                        }
                        updated = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (Profile profile : (Iterable<Profile>) iterable) {
                            if (StringUtils.areEqual(profile.hostname, this.hostname)) {
                                profile = Profile.copy(profile, false, null, false, false, null, 59);
                            }
                            updated.add(profile);
                        }
                        if (!updated.equals(iterable)) {
                            ProfileStore.saveProfiles(updated);
                        }
                    } while (!profiles.compareAndSet(currentProfiles, updated));
                    // Listeners hear of the removal only after both stores have been updated.
                    HostnameEvents.onRemoved(this.hostname);
                    return Unit.INSTANCE;
                }
        }
    }
}
