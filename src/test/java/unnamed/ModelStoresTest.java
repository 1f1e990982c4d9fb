/*
 * Robolectric tests for the app's stored state: the hostname codec, settings flows that follow the
 * app prefs, the host list and per-network profiles saved and reloaded, the VPN DNS hostname kept
 * encoded, DnsManager writing Private DNS to Settings.Global, export JSON decoding and a local
 * port probe. The tests use the one Application from RuntimeEnvironment and static holders shared
 * with the app. For that reason setUp waits for the loaders to fill those holders before any test
 * reads them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.data.Constants.AuthMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class ModelStoresTest {
    /**
     * Typed as DnsToggleApplication so tests can reach getAppPrefs and getEncryptedPrefs.
     */
    private DnsToggleApplication app;

    @Before
    public void setUp() {
        app = (DnsToggleApplication) RuntimeEnvironment.getApplication();
        // The loaders run on IO; wait for them so the stores are non-null.
        for (int i = 0; i < 100 && (WifiStateHolder.hostsState.getValue() == null || DnsProfileStore.profilesFlow.getValue() == null); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so setUp need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void codecRoundTripsAndRejectsTampering() {
        String sealed = ContextHolder.instance.encode("dns.example.net");
        assertNotEquals("dns.example.net", sealed);
        // Two encodings of the same hostname must differ, so encode is not deterministic.
        // Comparing stored strings for equality would therefore not work.
        assertNotEquals(sealed, ContextHolder.instance.encode("dns.example.net"));
        DnsHostState decoded = ContextHolder.instance.decode(sealed);
        // decode returns the general DnsHostState type. A valid token comes back as HostnameDns.
        assertEquals("dns.example.net", ((HostnameDns) decoded).hostname);
        char[] chars = sealed.toCharArray();
        // The middle character always changes: an 'A' becomes 'B' and anything else becomes 'A'.
        // For a 20-character token, index 10 is the one altered.
        chars[chars.length / 2] = chars[chars.length / 2] == 'A' ? 'B' : 'A';
        // A tampered token and a non-Base64 string both decode to ActivityLauncher.INSTANCE, which
        // serves as the failure value.
        assertSame(ActivityLauncher.INSTANCE, ContextHolder.instance.decode(new String(chars)));
        assertSame(ActivityLauncher.INSTANCE, ContextHolder.instance.decode("not base64 !"));
    }

    @Test
    public void settingsAreSeededAndFollowPrefs() {
        assertEquals(Boolean.TRUE, AppSettings.showToast.getValue());
        // commit writes synchronously. Idling the main looper then runs the queued work, so the
        // flows pick up the new values. The string "ALWAYS" maps to AuthMode.ALWAYS.
        app.getAppPrefs().edit().putString("default_off_mode", "off").putString("pref_auth_mode", "ALWAYS").putInt("connectivity_watchdog_debounce_seconds", 30).commit();
        ShadowLooper.idleMainLooper();
        assertEquals(AuthMode.ALWAYS, AppSettings.authMode.getValue());
        assertEquals("off", AppSettings.defaultOffMode.getValue());
        assertEquals(Integer.valueOf(30), AppSettings.debounceSeconds.getValue());
    }

    @Test
    public void hostListAndProfilesPersist() {
        List<HostnameEntry> hosts = new ArrayList<>(Arrays.asList(new HostnameEntry("one.example", "One", false), new HostnameEntry("two.example", null, false)));
        WifiStateHolder.saveHosts(hosts);
        // Starts from an empty profile list so that get(0) is the profile built here.
        DnsProfileStore.profilesFlow.setValue(new ArrayList<>());
        DnsProfileStore.applyMode("Home", "one.example", null, true, false, true);
        // Both calls name the network "Home", so they merge into one profile. The first sets the
        // hostname and the second adds offMode "off", giving NetworkState("Home", false,
        // "one.example", true, "off").
        DnsProfileStore.applyMode("Home", null, "off", false, true, true);
        NetworkState home = DnsProfileStore.profiles.getValue().get(0);
        assertEquals(new NetworkState("Home", false, "one.example", true, "off"), home);

        // Clearing the in-memory values before load() makes the next assertions read back what was
        // stored, not what is cached.
        WifiStateHolder.hostsState.setValue(null);
        DnsProfileStore.profilesFlow.setValue(null);
        WifiStateHolder.load();
        DnsProfileStore.load();
        assertEquals(hosts, WifiStateHolder.hosts.getValue());
        assertEquals(Arrays.asList(home), DnsProfileStore.profiles.getValue());
        // The hostname is found as plain text in the saved_hostnames entry of the encrypted prefs.
        assertTrue(app.getEncryptedPrefs().getString("saved_hostnames", "").contains("two.example"));
    }

    @Test
    public void vpnDnsHostnameIsStoredEncoded() {
        // The mode goes to vpn_dns_mode in app prefs and the hostname to vpn_dns_hostname in
        // encrypted prefs, in encoded form.
        PrefsUtil.setPrivateDns("hostname", "vpn.example");
        String stored = app.getEncryptedPrefs().getString("vpn_dns_hostname", null);
        assertFalse(stored.contains("vpn.example"));
        PrefsUtil.hostnameState.setValue(null);
        PrefsUtil.load();
        assertEquals("vpn.example", PrefsUtil.vpnDnsHostname.getValue());
        assertEquals("hostname", app.getAppPrefs().getString("vpn_dns_mode", null));
        // A mode with no host removes the stored vpn_dns_hostname key altogether.
        PrefsUtil.setPrivateDns("opportunistic", null);
        assertNull(app.getEncryptedPrefs().getString("vpn_dns_hostname", null));
    }

    @Test
    public void setPrivateDnsModeWritesGlobalSettings() {
        Context ctx = app;
        // Enabling with a hostname writes mode "hostname" plus the specifier, and also records
        // last_used_hostname in encoded form.
        assertSame(DnsOperationResult.Ok.INSTANCE, DnsManager.setPrivateDnsMode(ctx, true, "dns.example.org", null, 24));
        assertEquals("hostname", Settings.Global.getString(ctx.getContentResolver(), "private_dns_mode"));
        assertEquals("dns.example.org", Settings.Global.getString(ctx.getContentResolver(), "private_dns_specifier"));
        String stored = app.getEncryptedPrefs().getString("last_used_hostname", null);
        assertEquals("dns.example.org", ((HostnameDns) ContextHolder.instance.decode(stored)).hostname);
        assertSame(DnsOperationResult.Ok.INSTANCE, DnsManager.setPrivateDnsMode(ctx, false, null, "off", 20));
        assertEquals("off", Settings.Global.getString(ctx.getContentResolver(), "private_dns_mode"));
        // A hostname that starts with a hyphen is refused with InvalidHostname.
        assertSame(DnsOperationResult.InvalidHostname.INSTANCE, DnsManager.setPrivateDnsMode(ctx, true, "-bad-.example", null, 24));
        // Runs work the calls posted to the main thread before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exportRoundTrips() {
        SharedPreferences prefs = app.getAppPrefs();
        prefs.edit().putBoolean("enable_strict_off_option", true).putString("default_off_mode", "off").commit();
        String json = WifiPrefsHolder.loadSettings();
        // Decodes with the same json instance the export uses, so both sides share its settings.
        ExportConfig config = WifiPrefsHolder.json.decodeFromString(ExportConfig.Companion.serializer(), json);
        assertTrue(config.strictOff);
        assertEquals("off", config.defaultOffMode);
        assertTrue(config.showToast);
        // The unknown key "extra" is ignored and missing fields take their defaults. In this case
        // authMode is NONE and watchdogDebounceSeconds is 15.
        ExportConfig sparse = WifiPrefsHolder.json.decodeFromString(ExportConfig.Companion.serializer(), "{\"hosts\":[{\"hostname\":\"a.example\"}],\"extra\":1}");
        assertEquals("a.example", sparse.hosts.get(0).hostname);
        assertEquals(AuthMode.NONE, sparse.authMode);
        assertEquals(15, sparse.watchdogDebounceSeconds);
    }

    @Test
    public void portCheckConnectsLocally() throws Exception {
        // Port 0 lets the system pick a free port. The backlog is 1 and the socket is bound to
        // loopback only.
        try (ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            int port = server.getLocalPort();
            // isPortOpen is a suspend function. runBlocking hands its continuation to the lambda
            // so Java can call it and get the boxed Boolean back.
            Object open = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> DnsManagerKt.isPortOpen("127.0.0.1", port, 1000, cont));
            assertEquals(Boolean.TRUE, open);
        }
    }
}
