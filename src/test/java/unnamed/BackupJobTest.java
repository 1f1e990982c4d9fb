/*
 * Robolectric tests for exporting settings to a document and importing them back through
 * MainActivity's overflow menu and the Storage Access Framework. setUp waits for the host and
 * profile stores to load. freshInstall wipes prefs and both stores on disk and in memory.
 * pickFromMenu starts export or import and returns the document-picker intent. Each test then
 * answers that intent with receiveResult, serves the document through ShadowContentResolver
 * streams, and waits for the result toast that marks the end of the background work. The Docs
 * provider records the deleteDocument call that a failed export makes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.widget.PopupMenu;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BackupJobTest {
    /**
     * Authority used for every document URI in these tests, and under which Docs is registered in
     * failedExportDeletesTheDocument.
     */
    private static final String DOCS = "com.example.backupdocs";
    private DnsToggleApplication app;

    /** Records the delete calls that DocumentsContract.deleteDocument sends to the document provider. */
    public static class Docs extends ContentProvider {
        /**
         * Static, so the test can read it after Robolectric creates the provider; it is cleared
         * before use.
         */
        static final List<String> calls = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * DocumentsContract.deleteDocument reaches the provider as a call() with the method name
         * "android:deleteDocument"; only the name is recorded.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) { calls.add(method); return new Bundle(); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        app = (DnsToggleApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SECURE_SETTINGS);
        // Both flows are null until loaded, so the tests begin only once the stores hold values.
        waitFor(() -> WifiStateHolder.hostsState.getValue() != null && DnsProfileStore.profilesFlow.getValue() != null);
    }

    /**
     * Up to 250 rounds of idling the main looper plus a real 20 ms sleep, about 5 s, because the
     * export and import work runs off the main thread. It does not fail on timeout; the assertions
     * that follow do. The final idle runs anything posted after the condition became true.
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

    /** A fresh install: default prefs and empty stores. */
    private void freshInstall() {
        // Both preference files are cleared, so values from other tests cannot reach the export.
        app.getAppPrefs().edit().clear().commit();
        app.getEncryptedPrefs().edit().clear().commit();
        // Each store is emptied both on disk and in its in-memory flow, so neither can bring old
        // entries back.
        WifiStateHolder.saveHosts(new ArrayList<>());
        WifiStateHolder.hostsFlow.setValue(new ArrayList<>());
        DnsProfileStore.saveProfiles(new ArrayList<>());
        DnsProfileStore.profilesFlow.setValue(new ArrayList<>());
        PrefsUtil.setVpnOverride(false);
        // Back to automatic Private DNS with no hostname, which the import test then expects to be
        // replaced.
        PrefsUtil.setPrivateDns("opportunistic", null);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the overflow menu and picks export (item 0) or import (item 1). */
    private static ShadowActivity.IntentForResult pickFromMenu(MainActivity activity, int item) {
        // The menu button opens a PopupMenu. The item is chosen by calling the menu's listener
        // with the item at that index.
        activity.findViewById(R.id.btnMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
        // Export and import each start a document picker for a result; this is that request.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void exportThenImportIntoFreshInstallGivesSameSettings() {
        freshInstall();
        WifiStateHolder.hostsFlow.setValue(new ArrayList<>(Arrays.asList(new HostnameEntry("dns.example.net", "Home DNS", false), new HostnameEntry("one.example", null, false))));
        DnsProfileStore.profilesFlow.setValue(new ArrayList<>(Arrays.asList(new NetworkState("Office", false, null, false, "off"))));
        // Many prefs are set to non-default values so the round trip has something to restore.
        app.getAppPrefs().edit().putBoolean("pref_auto_save_state", true).putBoolean("disable_dns_test", true)
                .putBoolean("show_toast_notification", false).putBoolean("enable_strict_off_option", true)
                .putString("default_off_mode", "off").putString("pref_auth_mode", "ACTION_ONLY")
                .putBoolean("connectivity_watchdog_enabled", true).putInt("connectivity_watchdog_debounce_seconds", 40)
                .putString("connectivity_watchdog_probe_targets", "127.0.0.1").commit();
        PrefsUtil.setVpnOverride(true);
        PrefsUtil.setPrivateDns("hostname", "dns.example.net");
        // Snapshot of the stored settings; after importing into a wiped install, loadSettings must
        // return the same text.
        String before = WifiPrefsHolder.loadSettings();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = pickFromMenu(activity, 0);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        Uri doc = Uri.parse("content://" + DOCS + "/document/backup.json");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Bytes written to this URI are captured in file instead of reaching a real document.
        shadowOf(app.getContentResolver()).registerOutputStream(doc, file);
        // Simulates the picker returning the chosen document, which starts the export.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(doc));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        String written = new String(file.toByteArray(), StandardCharsets.UTF_8);
        // The file text is the failure message, so a missing host or profile shows what was
        // written.
        assertTrue(written, written.contains("\"dns.example.net\"") && written.contains("\"Office\""));

        // Everything is wiped again, so only the import can bring the settings back.
        freshInstall();
        // The exported bytes are served back as the document's input.
        shadowOf(app.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(file.toByteArray()));
        ShadowToast.reset();
        // Opening the file with the app asks first, then imports.
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, doc)).setup().get();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(opened.getString(R.string.import_success), ShadowToast.getTextOfLatestToast());
        assertEquals(before, WifiPrefsHolder.loadSettings());
        assertEquals("off", app.getAppPrefs().getString("default_off_mode", null));
        // The VPN hostname mode comes back with its hostname in the encrypted prefs; only its
        // presence is checked there.
        assertEquals("hostname", app.getAppPrefs().getString("vpn_dns_mode", null));
        assertNotNull(app.getEncryptedPrefs().getString("vpn_dns_hostname", null));
    }

    @Test
    public void brokenFileIsRefusedAndNothingChanges() {
        freshInstall();
        WifiStateHolder.hostsFlow.setValue(new ArrayList<>(Arrays.asList(new HostnameEntry("keep.example", null, false))));
        app.getAppPrefs().edit().putBoolean("enable_strict_off_option", true).putString("default_off_mode", "off").commit();
        String before = WifiPrefsHolder.loadSettings();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = pickFromMenu(activity, 1);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri doc = Uri.parse("content://" + DOCS + "/document/broken.json");
        // Truncated JSON that cannot parse.
        shadowOf(app.getContentResolver()).registerInputStream(doc, new ByteArrayInputStream("{\"hosts\": [ {\"hostname\": ".getBytes(StandardCharsets.UTF_8)));
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(doc));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.import_failed), ShadowToast.getTextOfLatestToast());
        // A failed import leaves the stored settings exactly as before.
        assertEquals(before, WifiPrefsHolder.loadSettings());
    }

    @Test
    public void importRulesListsAuthAndVpnChoice() {
        freshInstall();
        WifiStateHolder.hostsFlow.setValue(new ArrayList<>(Arrays.asList(new HostnameEntry("keep.example", null, false))));
        DnsProfileStore.profilesFlow.setValue(new ArrayList<>(Arrays.asList(new NetworkState("Cafe", false, null, false, "off"))));
        app.getAppPrefs().edit().putString("pref_auth_mode", "ALWAYS").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empty lists keep the stored ones, a weaker auth mode is ignored, "off" without strict off
        // becomes automatic and the profiles' "off" falls back to the default.
        activity.backupController.onImportRead("{\"hosts\":[],\"profiles\":[],\"strictOff\":false,\"vpnDnsMode\":\"off\",\"authMode\":\"NONE\"}");
        assertEquals("keep.example", WifiStateHolder.hostsFlow.getValue().get(0).hostname);
        // The profile kept from before has its "off" override cleared to null, meaning the
        // default.
        assertEquals(null, DnsProfileStore.profilesFlow.getValue().get(0).offMode);
        assertEquals("ALWAYS", app.getAppPrefs().getString("pref_auth_mode", null));
        assertEquals("opportunistic", PrefsUtil.dnsModeState.getValue());
        // Invalid hosts are dropped; a hostname mode with a bad host becomes automatic.
        activity.backupController.onImportRead("{\"hosts\":[{\"hostname\":\"bad host!\"},{\"hostname\":\"ok.example\"}],\"vpnDnsMode\":\"hostname\",\"vpnDnsHostname\":\"-bad-\"}");
        assertEquals(1, WifiStateHolder.hostsFlow.getValue().size());
        assertEquals("ok.example", WifiStateHolder.hostsFlow.getValue().get(0).hostname);
        assertEquals("opportunistic", PrefsUtil.dnsModeState.getValue());
        assertEquals(null, PrefsUtil.hostnameState.getValue());
    }

    @Test
    public void failedExportDeletesTheDocument() {
        freshInstall();
        Docs.calls.clear();
        // Registers Docs under DOCS, so the deleteDocument call below reaches it.
        Robolectric.setupContentProvider(Docs.class, DOCS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = pickFromMenu(activity, 0);
        // buildDocumentUri gives a document URI under DOCS that deleteDocument accepts.
        Uri doc = DocumentsContract.buildDocumentUri(DOCS, "full.json");
        // Every write fails, as on a full disk, so the export fails part way.
        shadowOf(app.getContentResolver()).registerOutputStream(doc, new OutputStream() {
            @Override public void write(int b) throws IOException { throw new IOException("disk full"); }
        });
        ShadowToast.reset();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(doc));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.export_failed), ShadowToast.getTextOfLatestToast());
        // Exactly one delete call is expected: the half-written document is removed after the
        // failure.
        assertEquals(Arrays.asList("android:deleteDocument"), Docs.calls);
        // A cancelled picker does nothing.
        ShadowToast.reset();
        ShadowActivity.IntentForResult again = pickFromMenu(activity, 0);
        // A cancelled picker returns RESULT_CANCELED with no data intent.
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // No toast at all after the cancel.
        assertFalse(ShadowToast.getLatestToast() != null);
    }
}
