/*
 * Suspend lambda that takes an error message and writes it to the error log under the tag
 * SessionConfigFetcher, prefixed with a fixed sentence. invoke uses create to build a fresh
 * instance holding the message, then runs its body at once.
 */
package remoteconfig;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FailedConfigFetchLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The message captured by create, which the body later casts to String.
     */
    public Object L$0;

    public FailedConfigFetchLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FailedConfigFetchLogger failedConfigFetchLogger = new FailedConfigFetchLogger(2, continuation);
        failedConfigFetchLogger.L$0 = value;
        return failedConfigFetchLogger;
    }

    @Override
    public final Object invoke(Object message, Object continuation) {
        // The message is cast to String here, so passing any other type throws ClassCastException
        // before anything is logged.
        return ((FailedConfigFetchLogger) create((String) message, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume value is a failure, it is rethrown and nothing is logged.
        ResultKt.throwOnFailure(result);
        StringBuilder sb2 = new StringBuilder("Error failing to fetch the remote configs: ");
        sb2.append((String) this.L$0);
        LogInstrumentation.e("SessionConfigFetcher", sb2.toString());
        return Unit.INSTANCE;
    }
}
