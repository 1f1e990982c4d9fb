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
    public void onClick(View v) {
        ChangelogHost h = this.host;
        switch (this.kind) {
            case 0:
                h.openUrl(R.string.url_github);
                break;
            case 1:
                h.onVersionTapped();
                break;
            case 2:
                h.switchUsbDebuggingTile.toggle();
                break;
            case 3:
                h.openUrl(R.string.url_support);
                break;
            case 4:
                h.switchShowToast.toggle();
                break;
            case 5:
                h.chooseAuthMode();
                break;
            case 6:
                h.switchEnableStrictOff.toggle();
                break;
            case 7:
                h.chooseDefaultOffMode();
                break;
            default:
                if (!((Boolean) h.isTv.getValue())) {
                    h.switchHideLauncher.toggle();
                }
                break;
        }
    }
}
