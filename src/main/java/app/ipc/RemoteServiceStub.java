/*
 * Abstract Binder base for the service side of RemoteService; subclasses supply the interface
 * methods, and stubVersion is fixed at 0.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class RemoteServiceStub extends Binder implements RemoteService, IInterface {

    public static final int stubVersion;

    static {
        stubVersion = 0;
    }
}
