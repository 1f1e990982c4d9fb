package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the document chosen in the system file picker: kind 0 is the export target, kind 1
 * the file to import. A cancelled picker delivers null.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final ValueStore store;
    public final byte kind;

    public ResultCallback(ValueStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // keyedListeners must hold the BackupController; the cast throws otherwise.
        BackupController controller = (BackupController) this.store.keyedListeners;
        if (this.kind == 0) {
            // A cancelled picker passes a null uri straight on, so exportTo and importFrom must
            // handle null.
            controller.exportTo(uri);
        } else {
            controller.importFrom(uri);
        }
    }
}
