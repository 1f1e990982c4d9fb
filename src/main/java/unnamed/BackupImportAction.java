package unnamed;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The confirmed import of a configuration file opened with the app.
 */
public final class BackupImportAction implements Function0<Unit> {
    public final BackupController controller;
    public final Uri uri;
    public final byte kind;

    public BackupImportAction(BackupController controller, Uri uri, byte kind) {
        this.controller = controller;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        this.controller.importFrom(this.uri);
        return Unit.INSTANCE;
    }
}
