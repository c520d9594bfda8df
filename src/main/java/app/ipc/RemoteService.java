package app.ipc;

import android.os.IInterface;

/**
 * A service reached over Binder: RemoteServiceProxy on the calling side, RemoteServiceStub on the
 * receiving side.
 */
public interface RemoteService extends IInterface {
}
