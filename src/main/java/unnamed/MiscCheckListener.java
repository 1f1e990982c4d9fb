package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Switches of the settings card: 0 hide launcher icon, 1 show toasts, 2 offer the strict "Off"
 * mode. Each stores its app preference; the view model publishes the change back.
 */
public final class MiscCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChangelogHost host;
    public final byte kind;

    public MiscCheckListener(ChangelogHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = this.host.prefs();
        // Each case skips the write when the stored value already matches. Setting a switch to its
        // stored value therefore writes nothing and triggers no profile reset.
        switch (this.kind) {
            case 0:
                // The icon is never hidden on TV.
                if (((Boolean) this.host.isTv.getValue()) || prefs.getBoolean("hide_launcher_icon", false) == isChecked) {
                    return;
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                prefs.edit().putBoolean("hide_launcher_icon", isChecked).apply();
                break;
            case 1:
                if (prefs.getBoolean("show_toast_notification", true) != isChecked) {
                    prefs.edit().putBoolean("show_toast_notification", isChecked).apply();
                }
                break;
            default:
                if (prefs.getBoolean("enable_strict_off_option", false) == isChecked) {
                    return;
                }
                // Both preference changes go into one editor, so a single apply stores them
                // together.
                SharedPreferences.Editor editor = prefs.edit().putBoolean("enable_strict_off_option", isChecked);
                // Without the strict option the default off mode can only be automatic.
                if (!isChecked && "off".equals(prefs.getString("default_off_mode", "opportunistic"))) {
                    editor.putString("default_off_mode", "opportunistic");
                }
                editor.apply();
                if (!isChecked) {
                    // As after an import without strict off: profiles set to "off" follow the default.
                    DnsProfileStore.reset();
                }
                break;
        }
    }
}
