package unnamed;

import android.content.DialogInterface;

/**
 * The list settings of a dialog that DialogItemClickListener reads on each item click: the
 * listener told about the tapped position, and whether the dialog stays open afterwards.
 */
public final class DialogBuilder {
    /**
     * Both fields are read on every click, so changes after construction apply to the next tap.
     */
    public DialogInterface.OnClickListener onClickListener;
    public boolean keepOpenOnClick;

    public DialogBuilder(DialogInterface.OnClickListener onClickListener, boolean keepOpenOnClick) {
        this.onClickListener = onClickListener;
        this.keepOpenOnClick = keepOpenOnClick;
    }
}
