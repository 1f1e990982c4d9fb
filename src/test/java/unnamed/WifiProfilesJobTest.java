/*
 * Robolectric tests drive the app's list screen, toggle screen, preferences and Wi-Fi monitor
 * service, then check the private DNS values in Settings.Global, the stored profiles, toasts and
 * notifications. The fields app, prefs and service are shared by the helpers: joinWifi builds the
 * service once and feeds it shadowed network callbacks, and tearDown destroys it. advance runs the
 * main looper's fake clock. waitFor also lets real background threads catch up. setUp waits for
 * the profile store to load and resets the evaluator singleton, so each test starts from a loaded
 * list and no remembered specifier.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.data.Constants.AuthMode;
import com.pritalix.dnstoggle.service.WifiMonitoringService;
import com.pritalix.dnstoggle.ui.MainActivity;
import com.pritalix.dnstoggle.ui.ToggleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WifiProfilesJobTest {
    private DnsToggleApplication app;
    private SharedPreferences prefs;
    /**
     * Stays null unless a test builds the service directly or calls joinWifi, which is why
     * tearDown checks it.
     */
    private ServiceController<WifiMonitoringService> service;

    @Before
    public void setUp() {
        app = (DnsToggleApplication) RuntimeEnvironment.getApplication();
        prefs = app.getAppPrefs();
        // Granted through the application shadow, so permission checks by the code under test pass
        // in every test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        // The profile store fills profilesFlow asynchronously, and tests compare against its
        // contents, so it must hold a non-null value before any test body runs.
        waitFor(() -> DnsProfileStore.profilesFlow.getValue() != null);
        // INSTANCE is process-wide, so the last specifier and toast hostname would otherwise carry
        // over from an earlier test.
        DnsPolicyEvaluator.INSTANCE.setLastSpecifier(null);
        DnsPolicyEvaluator.INSTANCE.setLastToastHostname(null);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
    }

    /** Runs the main looper for ms of its clock. */
    private static void advance(long ms) {
        // Steps in 50 ms slices, so a length that isn't a multiple of 50 rounds up; for example
        // 120 gives slices at 0, 50 and 100, which is 150 ms. Zero or a negative length runs
        // nothing.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until done holds (IO work finishes on real threads), at most 5 s. */
    private static void waitFor(BooleanSupplier done) {
        // The deadline uses the wall clock because the awaited work runs on real threads, which
        // the looper's fake clock does not drive.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            advance(50);
            try {
                // A short real sleep gives the background threads time to run between looper
                // slices.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // If the condition is still false at the deadline, the test fails with an assertion
        // instead of going on silently.
        assertTrue(done.getAsBoolean());
    }

    private static void setProfiles(NetworkState... profiles) {
        // The varargs are copied into a mutable list; calling with no arguments stores an empty
        // list.
        SsidController.storeProfiles(new ArrayList<>(Arrays.asList(profiles)));
    }

    private static NetworkState profile(String ssid) {
        // Linear search returning the first profile whose SSID matches, or null. It expects the
        // store's value to be non-null, which setUp waits for.
        for (NetworkState p : DnsProfileStore.profiles.getValue()) {
            if (p.ssid.equals(ssid)) {
                return p;
            }
        }
        return null;
    }

    private String global(String key) {
        return Settings.Global.getString(app.getContentResolver(), key);
    }

    /** Starts the monitor service and joins Wi-Fi ssid through the shadows' network callbacks. */
    private void joinWifi(String ssid, boolean validated) {
        // The service is built only once per test, so a second call switches the same running
        // service to another network.
        if (service == null) {
            service = Robolectric.buildService(WifiMonitoringService.class).create().startCommand(0, 1);
        }
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(caps).setTransportInfo(info);
        // The network id comes from the SSID's hash, so joining the same SSID again gives an equal
        // id.
        Network network = ShadowNetwork.newInstance(ssid.hashCode());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        // The callbacks are copied into a new list so the loop is not disturbed if the registered
        // set changes while callbacks run.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            // Every network the service's tracker currently holds is reported lost before the new
            // one arrives. It is taken as an array so that changes to the map made by onLost don't
            // affect the loop.
            for (Network old : service.get().tracker.capabilities.keySet().toArray(new Network[0])) {
                callback.onLost(old);
            }
            callback.onCapabilitiesChanged(network, caps);
        }
    }

    private String lastAlert() {
        // Returns the text of the first posted notification on the "network_status" channel, or
        // null if there is none. String.valueOf turns a missing text into the string "null".
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        for (Notification n : all) {
            if ("network_status".equals(n.getChannelId())) {
                return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        return null;
    }

    private static AlertDialog saveDialog(String ssid, int dnsChoice) {
        advance(100);
        // This assumes the latest dialog is the profile editor. dnsChoice is the id of the radio
        // button to select.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etSsidName);
        name.setText(ssid);
        ((RadioButton) dialog.findViewById(dnsChoice)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Advancing after the click lets the save and the dismissal run before the caller makes
        // its checks.
        advance(100);
        return dialog;
    }

    @Test
    public void cardAddsEditsAndRemovesProfilesThatSurviveARestart() {
        // Starts from an empty profile list, so the new profile ends up at position 0.
        setProfiles();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(100);
        activity.findViewById(R.id.btnAddSsid).performClick();
        AlertDialog added = saveDialog("HomeNet", R.id.rbSsidDnsOff);
        assertFalse(added.isShowing());
        // The "off" choice stores "opportunistic" as the last field, while the later "on" edit
        // stores null there.
        assertEquals(List.of(new NetworkState("HomeNet", false, null, false, "opportunistic")), DnsProfileStore.profiles.getValue());

        // Edit through the row: DNS on with the default host.
        RecyclerView list = activity.findViewById(R.id.ssidListContainer);
        advance(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        advance(100);
        assertEquals("HomeNet", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etSsidName)).getText().toString());
        saveDialog("HomeNet", R.id.rbSsidDnsOn);
        assertEquals(List.of(new NetworkState("HomeNet", true, null, false, null)), DnsProfileStore.profiles.getValue());

        // The stored list is what a new process loads.
        DnsProfileStore.profilesFlow.setValue(null);
        DnsProfileStore.load();
        assertEquals(List.of(new NetworkState("HomeNet", true, null, false, null)), DnsProfileStore.profiles.getValue());

        advance(100);
        // After removal, a fresh load returning an empty list shows that the removal was persisted
        // and not only shown in the list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemoveSsid).performClick();
        DnsProfileStore.profilesFlow.setValue(null);
        DnsProfileStore.load();
        assertEquals(List.of(), DnsProfileStore.profiles.getValue());
    }

    @Test
    public void togglingDnsOnAKnownSsidAutoSavesTheStateIntoItsProfile() {
        prefs.edit().clear().putBoolean("pref_auto_save_state", true).commit();
        AppSettings.authMode.setValue(AuthMode.NONE);
        // DNS starts in hostname mode with a specifier, so launching the toggle switches it off.
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "hostname");
        Settings.Global.putString(app.getContentResolver(), "private_dns_specifier", "dns.home.example");
        // No profiles exist at the start, so the expected HomeNet profile must come from the
        // auto-save pref and the connected SSID.
        setProfiles();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);

        // Launching the toggle screen performs the toggle; the expected result is hostname to
        // opportunistic.
        Robolectric.buildActivity(ToggleActivity.class).setup();
        advance(100);
        assertEquals("opportunistic", global("private_dns_mode"));
        assertEquals(List.of(new NetworkState("HomeNet", false, null, false, null)), DnsProfileStore.profiles.getValue());
        assertEquals(app.getString(R.string.notif_wifi_profile_dns_off, "HomeNet"), ShadowToast.getTextOfLatestToast());
        // The profile took the change, so the user's own preferred mode is untouched.
        assertNull(prefs.getString("preferred_dns_mode", null));
    }

    @Test
    public void settingsAndProfilesStartAndStopTheMonitorService() {
        prefs.edit().clear().commit();
        setProfiles();
        ShadowApplication shadowApp = shadowOf(app);
        advance(100);
        // The empty loop consumes every start and stop intent recorded so far, so the later reads
        // see only what the pref changes cause.
        while (shadowApp.getNextStartedService() != null || shadowApp.getNextStoppedService() != null) {
            // Drop what start-up recorded.
        }
        prefs.edit().putBoolean("connectivity_watchdog_enabled", true).commit();
        // This is read right after commit with no looper advance, so the start is recorded inside
        // the preference change itself.
        Intent started = shadowApp.getNextStartedService();
        assertEquals(WifiMonitoringService.class.getName(), started.getComponent().getClassName());

        // A profile keeps it running when the last option goes off.
        setProfiles(new NetworkState("HomeNet", true, null, false, null));
        advance(100);
        prefs.edit().putBoolean("connectivity_watchdog_enabled", false).commit();
        assertNull(shadowApp.getNextStoppedService());
        // peek checks without consuming, which shows the service is still wanted once the watchdog
        // is off.
        assertNotNull(shadowApp.peekNextStartedService());

        setProfiles();
        advance(100);
        assertEquals(WifiMonitoringService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

        service = Robolectric.buildService(WifiMonitoringService.class).create().startCommand(0, 1);
        // A foreground notification on "wifi_monitoring" is expected right after the start
        // command.
        assertEquals("wifi_monitoring", shadowOf(service.get()).getLastForegroundNotification().getChannelId());
    }

    @Test
    public void joiningAProfiledSsidAppliesItsDnsAndLeavingRestoresThePreferredMode() {
        // This is the preferred mode that leaving the profiled network should restore.
        prefs.edit().clear().putString("preferred_dns_mode", "opportunistic").commit();
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "opportunistic");
        setProfiles(new NetworkState("HomeNet", true, "dns.home.example", false, null));

        joinWifi("HomeNet", true);
        // waitFor is used because the change comes from work off the main thread.
        waitFor(() -> "hostname".equals(global("private_dns_mode")));
        assertEquals("dns.home.example", global("private_dns_specifier"));
        // active_ssid_override names the SSID whose profile is applied, and it is cleared on
        // leaving.
        assertEquals("HomeNet", prefs.getString("active_ssid_override", null));
        assertEquals(app.getString(R.string.notif_dns_enabled_auto, "HomeNet"), lastAlert());

        joinWifi("Elsewhere", true);
        waitFor(() -> "opportunistic".equals(global("private_dns_mode")));
        assertNull(prefs.getString("active_ssid_override", null));
    }

    @Test
    public void watchdogFallsBackOnlyWhenTheTargetsAnswerWhileWifiStaysUnvalidated() throws Exception {
        // An ephemeral port is bound and then closed at once, so connections to it are refused.
        int closedPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        // A one-second debounce keeps each watchdog run well inside waitFor's five-second limit.
        prefs.edit().clear().putBoolean("connectivity_watchdog_enabled", true)
                .putInt("connectivity_watchdog_debounce_seconds", 1)
                .putString("connectivity_watchdog_probe_targets", "127.0.0.1:" + closedPort).commit();
        Settings.Global.putString(app.getContentResolver(), "private_dns_mode", "opportunistic");
        // localhost keeps the recovery check (port 853) on this machine.
        setProfiles(new NetworkState("HomeNet", true, "localhost", false, null));

        // Joined without VALIDATED, which is the condition the watchdog acts on.
        joinWifi("HomeNet", false);
        waitFor(() -> "hostname".equals(global("private_dns_mode")));
        // The job reference is captured first so the wait tracks that specific run to completion.
        waitFor(() -> service.get().watchdogManager.watchdogJob != null);
        kotlinx.coroutines.Job closedRun = service.get().watchdogManager.watchdogJob;
        waitFor(closedRun::isCompleted);
        // A target that does not answer means the network itself is down: DNS is left alone.
        assertEquals("hostname", global("private_dns_mode"));
        assertTrue(profile("HomeNet").enabled);

        // An open ServerSocket accepts TCP connections into its backlog without accept being
        // called, so the new target answers.
        try (ServerSocket target = new ServerSocket(0)) {
            prefs.edit().putString("connectivity_watchdog_probe_targets", "127.0.0.1:" + target.getLocalPort()).commit();
            // Only the pref changes here, yet the mode falls back. So changing the targets starts
            // a new check, which now reaches the target while Wi-Fi is still unvalidated.
            waitFor(() -> "opportunistic".equals(global("private_dns_mode")));
        }
        // The fallback turns the profile off, sets the fourth field to true and stores
        // "opportunistic" as the last field.
        assertEquals(new NetworkState("HomeNet", false, "localhost", true, "opportunistic"), profile("HomeNet"));
        assertEquals(app.getString(R.string.notif_connectivity_watchdog_disabled, "HomeNet"), lastAlert());
    }
}
