package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Copy button of the permission dialog: hands the adb command to the copy action.
 */
public final class CopyCommandListener implements View.OnClickListener {
    /**
     * Invoked with the command String on every click.
     */
    public final Function1 copyAction;
    public final String command;
    public final byte kind;

    public CopyCommandListener(Function1 copyAction, String command, byte kind) {
        this.copyAction = copyAction;
        this.command = command;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        // The command is passed on unchanged.
        copyAction.invoke(command);
    }
}
