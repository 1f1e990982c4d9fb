package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogTask implements Function0<Object> {
    public final byte mode;
    public final PromptFailureAction analytics;
    public final Dialog dialog;

    public DismissDialogTask(PromptFailureAction analytics, Dialog dialog, byte b) {
        this.mode = b;
        this.analytics = analytics;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Dialog dialog = this.dialog;
        PromptFailureAction analytics = this.analytics;
        // Mode 0 stores "opportunistic", and any other mode byte stores "off". Both paths then
        // dismiss the dialog and return the unit value.
        switch (b) {
            case 0:
                analytics.setDnsMode("opportunistic", null);
                dialog.dismiss();
                return unit;
            default:
                analytics.setDnsMode("off", null);
                dialog.dismiss();
                return unit;
        }
    }
}
