/*
 * Forwards a dialog list tap to the builder's click listener with the tapped position, then
 * dismisses the dialog unless the builder asks to keep it open.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogBuilder builder;
    public final DialogHolder dialogHolder;

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The listener runs before dismissal, so it still sees the dialog open.
        this.builder.onClickListener.onClick(this.dialogHolder.dialog, position);
        if (!this.builder.keepOpenOnClick) {
            this.dialogHolder.dialog.dismiss();
        }
    }

    public DialogItemClickListener(DialogBuilder dialogBuilder, DialogHolder dialogHolder) {
        this.builder = dialogBuilder;
        this.dialogHolder = dialogHolder;
    }
}
