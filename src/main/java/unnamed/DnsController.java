package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.pritalix.dnstoggle.ui.MainActivity;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

/**
 * Controller of the Private DNS card: the main switch, the saved hostnames (add, edit label,
 * remove, select, reorder, reachability) and the "don't test hostnames" switch.
 */
public final class DnsController {
    /** The hostname rule used everywhere in the app; names are also limited to 253 characters. */
    public static final Pattern HOSTNAME_PATTERN = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][a-zA-Z0-9\\-]*[A-Za-z0-9])$");

    public final MainActivity activity;
    public final DnsToggleState viewModel;
    /** Asks the activity to offer the WRITE_SECURE_SETTINGS grant. */
    public final Function0 onPermissionMissing;
    /** Tells the activity that a DNS change was requested, so it can refresh its cards. */
    public final Function0 onDnsChanged;

    /**
     * These views are null until bound, so the methods here check them before use.
     */
    public TextView toggleLabel;
    public TextView toggleSubtitle;
    public MaterialSwitch privateDnsSwitch;
    public ImageButton addHostnameButton;
    public RecyclerView hostnameList;
    public View rowDisableDnsTest;
    public MaterialSwitch disableDnsTestSwitch;
    public HostnamesAdapter hostnamesAdapter;

    // Last values seen by the observers; the card subtitle is built from them.
    public boolean dnsEnabled;
    public String currentHostname;
    /**
     * Matches the fallback DnsCallback kind 3 uses for a null value.
     */
    public String defaultOffMode = "opportunistic";
    public boolean launcherHidden;

    public DnsController(MainActivity activity, DnsToggleState viewModel, Function0 onPermissionMissing, Function0 onDnsChanged) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.onPermissionMissing = onPermissionMissing;
        this.onDnsChanged = onDnsChanged;
        // Reachability results are not wired by MainActivity; the controller observes them itself.
        DnsCallback statesCallback = new DnsCallback(this, (byte) 12);
        // Kind 12 passes each reachability map to the adapter's setHostStates.
        viewModel.hostStates.observe(activity, statesCallback::invoke);
    }

    public static boolean isValidHostname(String hostname) {
        // Length is checked first, so overlong input skips the regex. Example: "dns.example"
        // passes; "a..b", "-a.com", a trailing dot, an underscore and the empty string fail.
        return hostname.length() <= 253 && HOSTNAME_PATTERN.matcher(hostname).matches();
    }

    /**
     * Opens the hostname input. Bit 0 of mask drops hostname, bit 1 drops enableAfterSave. With
     * enableAfterSave the saved hostname is applied and Private DNS turned on.
     */
    public static void focusInput(DnsController controller, String hostname, boolean enableAfterSave, int mask) {
        // Example: mask 1 clears only hostname, mask 3 clears both, mask 0 keeps what the caller
        // passed.
        if ((mask & 1) != 0) {
            hostname = null;
        }
        if ((mask & 2) != 0) {
            enableAfterSave = false;
        }
        // Always the add dialog here: editLabelOnly is false.
        controller.showHostnameDialog(hostname, null, enableAfterSave, false);
    }

    /**
     * Add dialog (editLabelOnly false) or label dialog for an existing hostname (true).
     */
    public void showHostnameDialog(String hostname, String label, boolean enableAfterSave, boolean editLabelOnly) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hostname_input, null);
        EditText hostnameInput = view.findViewById(R.id.etHostname);
        EditText labelInput = view.findViewById(R.id.etHostnameLabel);
        if (hostname != null) {
            hostnameInput.setText(hostname);
            // Puts the caret after the prefilled hostname.
            hostnameInput.setSelection(hostname.length());
        }
        if (label != null) {
            labelInput.setText(label);
        }
        // In label mode the hostname field is read-only, so saving reads back the hostname the
        // dialog opened with.
        hostnameInput.setEnabled(!editLabelOnly);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(editLabelOnly ? R.string.edit_label : R.string.add_hostname)
                .setView(view)
                .setPositiveButton(R.string.save, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        if (dialog.getWindow() != null) {
            // Asks for the keyboard to open with the dialog; skipped when the dialog has no
            // window.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
        (editLabelOnly ? labelInput : hostnameInput).requestFocus();
        // The positive button is bound after show() so an invalid hostname keeps the dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so surrounding spaces do not fail the check; the trimmed text is what gets
            // saved.
            String newHostname = hostnameInput.getText().toString().trim();
            if (!isValidHostname(newHostname)) {
                hostnameInput.setError(activity.getString(R.string.invalid_hostname));
                // Returning without dismiss keeps the dialog open for correction.
                return;
            }
            String newLabel = labelInput.getText().toString().trim();
            DnsToggleState.addHostname(newHostname, newLabel);
            dialog.dismiss();
            // Selection happens only after saving and dismissing, and only when enableAfterSave is
            // set.
            if (enableAfterSave) {
                selectHostname(newHostname);
            }
        });
    }

    /** Uses hostname for Private DNS and turns it on (after authentication when required). */
    public void selectHostname(String hostname) {
        // Without WRITE_SECURE_SETTINGS nothing changes; the activity is asked to offer the grant
        // instead.
        if (!hasSecureSettingsPermission()) {
            onPermissionMissing.invoke();
            return;
        }
        // A null auth mode runs the action directly, since runWithAuth prompts only for
        // ACTION_ONLY or ALWAYS.
        runWithAuth(activity, (AuthMode) viewModel.authMode.getValue(), R.string.auth_prompt_action_subtitle, () -> {
            new HostnameModeTask(this, hostname, (byte) 0).invoke();
            // Runs only after the task, and only when authentication succeeded or was not needed.
            onDnsChanged.invoke();
        });
    }

    public void confirmRemove(HostnameEntry entry) {
        // Removal runs only from the positive button and asks for no authentication; cancelling
        // keeps the entry.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.remove_hostname)
                .setMessage(activity.getString(R.string.remove_hostname_confirm, entry.hostname))
                .setPositiveButton(R.string.remove_hostname, (dialog, which) -> new HostnameModeTask(this, entry.hostname, (byte) 1).invoke())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Saves the hostnames in the order the user dragged them into. */
    public void saveOrder(List entries) {
        // The in-memory list is updated first, then persisted.
        WifiStateHolder.hostsState.setValue(entries);
        WifiStateHolder.saveHosts(entries);
    }

    /**
     * Turns Private DNS on or off from the main switch. Turning it on with no hostname at all
     * opens the hostname input first.
     */
    public void setDnsEnabled(boolean enable) {
        if (!hasSecureSettingsPermission()) {
            if (privateDnsSwitch != null) {
                // Reverts the switch to the last observed state, because the change will not be
                // applied.
                privateDnsSwitch.setChecked(dnsEnabled);
            }
            onPermissionMissing.invoke();
            return;
        }
        if (enable) {
            String hostname = viewModel.getLastUsedHostname();
            // With no last-used hostname the first saved one is used; with none saved, the add
            // dialog opens and turns Private DNS on after saving.
            if (hostname == null || hostname.isEmpty()) {
                List<?> entries = (List<?>) viewModel.dnsHostnames.getValue();
                if (entries == null || entries.isEmpty()) {
                    focusInput(this, null, true, 1);
                    return;
                }
                DnsToggleState.syncDnsMode(viewModel, true, ((HostnameEntry) entries.get(0)).hostname, 0);
                onDnsChanged.invoke();
                return;
            }
        }
        // Reached when turning off, or when turning on with a last-used hostname; no hostname is
        // passed either way.
        DnsToggleState.syncDnsMode(viewModel, enable, null, 2);
        onDnsChanged.invoke();
    }

    public boolean hasSecureSettingsPermission() {
        // WRITE_SECURE_SETTINGS has no runtime prompt; it has to be granted from outside the app,
        // for example with pm grant.
        return activity.checkSelfPermission(android.Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED;
    }

    /** Subtitle of the main row: the hostname in use, or the mode Private DNS falls back to. */
    public void updateToggleText() {
        // Does nothing until both text views are bound; observers may fire before that.
        if (toggleLabel == null || toggleSubtitle == null) {
            return;
        }
        toggleLabel.setText(R.string.private_dns);
        if (dnsEnabled) {
            // When enabled with no hostname known, the generic "on" label is shown.
            toggleSubtitle.setText(currentHostname != null && !currentHostname.isEmpty() ? currentHostname : activity.getString(R.string.on_label));
        } else if ("off".equals(defaultOffMode)) {
            toggleSubtitle.setText(R.string.off_strict_label);
        } else {
            toggleSubtitle.setText(R.string.off_automatic_label);
        }
    }

    /**
     * Runs action directly, or after a biometric / device-credential prompt when mode is
     * ACTION_ONLY or ALWAYS. Devices without enrolled biometrics or hardware run it directly.
     */
    public static void runWithAuth(Activity activity, AuthMode mode, int subtitleRes, Runnable action) {
        // A null mode also runs directly.
        if (mode != AuthMode.ACTION_ONLY && mode != AuthMode.ALWAYS) {
            action.run();
            return;
        }
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getString(R.string.auth_prompt_title))
                .setSubtitle(activity.getString(subtitleRes));
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30 and up: a weak biometric or the device PIN, pattern or password.
            builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        } else if (Build.VERSION.SDK_INT >= 29) {
            builder.setDeviceCredentialAllowed(true);
        } else {
            // Below API 29 the builder needs a negative button or build() throws; tapping it does
            // nothing, so the action does not run.
            builder.setNegativeButton(activity.getString(R.string.cancel), activity.getMainExecutor(), (dialog, which) -> { });
        }
        // Callbacks arrive on the main executor, so the action may touch views.
        builder.build().authenticate(new CancellationSignal(), activity.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                action.run();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Only missing hardware or no enrolled biometrics fall through to the action;
                // cancel, lockout and other errors drop it.
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS || errorCode == BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT) {
                    action.run();
                }
            }
        });
    }
}
