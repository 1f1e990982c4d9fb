package unnamed;

import android.app.Dialog;

/**
 * The dialog a list click in DialogItemClickListener reports to and may dismiss.
 */
public final class DialogHolder {
    public final Dialog dialog;

    /**
     * Holds the dialog reference; this class neither shows nor dismisses it.
     */
    public DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }
}
