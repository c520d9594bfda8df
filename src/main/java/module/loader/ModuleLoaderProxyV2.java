/*
 * Binder proxy for a second form of the module service. Both of its calls send the service, module
 * name, version and a fallback service, and they differ only in the transaction code: 2 for the
 * local call and 3 for the remote one. Each call recycles its reply after reading the handle's
 * binder.
 */
package module.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ModuleHandle;
import remote.ModuleService;

import parcel.ParcelWriter;

import playcore.BinderProxy;

public final class ModuleLoaderProxyV2 extends BinderProxy {
    public final ModuleHandle loadModuleLocal(ModuleService service, String moduleName, int moduleVersion, ModuleService fallbackProvider) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelWriter.writeInterface(data, service);
        data.writeString(moduleName);
        data.writeInt(moduleVersion);
        ParcelWriter.writeInterface(data, fallbackProvider);
        // Code 2 here carries a trailing fallback binder, unlike code 2 in ModuleLoaderProxyV1.
        // The two proxies therefore send different layouts under the same code.
        Parcel reply = transactAndReadSafe(data, 2);
        ModuleHandle handle = ModuleService.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public final ModuleHandle loadModuleRemote(ModuleService service, String moduleName, int moduleVersion, ModuleService fallbackProvider) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelWriter.writeInterface(data, service);
        data.writeString(moduleName);
        data.writeInt(moduleVersion);
        ParcelWriter.writeInterface(data, fallbackProvider);
        Parcel reply = transactAndReadSafe(data, 3);
        ModuleHandle handle = ModuleService.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    public ModuleLoaderProxyV2(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
