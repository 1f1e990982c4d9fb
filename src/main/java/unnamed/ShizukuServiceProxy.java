package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IShizukuUserService in the app process: marshals the call over the binder of
 * the service running under Shizuku.
 */
public final class ShizukuServiceProxy implements IShizukuUserService {
    /**
     * Must be set before any call. asBinder returns it as it is.
     */
    public IBinder remote;

    @Override
    public boolean grantWriteSecureSettings() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            // Flag 0 makes the call synchronous: transact waits for the reply.
            remote.transact(TRANSACTION_GRANT_WRITE_SECURE_SETTINGS, data, reply, 0);
            // Rethrows any exception the service wrote, before the result is read.
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
