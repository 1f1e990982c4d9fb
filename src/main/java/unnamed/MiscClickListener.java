package unnamed;

import android.view.View;

import com.pritalix.dnstoggle.R;

/**
 * Clicks in the settings card: 0 source code link, 1 version text (tap counter), 2 USB tile row,
 * 3 support link, 4 toast row, 5 app-lock chooser, 6 strict-off row, 7 default off mode chooser,
 * 8 hide-launcher row.
 */
public final class MiscClickListener implements View.OnClickListener {
    public final ChangelogHost host;
    public final byte kind;

    public MiscClickListener(ChangelogHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ChangelogHost host = this.host;
        // Rows toggle their switch instead of writing preferences, and the switch's change
        // listener then stores the value. Kind 8 and any unknown kind fall through to the
        // hide-launcher row.
        switch (this.kind) {
            case 0:
                host.openUrl(R.string.url_github);
                break;
            case 1:
                host.onVersionTapped();
                break;
            case 2:
                host.switchUsbDebuggingTile.toggle();
                break;
            case 3:
                host.openUrl(R.string.url_support);
                break;
            case 4:
                host.switchShowToast.toggle();
                break;
            case 5:
                host.chooseAuthMode();
                break;
            case 6:
                host.switchEnableStrictOff.toggle();
                break;
            case 7:
                host.chooseDefaultOffMode();
                break;
            default:
                // On a TV this row does nothing, matching the switch that never hides the icon
                // there.
                if (!((Boolean) host.isTv.getValue())) {
                    host.switchHideLauncher.toggle();
                }
                break;
        }
    }
}
