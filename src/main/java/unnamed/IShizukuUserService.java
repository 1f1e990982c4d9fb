package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the Shizuku user service (descriptor
 * com.pritalix.dnstoggle.shizuku.IShizukuUserService). Transaction 2 is
 * grantWriteSecureSettings(); Shizuku itself sends transaction 16777115 (destroy) when the
 * service is unbound with remove.
 */
public interface IShizukuUserService extends IInterface {
    String DESCRIPTOR = "com.pritalix.dnstoggle.shizuku.IShizukuUserService";
    /**
     * FIRST_CALL_TRANSACTION is 1, so this is transaction 2. It must match the number the service
     * side handles.
     */
    int TRANSACTION_GRANT_WRITE_SECURE_SETTINGS = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_DESTROY = 16777115;

    boolean grantWriteSecureSettings() throws RemoteException;
}
