/*
 * Runs one of two hostname actions picked by the mode byte and returns Unit.INSTANCE. Mode 0
 * passes the hostname to DnsToggleState.syncDnsMode with the controller's view model. Any other
 * mode removes the hostname: a compare-and-set retry loop rewrites WifiStateHolder.hostsState
 * without the matching entries, persists the remaining list and may reset the stored DNS mode to
 * the configured off mode. A second loop clears the hostname from matching profiles in
 * DnsProfileStore.profilesFlow, and DnsStateStore.onRemoved is told last.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HostnameModeTask implements Function0<Object> {
    public final String hostname;
    public final DnsController controller;
    /**
     * Selects the action in invoke: 0 syncs the DNS mode for the hostname, and any other value
     * removes it.
     */
    public final byte mode;

    public HostnameModeTask(DnsController controller, String hostname, byte mode) {
        this.mode = mode;
        this.controller = controller;
        this.hostname = hostname;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DnsToggleState.syncDnsMode(this.controller.viewModel, true, this.hostname, 4);
                return Unit.INSTANCE;
            default:
                {
                    MutableValueFlow entries = WifiStateHolder.hostsState;
                    Object current;
                    List list;
                    EmptyItemList empty;
                    // drop every entry with this hostname until the update wins the race
                    update: do {
                        // A null state counts as the empty list, and the loop restarts from this
                        // read whenever compareAndSet finds a different value.
                        current = entries.getValue();
                        list = (List) current;
                        empty = EmptyItemList.INSTANCE;
                        if (list == null) {
                            list = empty;
                        }
                        if (!list.isEmpty()) {
                            Iterator iterator = list.iterator();
                            // This first pass only looks for a match; with none, continue jumps to
                            // the compareAndSet condition with the list unchanged.
                            do {
                                if (!iterator.hasNext()) {
                                    continue update;
                                }
                            } while (!StringUtils.areEqual(((HostnameEntry) iterator.next()).hostname, this.hostname));
                            // Every entry with the hostname is dropped, so duplicates all go.
                            ArrayList remaining = new ArrayList<>();
                            Iterator entryIterator = list.iterator();
                            while (entryIterator.hasNext()) {
                                Object entry = entryIterator.next();
                                if (!StringUtils.areEqual(((HostnameEntry) entry).hostname, this.hostname)) {
                                    remaining.add(entry);
                                }
                            }
                            SharedPreferences preferences = WifiStateHolder.sharedPreferences;
                            // throwUninitialized is followed by throw null, so this path always
                            // ends in an exception.
                            if (preferences == null) {
                                StringUtils.throwUninitialized("sharedPreferences");
                                throw null;
                            }
                            // A missing or null preference falls back to opportunistic.
                            String offMode = "opportunistic";
                            String storedMode = preferences.getString("default_off_mode", "opportunistic");
                            if (storedMode != null) {
                                offMode = storedMode;
                            }
                            ReadonlyValueFlow activeHostname = PrefsUtil.hostname;
                            // Removing the active hostname switches to the off mode with no
                            // hostname and sets the warning flag; otherwise the mode is also reset
                            // when exactly one entry remains and an active hostname is set.
                            if (StringUtils.areEqual(((StateHolder) activeHostname.flow).getValue(), this.hostname)) {
                                PrefsUtil.saveDnsMode(offMode, null);
                                SharedPreferences warningPreferences = WifiStateHolder.sharedPreferences;
                                if (warningPreferences == null) {
                                    StringUtils.throwUninitialized("sharedPreferences");
                                    throw null;
                                }
                                SharedPreferences.Editor editor = warningPreferences.edit();
                                editor.putBoolean("vpn_hostname_removed_warning", true);
                                editor.apply();
                            } else if (remaining.size() == 1 && ((StateHolder) activeHostname.flow).getValue() != null) {
                                PrefsUtil.saveDnsMode(offMode, null);
                            }
                            // Saved inside the retry loop, so a lost race saves again on the next
                            // pass.
                            WifiStateHolder.saveHosts(remaining);
                            list = remaining;
                        }
                    } while (!entries.compareAndSet(current, list));
                    MutableValueFlow profiles = DnsProfileStore.profilesFlow;
                    Object currentProfiles;
                    ArrayList updated;
                    do {
                        // Profiles pointing at the hostname get a copy with a null hostname and
                        // all other fields kept; the list is saved only when it differs, with the
                        // same retry as above.
                        currentProfiles = profiles.getValue();
                        Iterable iterable = (List) currentProfiles;
                        if (iterable == null) {
                            iterable = empty;
                        }
                        updated = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                        for (NetworkState profile : (Iterable<NetworkState>) iterable) {
                            if (StringUtils.areEqual(profile.hostname, this.hostname)) {
                                profile = new NetworkState(profile.ssid, profile.enabled, null, profile.connectivityWatchdog, profile.offMode);
                            }
                            updated.add(profile);
                        }
                        if (!updated.equals(iterable)) {
                            DnsProfileStore.saveProfiles(updated);
                        }
                    } while (!profiles.compareAndSet(currentProfiles, updated));
                    // Runs only after both stores are updated.
                    DnsStateStore.onRemoved(this.hostname);
                    return Unit.INSTANCE;
                }
        }
    }
}
