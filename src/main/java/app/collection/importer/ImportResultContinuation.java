/*
 * Frame used when a SuspendSwitch call resumes: it stores the incoming value in result and
 * re-enters that call, passing itself as the continuation.
 */
package app.collection.importer;

import app.coroutines.Resumable;
import app.coroutines.impl.SuspendFrame;
import app.paging.SuspendSwitch;

public final class ImportResultContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public Object previous;
    public Object owner;
    public final SuspendSwitch suspendSwitch;

    public ImportResultContinuation(SuspendSwitch preLoginInvoker, Resumable resumable) {
        super(resumable);
        this.suspendSwitch = preLoginInvoker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; for example label 3 becomes Integer.MIN_VALUE + 3, and 0
        // becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.suspendSwitch.invoke(null, this);
    }
}
