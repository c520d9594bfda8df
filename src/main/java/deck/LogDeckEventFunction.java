/*
 * One-argument suspend lambda that logs a message about a captured ProductItem. invoke copies it
 * around the given continuation through create and runs the body at once. The body rethrows a
 * failed resume value, calls Logger.infoLazy with 3 and a ProductLogMessage built from the item
 * and 8, and returns Unit.
 */
package deck;

import common.LogTag;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import app.collection5.ProductItem;
import results.ResultUtils;
import app.scanner.ProductLogMessage;
import suspending.ContinuationImpl;

/**
 * Suspend lambda that logs a message for the product item.
 */
public final class LogDeckEventFunction extends ContinuationImpl implements Function1 {
    public final ProductItem tracker;

    public LogDeckEventFunction(ProductItem productItem, Continuation continuation) {
        super(1, continuation);
        this.tracker = productItem;
    }

    @Override
    public Continuation create(Continuation p1) {
        // Only the tracker is carried over; the new instance runs with the given continuation.
        return new LogDeckEventFunction(tracker, p1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((LogDeckEventFunction) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so nothing is logged in that case.
        ResultUtils.throwOnFailure(object);
        LogTag logTag = Logger.loggers;
        // The message object is always built here, before infoLazy is called.
        Logger.infoLazy(3, new ProductLogMessage(tracker, 8));
        return Unit.INSTANCE;
    }
}
