package unnamed;

import android.os.Binder;

/**
 * Binder base for RemoteInterface. DEFAULT_VERSION is 0.
 */
public abstract class StubBase extends Binder implements RemoteInterface {
    public static final int DEFAULT_VERSION = 0;
}
