package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.CompoundButton;

/**
 * The USB-debugging tile switch: stores usb_debugging_tile_unlocked, which makes the app enable
 * or disable the tile. The tile writes a secure setting, so a missing grant is offered.
 */
public final class UsbDebugCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SharedPreferences prefs;
    public final ChangelogHost host;

    public UsbDebugCheckListener(SharedPreferences prefs, ChangelogHost host) {
        this.prefs = prefs;
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes only when the stored value differs, so setting the switch to its stored state
        // stores nothing.
        if (this.prefs.getBoolean("usb_debugging_tile_unlocked", false) != isChecked) {
            this.prefs.edit().putBoolean("usb_debugging_tile_unlocked", isChecked).apply();
        }
        // Unchecking never prompts. Checking prompts each time the grant is still missing, and the
        // stored value stays checked either way.
        if (isChecked && this.host.activity.checkSelfPermission(android.Manifest.permission.WRITE_SECURE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            this.host.onPermissionNeeded.invoke();
        }
    }
}
