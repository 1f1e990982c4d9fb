package unnamed;

import com.pritalix.dnstoggle.ui.DnsSelectionActivity;

import kotlin.jvm.functions.Function0;

/**
 * Posted 250 ms after a picker row was checked (kind 2): runs the selection, then closes the
 * picker.
 */
public final class PostedAction implements Runnable {
    public final byte kind;
    public final Function0 action;
    public final DnsSelectionActivity activity;

    public PostedAction(Function0 action, DnsSelectionActivity activity, byte kind) {
        this.kind = kind;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The selection runs before finish, while the activity is still alive. kind does not
        // affect run.
        action.invoke();
        activity.finish();
    }
}
