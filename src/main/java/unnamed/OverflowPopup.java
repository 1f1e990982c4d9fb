package unnamed;

import android.content.Context;
import android.view.View;

import com.pritalix.dnstoggle.R;

/**
 * kind records which constructor built the popup: 1 for the menu form and 0 for the anchor form.
 * onDismiss cleans up differently for each.
 */
public final class OverflowPopup extends MenuPopupHelper {
    public final byte kind;
    public final ActionMenuPresenter presenter;

    public OverflowPopup(ActionMenuPresenter actionMenuPresenter, Context context, DiagnosticSink diagnosticSink, View view) {
        super(context, diagnosticSink, view, true, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 1;
        this.presenter = actionMenuPresenter;
        // Gravity.END, so the popup lines up with the anchor's end edge.
        this.gravity = 8388613;
        PresenterCallback presenterCallback = (PresenterCallback) (this.item = actionMenuPresenter.menuItem);
        MenuPopup menuPopup = this.popup;
        if (menuPopup != null) {
            menuPopup.setMenu(presenterCallback);
        }
    }

    @Override // unnamed.MenuPopupHelper
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                // Clears the presenter's reference so a dismissed popup is not reused.
                this.presenter.overflowPopup = null;
                super.onDismiss();
                break;
            default:
                DiagnosticSink diagnosticSink = this.presenter.menu;
                if (diagnosticSink != null) {
                    diagnosticSink.close(true);
                }
                this.presenter.activeSubMenu = null;
                super.onDismiss();
                break;
        }
    }

    public OverflowPopup(ActionMenuPresenter actionMenuPresenter, Context context, MenuAnchor menuAnchor, View view) {
        super(context, menuAnchor, view, false, R.attr.actionOverflowMenuStyle, 0);
        this.kind = 0;
        this.presenter = actionMenuPresenter;
        // The anchor is replaced only when flag bit 32 is clear. It becomes the presenter's action
        // view, or the overflow view when the action view is null.
        if ((menuAnchor.info.flags & 32) != 32) {
            View view2 = actionMenuPresenter.actionView;
            this.anchorView = view2 == null ? (View) actionMenuPresenter.overflowView : view2;
        }
        PresenterCallback presenterCallback = (PresenterCallback) (this.item = actionMenuPresenter.menuItem);
        MenuPopup menuPopup = this.popup;
        if (menuPopup != null) {
            menuPopup.setMenu(presenterCallback);
        }
    }
}
