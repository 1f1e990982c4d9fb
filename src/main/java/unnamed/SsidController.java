/*
 * Backs the Wi-Fi profiles card. Values observed through SsidCallback are pushed into the views.
 * User input arrives through SsidClickListener, SsidCheckListener and the dialogs built here.
 * Switches and watchdog settings go to the app_prefs_v2 preferences. The profile list goes to
 * DnsProfileStore: saveProfile rebuilds a new list from the stored one and storeProfiles publishes
 * and saves it, as saveOrder does after a drag. The view fields must be assigned before any method
 * that touches them runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The Wi-Fi profiles card of MainActivity: the per-SSID profile list, the auto-save switches and
 * the connectivity watchdog settings. MainActivity assigns the view fields.
 */
public final class SsidController {
    /**
     * Used when the preference is absent and when SsidCallback kind 7 receives a value that is not
     * an Integer.
     */
    public static final int DEFAULT_DEBOUNCE_SECONDS = 15;
    /**
     * Shown when the preference is absent or observed as null; it uses the same ", " separator
     * that showTargetsDialog writes.
     */
    public static final String DEFAULT_PROBE_TARGETS = "91.198.174.192, 103.102.166.224, 173.239.79.196";

    public final MainActivity activity;
    /**
     * Only wifiSsid is read here, to prefill the name of a new profile.
     */
    public final DnsToggleState viewModel;
    public final PermissionHandler permissionHandler;
    /** Asks the user to exempt the app from battery optimisation. */
    public final Function0 requestBackgroundExemption;
    public ImageButton ssidInfoButton;
    public ImageButton addSsidButton;
    public TextView permissionNotice;
    public Button grantPermissionButton;
    public RecyclerView ssidList;
    public View ssidDivider;
    public View autoSaveStateRow;
    public MaterialSwitch autoSaveStateSwitch;
    public View autoSaveHostRow;
    public MaterialSwitch autoSaveHostSwitch;
    public View watchdogRow;
    public MaterialSwitch watchdogSwitch;
    public View debounceRow;
    public TextView debounceValue;
    public View targetsRow;
    public TextView targetsValue;
    /**
     * Shown only while the watchdog is on, both from setWatchdogEnabled and from SsidCallback kind
     * 6.
     */
    public View watchdogSubset;
    public SsidsAdapter ssidsAdapter;
    /** The order shown while a drag is in progress; stored when the drag ends. */
    public List pendingOrder;

    public SsidController(MainActivity activity, DnsToggleState viewModel, PermissionHandler permissionHandler, Function0 requestBackgroundExemption) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.permissionHandler = permissionHandler;
        this.requestBackgroundExemption = requestBackgroundExemption;
    }

    /**
     * Each call looks the preferences up again by name; every key of this card lives in this one
     * file.
     */
    public final SharedPreferences prefs() {
        return activity.getSharedPreferences("app_prefs_v2", Context.MODE_PRIVATE);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences prefs = prefs();
        // A missing key counts as false, so storing false for an absent key writes nothing; apply
        // writes asynchronously.
        if (prefs.getBoolean(key, false) != value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** Without the location permission the SSID can't be read: show the notice and grant button. */
    public final void updatePermissionState(boolean granted) {
        // Both views are hidden once the permission is granted.
        int visibility = granted ? View.GONE : View.VISIBLE;
        permissionNotice.setVisibility(visibility);
        grantPermissionButton.setVisibility(visibility);
    }

    /** Switches follow the stored value without firing their listener for an unchanged value. */
    public static void setChecked(CompoundButton button, Object value) {
        // Anything other than Boolean.TRUE, null included, means unchecked.
        boolean checked = Boolean.TRUE.equals(value);
        if (button.isChecked() != checked) {
            button.setChecked(checked);
        }
    }

    public final void showProfiles(List profiles) {
        ssidsAdapter.submitList(profiles);
        // A null or empty list hides the list and its divider; the adapter still receives the list
        // as given.
        boolean any = profiles != null && !profiles.isEmpty();
        ssidList.setVisibility(any ? View.VISIBLE : View.GONE);
        ssidDivider.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    public final void showDebounce(int seconds) {
        // The stored seconds, 15 by default, are formatted into the string resource.
        debounceValue.setText(activity.getString(R.string.watchdog_debounce_value, seconds));
    }

    /** The watchdog runs in the background service, which the battery optimiser may stop. */
    public final void setWatchdogEnabled(boolean enabled) {
        // Visibility follows the switch even when the stored value is unchanged; the early return
        // skips the rewrite and the exemption prompt.
        watchdogSubset.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (prefs().getBoolean("connectivity_watchdog_enabled", false) == enabled) {
            return;
        }
        prefs().edit().putBoolean("connectivity_watchdog_enabled", enabled).apply();
        PowerManager powerManager = activity.getSystemService(PowerManager.class);
        // The exemption is requested only when turning the watchdog on and the app is not already
        // exempt; a null PowerManager skips the prompt.
        if (enabled && powerManager != null && !powerManager.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            requestBackgroundExemption.invoke();
        }
    }

    public final void removeProfile(NetworkState profile) {
        // Removal is keyed by the SSID alone.
        DnsProfileStore.remove(profile.ssid);
    }

    public final void saveOrder(List order) {
        // The list passed in wins; otherwise the order recorded during the drag is used.
        // pendingOrder is cleared either way, so the next drag starts empty.
        List profiles = order != null ? order : pendingOrder;
        pendingOrder = null;
        if (profiles != null) {
            // A new ArrayList is stored rather than the list passed in.
            storeProfiles(new ArrayList<NetworkState>(profiles));
        }
    }

    /**
     * Add (profile null) or edit a profile: the network name, then either Private DNS on with the
     * default or a saved host, or off in automatic or strict mode.
     */
    public final void showProfileDialog(NetworkState profile) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_ssid_profile, null);
        EditText ssidInput = view.findViewById(R.id.etSsidName);
        RadioGroup dnsGroup = view.findViewById(R.id.rgSsidDns);
        Spinner hostSpinner = view.findViewById(R.id.spSsidHost);
        RadioGroup offGroup = view.findViewById(R.id.rgSsidOffMode);
        RadioButton strictButton = view.findViewById(R.id.rbSsidOffStrict);

        // Host choices: the app's current hostname first, then every saved host.
        List servers = DnsServerLoader.getServers();
        // hosts and labels are parallel, so spinner position i selects hosts.get(i). Position 0
        // holds null, which stands for the default hostname.
        final ArrayList<String> hosts = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        hosts.add(null);
        labels.add(activity.getString(R.string.default_dns_label));
        if (servers != null) {
            for (Object server : servers) {
                HostnameEntry entry = (HostnameEntry) server;
                hosts.add(entry.hostname);
                // The row shows the display name, or the hostname when there is none.
                labels.add(entry.displayName() != null ? entry.displayName() : entry.hostname);
            }
        }
        // A profile whose host is no longer saved gets that host appended, so editing keeps it
        // selectable instead of falling back to the default.
        if (profile != null && profile.hostname != null && !hosts.contains(profile.hostname)) {
            hosts.add(profile.hostname);
            labels.add(profile.hostname);
        }
        ArrayAdapter<String> hostAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, labels);
        hostAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hostSpinner.setAdapter(hostAdapter);

        // The strict option is shown when enabled in preferences, or when the profile being edited
        // already uses "off", so its current choice stays visible.
        boolean strictShown = prefs().getBoolean("enable_strict_off_option", false)
            || (profile != null && "off".equals(profile.offMode));
        strictButton.setVisibility(strictShown ? View.VISIBLE : View.GONE);

        if (profile != null) {
            ssidInput.setText(profile.ssid);
            dnsGroup.check(profile.enabled ? R.id.rbSsidDnsOn : R.id.rbSsidDnsOff);
            // A null hostname matches the null at index 0; the max only guards against -1.
            hostSpinner.setSelection(Math.max(0, hosts.indexOf(profile.hostname)));
            offGroup.check("off".equals(profile.offMode) ? R.id.rbSsidOffStrict : R.id.rbSsidOffAutomatic);
        } else {
            // For a new profile the name is prefilled with the currently observed SSID, if any.
            Object current = viewModel.wifiSsid.getValue();
            if (current != null) {
                ssidInput.setText((String) current);
            }
            dnsGroup.check(R.id.rbSsidDnsOn);
            offGroup.check(R.id.rbSsidOffAutomatic);
        }
        // Sets the initial visibility once; the listener below handles later changes of the radio
        // group.
        showDnsChoice(dnsGroup.getCheckedRadioButtonId() == R.id.rbSsidDnsOn, hostSpinner, offGroup);
        dnsGroup.setOnCheckedChangeListener((group, id) -> showDnsChoice(id == R.id.rbSsidDnsOn, hostSpinner, offGroup));

        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(profile == null ? R.string.add_network : R.string.edit_network)
            .setView(view)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel, null)
            .create();
        // The positive button exists only once the dialog is shown. Replacing its listener here
        // keeps the dialog open when the SSID is empty, instead of the default dismiss.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String ssid = ssidInput.getText().toString().trim();
            if (ssid.isEmpty()) {
                ssidInput.setError(activity.getString(R.string.ssid_required));
                return;
            }
            boolean dnsOn = dnsGroup.getCheckedRadioButtonId() == R.id.rbSsidDnsOn;
            // A spinner position of -1 (nothing selected) clamps to 0, the default host.
            String host = dnsOn ? hosts.get(Math.max(0, hostSpinner.getSelectedItemPosition())) : null;
            // Strict maps to "off" and automatic to "opportunistic"; with DNS on, the off mode is
            // null and a host is set.
            String offMode = dnsOn ? null
                : (offGroup.getCheckedRadioButtonId() == R.id.rbSsidOffStrict ? "off" : "opportunistic");
            // The original profile, null when adding, tells saveProfile which entry the new one
            // replaces.
            saveProfile(profile, new NetworkState(ssid, dnsOn, host, false, offMode));
            dialog.dismiss();
        }));
        dialog.show();
    }

    /**
     * Stores edited (replacing the edited profile, or the one with the same SSID, in place) or
     * appends it. Another profile with the new SSID is dropped, so each SSID has one profile.
     */
    public final void saveProfile(NetworkState edited, NetworkState profile) {
        // Never write a list built before the stored one was read.
        if (DnsProfileStore.profilesFlow.getValue() == null) {
            DnsProfileStore.load();
        }
        // A list that is still null after loading is treated as empty.
        List<NetworkState> before = DnsProfileStore.profilesFlow.getValue();
        ArrayList<NetworkState> after = new ArrayList<>();
        boolean placed = false;
        for (NetworkState existing : before == null ? new ArrayList<NetworkState>() : before) {
            // Example: stored [A, B, C], editing B renamed to C. A is kept, B is replaced by the
            // new C, and the old C is dropped as a duplicate SSID, giving [A, C'].
            boolean replaced = edited != null ? existing.ssid.equals(edited.ssid) : existing.ssid.equals(profile.ssid);
            if (replaced && !placed) {
                after.add(profile);
                placed = true;
            } else if (!existing.ssid.equals(profile.ssid)) {
                after.add(existing);
            }
        }
        // With no entry to replace, the profile goes to the end of the list.
        if (!placed) {
            after.add(profile);
        }
        storeProfiles(after);
    }

    public static void storeProfiles(List<NetworkState> profiles) {
        // The in-memory flow is updated first, then the same list is persisted.
        DnsProfileStore.profilesFlow.setValue(profiles);
        DnsProfileStore.saveProfiles(profiles);
    }

    private static void showDnsChoice(boolean dnsOn, View hostChoice, View offChoice) {
        hostChoice.setVisibility(dnsOn ? View.VISIBLE : View.GONE);
        offChoice.setVisibility(dnsOn ? View.GONE : View.VISIBLE);
    }

    /** How long Wi-Fi may stay unvalidated before the watchdog acts; 1 to 3600 seconds. */
    public final void showDebounceDialog() {
        // A missing key yields 15.
        int current = prefs().getInt("connectivity_watchdog_debounce_seconds", DEFAULT_DEBOUNCE_SECONDS);
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(current));
        showInputDialog(R.string.watchdog_debounce, R.string.watchdog_debounce_message, input, () -> {
            int seconds;
            try {
                seconds = Integer.parseInt(input.getText().toString().trim());
            } catch (NumberFormatException e) {
                // Unparsable text becomes 0, which fails the range check below. "abc" and "3601"
                // are rejected with an error and the dialog stays open; "3600" is saved.
                seconds = 0;
            }
            if (seconds < 1 || seconds > 3600) {
                input.setError(activity.getString(R.string.watchdog_debounce_invalid));
                return false;
            }
            prefs().edit().putInt("connectivity_watchdog_debounce_seconds", seconds).apply();
            return true;
        });
    }

    /** The hosts probed before the watchdog acts, separated by commas or spaces. */
    public final void showTargetsDialog() {
        String current = prefs().getString("connectivity_watchdog_probe_targets", DEFAULT_PROBE_TARGETS);
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        input.setText(current);
        showInputDialog(R.string.watchdog_targets, R.string.watchdog_targets_message, input, () -> {
            StringBuilder targets = new StringBuilder();
            // Runs of commas or whitespace split the text. Empty pieces, such as the one a leading
            // separator produces, are skipped, and the rest are rejoined with ", ". Example: "
            // a,,b  c" becomes "a, b, c".
            for (String part : input.getText().toString().split("[,\\s]+")) {
                if (!part.isEmpty()) {
                    if (targets.length() > 0) {
                        targets.append(", ");
                    }
                    targets.append(part);
                }
            }
            // Input made only of separators stores nothing and keeps the dialog open with an
            // error.
            if (targets.length() == 0) {
                input.setError(activity.getString(R.string.watchdog_targets_invalid));
                return false;
            }
            prefs().edit().putString("connectivity_watchdog_probe_targets", targets.toString()).apply();
            return true;
        });
    }

    /** A one-field dialog whose Save button closes it only when the value was accepted. */
    private void showInputDialog(int title, int message, EditText input, Function0<Boolean> save) {
        FrameLayout frame = new FrameLayout(activity);
        // 20 dp of side padding, converted with the display density.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(input);
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setView(frame)
            .setPositiveButton(R.string.save, null)
            .setNegativeButton(R.string.cancel, null)
            .create();
        // As in showProfileDialog, the button is wired after showing, so the dialog closes only
        // when save returns true.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (save.invoke()) {
                dialog.dismiss();
            }
        }));
        dialog.show();
    }

    public final void showInfoDialog() {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.wifi_rules)
            .setMessage(R.string.ssid_info_message)
            .setPositiveButton(R.string.close, null)
            .show();
    }
}
