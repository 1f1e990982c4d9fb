package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Success callback of an authentication prompt: runs the action that waited for it (kind 3 the
 * main DNS switch, kind 4 a picker selection).
 */
public final class PromptSuccessAction implements Function0<Unit> {
    public final Function0 action;
    public final byte kind;

    public PromptSuccessAction(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // kind does not change behaviour; every kind just runs the waiting action.
        action.invoke();
        return Unit.INSTANCE;
    }
}
