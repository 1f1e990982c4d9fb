/*
 * Robolectric tests of the VPN DNS override, end to end. The MainActivity card writes
 * vpn_override_enabled, vpn_dns_mode and the encoded vpn_dns_hostname. WifiMonitoringService
 * reacts to a VPN network callback by moving Settings.Global to that choice and later back to the
 * earlier one. Tests share static holders such as WifiStateHolder, PrefsUtil and AppSettings with
 * the app, and open the app's two preference files by name. setUp seeds two hosts and clears the
 * view-model factory singleton. vpnUpWithTheOverride builds the service, takes its registered
 * network callback and fires a VPN capabilities change. It leaves callback and vpn in fields so
 * tests can send onLost later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pritalix.dnstoggle.R;
import com.pritalix.dnstoggle.service.WifiMonitoringService;
import com.pritalix.dnstoggle.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;

/** The VPN card saves the DNS used while a VPN is up; the monitor service applies and restores it. */
@RunWith(RobolectricTestRunner.class)
public class VpnOverrideJobTest {
    private Application app;
    private SharedPreferences prefs;
    private SharedPreferences encrypted;

    @Before
    public void setUp() throws Exception {
        // The view-model factory singleton keeps the first test's Application: drop it.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        // The field is static, so the receiver is null. Clearing it makes the next lookup build a
        // new factory for the current Application. This depends on the private field being named
        // _instance.
        factory.set(null, null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // The names match the files the app itself uses, and 0 is MODE_PRIVATE.
        prefs = app.getSharedPreferences("app_prefs_v2", 0);
        encrypted = app.getSharedPreferences("encrypted_prefs", 0);
        // With two hosts, the VPN DNS row opens a chooser. With one host it toggles instead, as
        // the last test shows.
        WifiStateHolder.hostsState.setValue(Arrays.asList(
                new HostnameEntry("dns.one.example", "One", false),
                new HostnameEntry("dns.two.example", null, false)));
    }

    /**
     * Decodes a stored token and returns its hostname. A token that fails to decode is not a
     * HostnameDns, so the cast throws.
     */
    private static String decoded(String stored) {
        return ((HostnameDns) ContextHolder.instance.decode(stored)).hostname;
    }

    @Test
    public void cardSavesTheVpnDnsChoice() {
        // Seeds the override as off, Automatic as the VPN mode, and the notification permission as
        // not yet requested.
        prefs.edit().putBoolean("vpn_override_enabled", false).putString("vpn_dns_mode", "opportunistic")
                .putBoolean("has_requested_notif_perms", false).commit();
        // These calls bring the in-memory holders in line with the prefs just written. Strict off
        // is set so the chooser also lists Off.
        PrefsUtil.setVpnOverride(false);
        PrefsUtil.setPrivateDns("opportunistic", null);
        AppSettings.strictOff.setValue(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.rowVpnOverrideToggle).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("vpn_override_enabled", false));
        // The application starts the monitor service for the override.
        boolean started = false;
        android.content.Intent intent;
        // Drains every recorded service start. Using |= keeps the result true if any of them is
        // the monitor service.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started |= WifiMonitoringService.class.getName().equals(intent.getComponent().getClassName());
        }
        assertTrue(started);
        // Turning it on asks once for the notification permission the service's reports need.
        assertTrue(prefs.getBoolean("has_requested_notif_perms", false));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Two saved hosts: the row opens the chooser (hosts, Automatic, and Off as strict off is enabled).
        activity.findViewById(R.id.rowVpnDns).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.vpn_dns_label),
                ((TextView) dialog.findViewById(R.id.tvPopupTitle)).getText().toString());
        ViewGroup rows = dialog.findViewById(R.id.dnsListContainer);
        // There are four rows: the two hosts, Automatic and Off. Row 1 is the second host,
        // dns.two.example.
        assertEquals(4, rows.getChildCount());
        rows.getChildAt(1).findViewById(R.id.listItemCard).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals("hostname", prefs.getString("vpn_dns_mode", null));
        // The host is stored encoded, so it is compared only after decoding.
        assertEquals("dns.two.example", decoded(encrypted.getString("vpn_dns_hostname", null)));
        assertEquals("dns.two.example",
                ((TextView) activity.findViewById(R.id.tvVpnDnsValue)).getText().toString());
    }

    /**
     * These are set by vpnUpWithTheOverride and later used to send onLost for the same network.
     */
    private ConnectivityManager.NetworkCallback callback;
    private Network vpn;

    /** The monitor service with the override on and dns.vpn.example chosen; a VPN comes up over dns.home.example. */
    private ServiceController<WifiMonitoringService> vpnUpWithTheOverride() {
        ContentResolver resolver = app.getContentResolver();
        // The system currently uses dns.home.example, and last_used_hostname names the same host.
        // The test expects settings to come back to this after the VPN drops.
        Settings.Global.putString(resolver, "private_dns_mode", "hostname");
        Settings.Global.putString(resolver, "private_dns_specifier", "dns.home.example");
        // is_in_vpn_override starts false so that the VPN coming up is a real transition. Writing
        // null for active_ssid_override removes that key.
        prefs.edit().putBoolean("vpn_override_enabled", true).putBoolean("is_in_vpn_override", false)
                .putString("preferred_dns_mode", "hostname").putString("active_ssid_override", null).commit();
        encrypted.edit().putString("last_used_hostname", ContextHolder.instance.encode("dns.home.example")).commit();
        PrefsUtil.setVpnOverride(true);
        PrefsUtil.setPrivateDns("hostname", "dns.vpn.example");
        ServiceController<WifiMonitoringService> service = Robolectric.buildService(WifiMonitoringService.class).create();
        ShadowLooper.idleMainLooper();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Takes the first registered callback, which the service registered in create.
        callback = shadowOf(cm).getNetworkCallbacks().iterator().next();

        // The netId 42 only identifies this network. The capabilities carry TRANSPORT_VPN, which
        // is what starts the override.
        vpn = ShadowNetwork.newInstance(42);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        callback.onCapabilitiesChanged(vpn, caps);
        // Advances the paused main-looper clock by one second so the service's delayed work runs.
        // By then the override flag must be set.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(prefs.getBoolean("is_in_vpn_override", false));
        return service;
    }

    @Test
    public void vpnComingUpAppliesItsDnsAndGoingRestoresTheEarlierChoice() {
        ContentResolver resolver = app.getContentResolver();
        ServiceController<WifiMonitoringService> service = vpnUpWithTheOverride();
        assertEquals("hostname", Settings.Global.getString(resolver, "private_dns_mode"));
        assertEquals("dns.vpn.example", Settings.Global.getString(resolver, "private_dns_specifier"));
        assertEquals(app.getString(R.string.notif_vpn_dns_applied), ShadowToast.getTextOfLatestToast());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.status_override_vpn),
                ((TextView) activity.findViewById(R.id.tvOverrideStatus)).getText().toString());
        // A new VPN host (kept in encrypted_prefs) reaches the service while the VPN is up.
        PrefsUtil.setPrivateDns("hostname", "dns.vpn2.example");
        // The specifier changes in place while the VPN stays up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("dns.vpn2.example", Settings.Global.getString(resolver, "private_dns_specifier"));
        // So does a change of mode alone (Off to Automatic stores no host either way).
        PrefsUtil.setPrivateDns("off", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PrefsUtil.setPrivateDns("opportunistic", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("opportunistic", Settings.Global.getString(resolver, "private_dns_mode"));

        // Losing the VPN clears the flag and shows the restored toast right away.
        callback.onLost(vpn);
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("is_in_vpn_override", true));
        assertEquals(app.getString(R.string.notif_vpn_dns_restored), ShadowToast.getTextOfLatestToast());
        // After the disconnect settles, the earlier choice comes back.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("hostname", Settings.Global.getString(resolver, "private_dns_mode"));
        assertEquals("dns.home.example", Settings.Global.getString(resolver, "private_dns_specifier"));
        assertEquals(View.GONE, activity.findViewById(R.id.cardOverrideStatus).getVisibility());
        service.destroy();
    }

    @Test
    public void switchingTheOverrideOffWhileTheVpnIsUpEndsItSoTheMainSwitchStays() throws InterruptedException {
        ContentResolver resolver = app.getContentResolver();
        ServiceController<WifiMonitoringService> service = vpnUpWithTheOverride();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Switching the override off while the VPN is up ends it at once, with the same toast as a
        // disconnect.
        activity.findViewById(R.id.rowVpnOverrideToggle).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("vpn_override_enabled", true));
        assertFalse(prefs.getBoolean("is_in_vpn_override", true));
        assertEquals(app.getString(R.string.notif_vpn_dns_restored), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.cardOverrideStatus).getVisibility());

        // The main switch turns DNS off as the user's own choice; the VPN choice is left alone.
        activity.findViewById(R.id.rowPrivateDns).performClick();
        // The main switch finishes off the main thread. The test polls for up to five wall-clock
        // seconds, draining the looper, until preferred_dns_mode reads opportunistic.
        long end = System.currentTimeMillis() + 5000;
        while (!"opportunistic".equals(prefs.getString("preferred_dns_mode", null))) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("opportunistic", Settings.Global.getString(resolver, "private_dns_mode"));
        // The VPN mode and its encoded host still hold the values set before the main switch was
        // used.
        assertEquals("hostname", prefs.getString("vpn_dns_mode", null));
        assertEquals("dns.vpn.example", decoded(encrypted.getString("vpn_dns_hostname", null)));
        service.destroy();
    }

    @Test
    public void withOneHostAndNoStrictOffTheRowTogglesHostAndAutomatic() {
        // With one host and no strict off, the row flips between the host and Automatic without a
        // chooser.
        WifiStateHolder.hostsState.setValue(Arrays.asList(new HostnameEntry("dns.one.example", null, false)));
        AppSettings.strictOff.setValue(false);
        PrefsUtil.setPrivateDns("opportunistic", null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Recording the latest dialog lets the last assertion prove that no new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();

        activity.findViewById(R.id.rowVpnDns).performClick();
        assertEquals("hostname", prefs.getString("vpn_dns_mode", null));
        assertEquals("dns.one.example", decoded(encrypted.getString("vpn_dns_hostname", null)));
        activity.findViewById(R.id.rowVpnDns).performClick();
        assertEquals("opportunistic", prefs.getString("vpn_dns_mode", null));
        // Switching to Automatic removes the hostname key rather than keeping the old value.
        assertFalse(encrypted.contains("vpn_dns_hostname"));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
