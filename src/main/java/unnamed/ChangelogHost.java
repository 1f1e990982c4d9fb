package unnamed;

import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.pritalix.dnstoggle.ui.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Controller of the settings ("misc") card: toast, strict off, default off mode, app lock, hide
 * launcher icon, the hidden USB-debugging tile switch, links and the what's-new changelog.
 */
public final class ChangelogHost {
    /** Taps on the version text that reveal the USB-debugging tile row. */
    public static final int VERSION_TAPS_TO_UNLOCK = 7;
    /** The launcher entry (activity-alias) that hiding the icon disables. */
    public static final String LAUNCHER_ALIAS = "com.pritalix.dnstoggle.Launcher";
    /** The version code whose start last ran the changelog lookup (app prefs). */
    public static final String KEY_CHANGELOG_SEEN = "changelog_seen_version_code";

    public final MainActivity activity;
    /**
     * The same object as activity, kept under a second name.
     */
    public final MainActivity context;
    public final DnsToggleState viewModel;
    /** Opens a URL (the activity starts a browser). */
    public final Function1 openLink;
    /** Asks the activity to offer the WRITE_SECURE_SETTINGS grant. */
    public final Function0 onPermissionNeeded;
    /** True on Android TV, where hiding the icon and the app lock are not offered. */
    public final Lazy isTv;

    public MaterialSwitch switchShowToast;
    public View rowShowToast;
    public MaterialSwitch switchEnableStrictOff;
    public View rowEnableStrictOff;
    public TextView tvDefaultOffModeValue;
    public View rowDefaultOffMode;
    public View layoutStrictOffSubset;
    public View rowAuthMode;
    public TextView tvAuthModeSummary;
    public MaterialSwitch switchHideLauncher;
    public View rowHideLauncher;
    public TextView tvHideLauncherSummary;
    public View rowUsbDebuggingTile;
    public MaterialSwitch switchUsbDebuggingTile;
    public Button btnWhatsNew;
    public int versionTaps;

    public ChangelogHost(MainActivity activity, DnsToggleState viewModel, Function1 openLink, Function0 onPermissionNeeded) {
        this.activity = activity;
        this.context = activity;
        this.viewModel = viewModel;
        this.openLink = openLink;
        this.onPermissionNeeded = onPermissionNeeded;
        // Evaluated on first use. A missing UiModeManager counts as not TV.
        this.isTv = LazyKt.lazy(() -> {
            UiModeManager uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
            return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        });
    }

    public SharedPreferences prefs() {
        // The cast fails unless the application class is DnsToggleApplication.
        return ((DnsToggleApplication) activity.getApplication()).getAppPrefs();
    }

    public void setHideLauncherChecked(boolean checked) {
        // The switch is null until the card's views are bound; calls before that do nothing.
        if (switchHideLauncher != null) {
            switchHideLauncher.setChecked(checked);
        }
    }

    /** Disables (hide) or restores the launcher entry of the app. */
    public void applyHideLauncher(boolean hide) {
        PackageManager pm = activity.getPackageManager();
        ComponentName launcher = new ComponentName(activity, LAUNCHER_ALIAS);
        // DEFAULT rather than ENABLED, so restoring brings back whatever the manifest declares.
        int wanted = hide ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED : PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
        // Writes only on a change. DONT_KILL_APP keeps the running app alive while the entry
        // toggles.
        if (pm.getComponentEnabledSetting(launcher) != wanted) {
            pm.setComponentEnabledSetting(launcher, wanted, PackageManager.DONT_KILL_APP);
        }
    }

    public boolean assetExists(String path) {
        // The asset is opened only to test that it exists, and closed at once.
        try (InputStream in = activity.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows the what's-new button for the changelog asset at path, or hides it when path is null.
     * At the first start after an update the changelog is also shown at once (not on a fresh
     * install).
     */
    public void showChangelog(String path) {
        Button button = btnWhatsNew;
        if (button == null) {
            return;
        }
        // -1 means no version was ever recorded, which is the case on a fresh install.
        long seen = prefs().getLong(KEY_CHANGELOG_SEEN, -1L);
        long current;
        try {
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the stored value, so no changelog is shown automatically.
            current = seen;
        }
        // Recorded before the path check, so a version without a changelog still counts as seen.
        prefs().edit().putLong(KEY_CHANGELOG_SEEN, current).apply();
        if (path == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> showChangelogDialog(path));
        // Example: seen 41 and current 42 show the dialog; the next start has seen 42 and shows
        // nothing. seen -1 (fresh install) never shows it.
        if (seen >= 0 && seen != current) {
            showChangelogDialog(path);
        }
    }

    public void showChangelogDialog(String path) {
        String text;
        try (InputStream in = activity.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads until -1, because a single read may return fewer bytes than asked.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decoded only after all bytes are in, so a multibyte character split across reads
            // stays whole.
            text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            // An unreadable asset shows no dialog.
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.whats_new)
                .setMessage(text)
                .setPositiveButton(R.string.close, null)
                .show();
    }

    public void openUrl(int urlRes) {
        openLink.invoke(activity.getString(urlRes));
    }

    /** A tap on the version text; enough taps reveal the USB-debugging tile row. */
    public void onVersionTapped() {
        View row = rowUsbDebuggingTile;
        // Also covers views that are not bound yet. Once the row is visible, taps are no longer
        // counted.
        if (row == null || row.getVisibility() == View.VISIBLE) {
            return;
        }
        versionTaps++;
        if (versionTaps < VERSION_TAPS_TO_UNLOCK) {
            return;
        }
        // Reset, so revealing the row again after it is hidden takes seven taps.
        versionTaps = 0;
        // The transition is only started when the parent is a ViewGroup; it animates the row
        // appearing.
        if (row.getParent() instanceof ViewGroup) {
            TransitionManager.beginDelayedTransition((ViewGroup) row.getParent());
        }
        row.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.usb_tile_row_revealed, Toast.LENGTH_SHORT).show();
    }

    /** The app-lock chooser. Leaving a lock mode for a weaker one needs authentication first. */
    public void chooseAuthMode() {
        // Null until the view model holds a value; treated as NONE.
        AuthMode current = (AuthMode) viewModel.authMode.getValue();
        if (current == null) {
            current = AuthMode.NONE;
        }
        AuthMode currentMode = current;
        // Labels are mapped to modes by ordinal in both directions, so their order must match
        // AuthMode's declaration order.
        String[] labels = {
                activity.getString(R.string.auth_mode_summary_none),
                activity.getString(R.string.auth_mode_summary_action),
                activity.getString(R.string.auth_mode_summary_always)
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.auth_mode)
                .setSingleChoiceItems(labels, currentMode.ordinal(), (dialog, which) -> {
                    dialog.dismiss();
                    AuthMode selected = AuthMode.values()[which];
                    // Picking the current mode changes nothing and asks for no authentication.
                    if (selected == currentMode) {
                        return;
                    }
                    // Built once, so both branches run the same action.
                    DispatchTask setMode = new DispatchTask(this, selected, (byte) 6);
                    // A lower ordinal is a weaker lock: it takes effect only after authentication
                    // at the ALWAYS level. A stronger lock applies at once.
                    if (selected.ordinal() < currentMode.ordinal()) {
                        DnsController.runWithAuth(activity, AuthMode.ALWAYS, R.string.auth_prompt_action_subtitle, setMode::invoke);
                    } else {
                        setMode.invoke();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The chooser of the mode used when Private DNS is turned off: automatic or off. */
    public void chooseDefaultOffMode() {
        // modes and labels are parallel: index 0 is opportunistic, index 1 is off.
        String[] modes = {"opportunistic", "off"};
        String[] labels = {activity.getString(R.string.mode_automatic), activity.getString(R.string.mode_disabled)};
        // Any stored value other than "off", or no value at all, checks automatic.
        int checked = "off".equals(prefs().getString("default_off_mode", "opportunistic")) ? 1 : 0;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.default_off_mode)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    // which indexes modes, so only "opportunistic" or "off" is ever stored.
                    prefs().edit().putString("default_off_mode", modes[which]).apply();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
