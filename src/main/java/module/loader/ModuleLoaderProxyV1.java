/*
 * Client-side Binder proxy for a module service. Each method writes the interface token, the
 * service binder and the module name, sends one transaction and turns the returned binder into a
 * ModuleHandle. The four methods differ only in the transaction code and in what follows the name:
 * a version, a force flag with a long, or a version with a fallback service. Parcels carry no
 * field names, so the write order must match the order in which the remote side reads.
 */
package module.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ModuleHandle;
import remote.ModuleService;

import parcel.ParcelWriter;

import playcore.BinderProxy;

public final class ModuleLoaderProxyV1 extends BinderProxy {
    public final ModuleHandle loadModuleLocal(ModuleService service, String moduleName, int moduleVersion) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelWriter.writeInterface(data, service);
        data.writeString(moduleName);
        data.writeInt(moduleVersion);
        // Transaction code 2 selects this call; transactAndReadSafe returns the reply parcel that
        // the next line reads.
        Parcel reply = transactAndReadSafe(data, 2);
        ModuleHandle handle = ModuleService.asInterface(reply.readStrongBinder());
        // The reply is recycled only after its binder has been read.
        reply.recycle();
        return handle;
    }

    public final ModuleHandle loadModuleRemote(ModuleService service, String moduleName, int moduleVersion) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelWriter.writeInterface(data, service);
        data.writeString(moduleName);
        data.writeInt(moduleVersion);
        // Same layout as the local call, sent under code 4.
        Parcel reply = transactAndReadSafe(data, 4);
        ModuleHandle handle = ModuleService.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ModuleHandle loadModuleWithFlag(ModuleService service, String moduleName, boolean isForceLoad, long flags) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelWriter.writeInterface(data, service);
        data.writeString(moduleName);
        // The boolean travels as an int: 1 for true, 0 for false.
        data.writeInt(isForceLoad ? 1 : 0);
        data.writeLong(flags);
        Parcel reply = transactAndReadSafe(data, 7);
        ModuleHandle handle = ModuleService.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ModuleHandle loadModuleWithFallback(ModuleService service, String moduleName, int moduleVersion, ModuleService fallbackProvider) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelWriter.writeInterface(data, service);
        data.writeString(moduleName);
        data.writeInt(moduleVersion);
        // The fallback service is written last, after the version, and the call uses code 8.
        ParcelWriter.writeInterface(data, fallbackProvider);
        Parcel reply = transactAndReadSafe(data, 8);
        ModuleHandle handle = ModuleService.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public ModuleLoaderProxyV1(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
