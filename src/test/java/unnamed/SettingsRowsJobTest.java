/*
 * Robolectric tests that drive MainActivity through its settings rows. They check the prefs,
 * launcher component state, Settings.Global values, dialogs and started intents that each row
 * produces, and also cover the TV, ChromeOS, changelog and battery-exemption paths. setUp grants
 * WRITE_SECURE_SETTINGS and resets the affected prefs and the launcher alias. As a result, each
 * test starts with strict off disabled, Automatic as the off mode, toasts on, the icon shown and
 * no auth. The helpers drain the main looper after clicks, and waitFor also sleeps between drains
 * so that work finishing off the main thread can land.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsRowsJobTest {
    private DnsToggleApplication app;
    /**
     * This is the launcher alias whose enabled state the hide-icon row switches.
     */
    private ComponentName launcher;

    @Before
    public void setUp() {
        app = (DnsToggleApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        launcher = new ComponentName(app, "com.pritalix.dnstoggle.Launcher");
        app.getAppPrefs().edit().putBoolean("enable_strict_off_option", false).putString("default_off_mode", "opportunistic")
                .putBoolean("show_toast_notification", true).putBoolean("hide_launcher_icon", false).putString("pref_auth_mode", "NONE").commit();
        // Resets the alias to its manifest default; DONT_KILL_APP keeps the process running
        // through the change.
        app.getPackageManager().setComponentEnabledSetting(launcher, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
    }

    /**
     * Tries at most 250 times with 20 ms sleeps, about five seconds. It never fails by itself: a
     * timeout surfaces in the caller's next assertion. The last idle runs work posted after the
     * final check.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void click(MainActivity activity, int id) {
        // performClick runs the listener synchronously. The idle then runs anything that listener
        // posted.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsRowsWriteAndApplyTheirPrefs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View subset = activity.findViewById(R.id.layoutStrictOffSubset);
        TextView offModeValue = activity.findViewById(R.id.tvDefaultOffModeValue);
        // The subset is hidden because setUp stored strict off as false.
        assertEquals(View.GONE, subset.getVisibility());

        // Strict off shows its subset, where the default off mode can be set to Off.
        click(activity, R.id.rowEnableStrictOff);
        assertTrue(app.getAppPrefs().getBoolean("enable_strict_off_option", false));
        assertEquals(View.VISIBLE, subset.getVisibility());
        click(activity, R.id.rowDefaultOffMode);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 is the second chooser entry. It stores "off" and the value label shows the
        // mode_disabled text.
        chooser.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("off", app.getAppPrefs().getString("default_off_mode", null));
        assertEquals(activity.getString(R.string.mode_disabled), offModeValue.getText().toString());

        // Toasts off: turning Private DNS off now uses Off, silently.
        click(activity, R.id.rowShowToast);
        assertFalse(app.getAppPrefs().getBoolean("show_toast_notification", true));
        // Seeded as opportunistic so that the switch to "off" can be seen.
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "opportunistic");
        // Resetting first means a null latest toast proves no toast was shown by the call below.
        ShadowToast.reset();
        // Disabling with no hostname and no off mode falls back to the stored default off mode,
        // which is now "off".
        DnsManager.setPrivateDnsMode(activity, false, null, null, false, false, false);
        ShadowLooper.idleMainLooper();
        assertEquals("off", Settings.Global.getString(app.getContentResolver(), "private_dns_mode"));
        assertNull(ShadowToast.getLatestToast());

        // Hiding the launcher icon disables the launcher alias; showing it restores it.
        click(activity, R.id.rowHideLauncher);
        assertTrue(app.getAppPrefs().getBoolean("hide_launcher_icon", false));
        // Hiding the icon sets the alias to DISABLED, and showing it again returns it to DEFAULT
        // rather than ENABLED.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(launcher));
        click(activity, R.id.rowHideLauncher);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(launcher));

        // Strict off disabled again: an Off default and Off profiles fall back to Automatic.
        DnsProfileStore.profilesFlow.setValue(new ArrayList<>(Arrays.asList(new NetworkState("Cafe", false, null, false, "off"))));
        // This second click clears strict off. The profile's offMode becomes null and
        // default_off_mode returns to opportunistic.
        click(activity, R.id.rowEnableStrictOff);
        assertNull(DnsProfileStore.profilesFlow.getValue().get(0).offMode);
        assertEquals("opportunistic", app.getAppPrefs().getString("default_off_mode", null));
        assertEquals(activity.getString(R.string.mode_automatic), offModeValue.getText().toString());
    }

    @Test
    public void onTvTheLauncherIconStaysAndThePrefIsForcedOff() {
        // The hide pref starts true so that forcing it off on TV can be seen.
        app.getAppPrefs().edit().putBoolean("hide_launcher_icon", true).commit();
        // Puts the device in television mode before the activity is created, because the check
        // runs during setup.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(app.getAppPrefs().getBoolean("hide_launcher_icon", true));
        assertEquals(activity.getString(R.string.hide_launcher_icon_tv_summary), ((TextView) activity.findViewById(R.id.tvHideLauncherSummary)).getText().toString());
        // On TV the row click leaves both the pref and the alias unchanged.
        click(activity, R.id.rowHideLauncher);
        assertFalse(app.getAppPrefs().getBoolean("hide_launcher_icon", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(launcher));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void whatsNewShowsTheChangelogAsset() {
        // This is the text of the changelog asset that both dialogs must show word for word.
        String text = "First release.\nTurn Private DNS on and off from a quick settings tile.";
        // The first start after an update shows it at once (fr-FR falls back to en-US).
        app.getAppPrefs().edit().putLong(ChangelogHost.KEY_CHANGELOG_SEEN, 0L).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears only after the asset loads, so the test polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog atStart = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) atStart.findViewById(android.R.id.message)).getText().toString());
        atStart.dismiss();
        assertEquals(1L, app.getAppPrefs().getLong(ChangelogHost.KEY_CHANGELOG_SEEN, -1L));
        // Later starts only offer the button, which shows the same text.
        ShadowDialog.reset();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button2 = again.findViewById(R.id.btnWhatsNew);
        // The button becomes visible only once the load has finished.
        waitFor(() -> button2.getVisibility() == View.VISIBLE);
        assertNull(ShadowDialog.getLatestDialog());
        button2.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void chromeOsGetsOnlyTheBlockDialog() {
        // The org.chromium.arc system feature is what makes the activity show only the blocking
        // dialog.
        shadowOf(app.getPackageManager()).setSystemFeature("org.chromium.arc", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog block = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.unsupported_chromeos_message), ((TextView) block.findViewById(android.R.id.message)).getText().toString());
        // The positive button finishes the activity. destroy then ends its lifecycle.
        block.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void watchdogAsksForBatteryExemptionWithoutCrashingWhereNoScreenExists() {
        // Starts disabled so the click turns the watchdog on and triggers the exemption request.
        app.getAppPrefs().edit().putBoolean("connectivity_watchdog_enabled", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.rowConnectivityWatchdogToggle);
        assertTrue(app.getAppPrefs().getBoolean("connectivity_watchdog_enabled", false));
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
        // The request targets this app through a "package:" data URI.
        assertEquals("package:" + app.getPackageName(), request.getDataString());
        // A device with neither settings screen only logs it.
        shadowOf(app).checkActivities(true);
        activity.requestBatteryOptimizationExemption();
    }

    @Test
    public void versionTitleAndLinks() {
        // A non-empty dynamic_app_name replaces the action bar title.
        app.getAppPrefs().edit().putString("dynamic_app_name", "My DNS").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test build's version name is expected to be "1.0".
        assertEquals(activity.getString(R.string.app_version_format, "1.0"), ((TextView) activity.findViewById(R.id.tvAppVersion)).getText().toString());
        assertEquals("My DNS", activity.getSupportActionBar().getTitle().toString());
        click(activity, R.id.btnGithub);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(activity.getString(R.string.url_github), link.getDataString());
        click(activity, R.id.btnSupport);
        assertEquals(activity.getString(R.string.url_support), shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
