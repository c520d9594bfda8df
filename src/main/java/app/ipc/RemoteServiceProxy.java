/*
 * Client side of a Binder interface: it wraps the remote IBinder, returns it from asBinder, and
 * sends parcels through transact.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService, IInterface {
    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public final IBinder remote;

    /**
     * Makes a blocking call (flags 0) and rethrows any exception the remote side wrote. data is
     * recycled in every case, so callers must not reuse it, and the caller owns the returned reply
     * and must recycle it.
     */
    public final Parcel transact(final Parcel data, final int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    public RemoteServiceProxy(final IBinder remote) {
        this.remote = remote;
    }
}
