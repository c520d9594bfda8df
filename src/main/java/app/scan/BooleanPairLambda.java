/*
 * Maps a pair of booleans to a result in one of four ways, chosen by kind. b unboxes the two
 * flags, builds a new instance of the same kind holding them in first and second, and runs
 * invokeSuspend on it at once. invokeSuspend computes the result from the stored flags and returns
 * it without suspending. Kinds 0 and 1 choose an outcome by which flag is false first, kind 2
 * combines them with OR, and kind 3 yields true only when the first flag is false and the second
 * is true.
 */
package app.scan;

import app.paging.PagingClosedException;
import app.paging.PagingStateException;
import deck.LoadingState;
import kotlin.Unit;

// Combines two boolean flags into a result; the kind selects the combination.
public final class BooleanPairLambda extends Jc.j_2 implements Sc.c_2 {

    /**
     * Written by b on the new instance just before invokeSuspend reads it, together with second.
     */
    public boolean first;
    public boolean second;
    /**
     * Values other than 0, 1 or 2 all behave as kind 3.
     */
    public final int kind;

    public BooleanPairLambda(int i, Hc.a_2 continuation, int j) {
        super(i, continuation);
        this.kind = j;
    }

    @Override
    public final Object b(Object obj1, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                boolean b = ((Boolean) obj1).booleanValue();
                boolean c = ((Boolean) obj2).booleanValue();
                // Each call gets its own instance, so the flags of one call are never stored on
                // the receiver that b was called on.
                BooleanPairLambda lambda = new BooleanPairLambda(3, (Hc.a_2) obj3, 0);
                lambda.first = b;
                lambda.second = c;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                boolean b = ((Boolean) obj1).booleanValue();
                boolean c = ((Boolean) obj2).booleanValue();
                BooleanPairLambda lambda = new BooleanPairLambda(3, (Hc.a_2) obj3, 1);
                lambda.first = b;
                lambda.second = c;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                boolean b = ((Boolean) obj1).booleanValue();
                boolean c = ((Boolean) obj2).booleanValue();
                BooleanPairLambda lambda = new BooleanPairLambda(3, (Hc.a_2) obj3, 2);
                lambda.first = b;
                lambda.second = c;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                boolean b = ((Boolean) obj1).booleanValue();
                boolean c = ((Boolean) obj2).booleanValue();
                BooleanPairLambda lambda = new BooleanPairLambda(3, (Hc.a_2) obj3, 3);
                lambda.first = b;
                lambda.second = c;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                boolean b = this.first;
                boolean c = this.second;
                Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
                Dc.s_2.b(obj);
                // The first flag is checked first. So (false, true) and (false, false) both give
                // ItemFirstMissing, (true, false) gives ItemSecondMissing and only (true, true)
                // gives ItemDefault.
                return !b ? ItemFirstMissing.INSTANCE : !c ? ItemSecondMissing.INSTANCE : ItemDefault.INSTANCE;
            }
            case 1: {
                boolean b = this.first;
                boolean c = this.second;
                Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
                Dc.s_2.b(obj);
                // Returns an exception object rather than throwing it. (false, any) gives
                // PagingStateException, (true, false) gives PagingClosedException, and null means
                // both flags are true.
                return !b ? new PagingStateException() : !c ? new PagingClosedException() : null;
            }
            case 2: {
                boolean b = this.first;
                boolean c = this.second;
                Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
                Dc.s_2.b(obj);
                // True when either flag is true; only (false, false) gives LoadingState(false).
                return new LoadingState(b || c);
            }
            default: {
                boolean b = this.first;
                boolean c = this.second;
                Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
                Dc.s_2.b(obj);
                // The result is autoboxed to Boolean; only (false, true) gives true.
                return !b && c;
            }
        }
    }
}
