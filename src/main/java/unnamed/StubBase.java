/*
 * Abstract Binder that is also an IInterface; DEFAULT_VERSION is zero.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class StubBase extends Binder implements IInterface {
    public static final int DEFAULT_VERSION = 0;
}
