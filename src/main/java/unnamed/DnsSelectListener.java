package unnamed;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A hostname row of the VPN DNS chooser: stores hostname mode with this host, then closes the
 * dialog.
 */
public final class DnsSelectListener implements Function0<Object> {
    public final PromptFailureAction callback;
    public final String hostname;
    public final Dialog dialog;

    public DnsSelectListener(PromptFailureAction callback, String hostname, Dialog dialog) {
        this.callback = callback;
        this.hostname = hostname;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // The mode is stored before the dialog closes, so dismiss listeners see the new mode.
        callback.setDnsMode("hostname", hostname);
        dialog.dismiss();
        // Function0 must return a value; Unit marks that there is none.
        return Unit.INSTANCE;
    }
}
