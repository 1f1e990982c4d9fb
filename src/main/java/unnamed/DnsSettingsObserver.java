package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches Settings.Global private_dns_mode and private_dns_specifier for DnsToggleState and
 * re-reads them on every change.
 */
public final class DnsSettingsObserver extends ContentObserver {
    public final DnsToggleState state;
    public final byte kind;

    public DnsSettingsObserver(DnsToggleState state, Handler handler, byte kind) {
        // onChange runs on this handler's thread.
        super(handler);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored; any change to either setting reloads both.
        this.state.launchLoad();
    }
}
