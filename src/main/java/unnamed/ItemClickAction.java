package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs the given action when the view is tapped (kind 1: a DNS picker row).
 */
public final class ItemClickAction implements View.OnClickListener {
    /**
     * Stored only; onClick ignores kind and always runs the action.
     */
    public final byte kind;
    public final Function0 action;

    public ItemClickAction(Function0 action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // The action's return value is dropped.
        action.invoke();
    }
}
