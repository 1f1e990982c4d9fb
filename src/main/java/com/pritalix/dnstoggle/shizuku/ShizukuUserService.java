/*
 * Hosts a binder service that runs `pm grant` to give a package WRITE_SECURE_SETTINGS and reports
 * whether the command succeeded. A caller turns a binder into this interface with asInterface. In
 * the same process that returns this object itself; across processes it returns a proxy around the
 * binder. Incoming calls arrive in onTransact, which checks the interface token on call-range
 * codes and then either returns the descriptor, exits the hosting process, or runs the grant and
 * writes the result back.
 */
package com.pritalix.dnstoggle.shizuku;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.IShizukuUserService;
import unnamed.ShizukuServiceProxy;

/**
 * Shizuku user service that grants the app WRITE_SECURE_SETTINGS.
 */
public final class ShizukuUserService extends Binder implements IShizukuUserService {
    /** Package that receives the grant: this app. */
    private final String packageName;

    /**
     * With no context, the grant targets this fixed package name.
     */
    public ShizukuUserService() {
        this("com.pritalix.dnstoggle");
    }

    /**
     * Shizuku 13 creates the service with the app's context, which names the app's package.
     */
    public ShizukuUserService(Context context) {
        this(context.getPackageName());
    }

    private ShizukuUserService(String packageName) {
        this.packageName = packageName;
        // Registering this object under the descriptor makes queryLocalInterface return it for
        // same-process callers, so asInterface can skip the proxy.
        attachInterface(this, "com.pritalix.dnstoggle.shizuku.IShizukuUserService");
    }

    public static IShizukuUserService asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface("com.pritalix.dnstoggle.shizuku.IShizukuUserService");
        // A null result means the binder lives in another process, so calls must go through
        // transactions.
        if (local != null && local instanceof IShizukuUserService) {
            return (IShizukuUserService) local;
        }
        // Remote binder: wrap it in a proxy
        ShizukuServiceProxy proxy = new ShizukuServiceProxy();
        proxy.remote = binder;
        return proxy;
    }

    @Override
    public final boolean grantWriteSecureSettings() {
        try {
            // The command runs with the permissions of the process hosting this service, and the
            // array form passes each argument without shell parsing.
            Process process = Runtime.getRuntime().exec(new String[]{
                "pm", "grant", packageName,
                "android.permission.WRITE_SECURE_SETTINGS"
            });
            // Blocks until `pm` exits; only exit code 0 counts as a successful grant.
            return process.waitFor() == 0;
        } catch (Exception e) {
            // Any failure, including a failed exec or an interrupted wait, is reported as no grant
            // rather than thrown.
            return false;
        }
    }

    @Override
    public final IBinder asBinder() { return this; }

    @Override
    public final boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags) throws RemoteException {
        // Both 2 and 16777115 lie inside the call range, so their data must begin with this
        // descriptor or enforceInterface throws.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("com.pritalix.dnstoggle.shizuku.IShizukuUserService");
        }
        switch (code) {
            case INTERFACE_TRANSACTION -> {
                reply.writeString("com.pritalix.dnstoggle.shizuku.IShizukuUserService");
                return true;
            }
            // destroy
            case 16777115 -> {
                // Ends the hosting process; the throw only runs if exit returns, which it normally
                // does not.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            }
            // grantWriteSecureSettings
            case 2 -> {
                boolean granted = grantWriteSecureSettings();
                // The reply holds a no-exception header followed by 1 for granted or 0 otherwise,
                // and a caller must read it in that order.
                reply.writeNoException();
                reply.writeInt(granted ? 1 : 0);
                return true;
            }
            // Other codes, such as ping or dump, go to Binder's default handling.
            default -> { return super.onTransact(code, data, reply, flags); }
        }
    }
}
