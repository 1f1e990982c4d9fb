package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final AuthDialogCallback host;
    public final AlertDialog action;
    public final View view;

    public ClickDispatcher(AuthDialogCallback authDialogCallback, AlertDialog alertDialogWrapper, View view) {
        this.host = authDialogCallback;
        this.action = alertDialogWrapper;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forwards the view captured at construction, not the clicked view passed in.
        host.invoke(this.action, this.view);
    }
}
