/*
 * Final subclass of BinderProxy that passes the binder, the interface descriptor and the
 * transaction base straight to the superclass constructor.
 */
package app.core;

import android.os.IBinder;

import playcore.BinderProxy;

public final class BinderSession extends BinderProxy {

    public BinderSession(IBinder binder, String descriptor, int serviceTransactionBase) {
        super(binder, descriptor, serviceTransactionBase);
    }
}
