package unnamed;

import android.content.ComponentName;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.pritalix.dnstoggle.DnsToggleApplication;
import com.pritalix.dnstoggle.service.DnsToggleService;
import com.pritalix.dnstoggle.service.UsbDebuggingTileService;

/**
 * Watches a Settings.Global value for the application. kind 0: adb_enabled (refreshes the USB
 * debugging tile); 1: development_settings_enabled (shows or hides that tile); 2: private_dns_mode
 * and private_dns_specifier (refreshes the DNS tile and the application's dnsMode).
 */
public final class SettingsObserver extends ContentObserver {
    public final DnsToggleApplication app;
    public final byte kind;

    public SettingsObserver(DnsToggleApplication app, Handler handler, byte kind) {
        // The handler decides which thread onChange runs on.
        super(handler);
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Every kind other than 0 and 1 takes the DNS branch.
        switch (this.kind) {
            case 0:
                TileManager.requestTileUpdate(this.app, new ComponentName(this.app, UsbDebuggingTileService.class));
                return;
            case 1:
                this.app.updateUsbDebuggingTile();
                return;
            default:
                String mode = Settings.Global.getString(this.app.getContentResolver(), "private_dns_mode");
                // The same mapping as StartupWorker: "hostname" is 2, and any other value or unset
                // is 1.
                this.app.dnsMode = "hostname".equals(mode) ? 2 : 1;
                TileManager.requestTileUpdate(this.app, new ComponentName(this.app, DnsToggleService.class));
        }
    }
}
