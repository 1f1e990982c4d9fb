/*
 * Turns a click into a call on a host callback, handing it the dialog and view fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final AuthDialogCallback host;
    public final AlertDialog dialog;
    public final View view;

    public ClickDispatcher(AuthDialogCallback host, AlertDialog dialog, View view) {
        this.host = host;
        this.dialog = dialog;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view parameter is not used; the view stored at construction is passed
        // instead.
        host.invoke(this.dialog, this.view);
    }
}
