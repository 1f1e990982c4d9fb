package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final AuthDialogCallback host;
    public final AlertDialogWrapper action;
    public final View view;

    public ClickDispatcher(AuthDialogCallback authDialogCallback, AlertDialogWrapper alertDialogWrapper, View view) {
        this.host = authDialogCallback;
        this.action = alertDialogWrapper;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Forwards the view captured at construction, not the clicked view passed in.
        host.onDialogClick(this.action, this.view);
    }
}
