package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog when the view is tapped (kind 1: the cancel button of the VPN DNS chooser).
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final byte kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // dismiss rather than cancel, so the dialog's cancel listener is not called.
        dialog.dismiss();
    }
}
