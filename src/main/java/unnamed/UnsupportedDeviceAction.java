/*
 * Click listener that closes the dialog and then finishes the activity it holds, ending that
 * screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.pritalix.dnstoggle.ui.MainActivity;

/**
 * Close button of the unsupported-device dialog: leaves the app.
 */
public final class UnsupportedDeviceAction implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public UnsupportedDeviceAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first so its window is not left attached to an activity that is
        // finishing.
        dialog.dismiss();
        activity.finish();
    }
}
