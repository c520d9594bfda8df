package app.product;

import kotlin.Pair;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendFunction;

import app.paging.FetchResult;

/**
 * Reference to the {@link Pair} constructor, usable as a suspending three-argument function.
 */
public final class PairConstructor extends Tc.a_2 implements Sc.c_2, SuspendFunction {
    public static final PairConstructor PAIR_CONSTRUCTOR;

    static {
        // Arity 3 counts the two Pair arguments plus the continuation. The signature names Pair's
        // two-argument constructor.
        final PairConstructor pc = new PairConstructor( 3, Pair.class, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4);
        PAIR_CONSTRUCTOR = pc;
    }

    /**
     * The continuation is cast but never used, because building a Pair cannot suspend. The first
     * two arguments must be a String and a FetchResult, or the casts throw.
     */
    @Override
    public final Object b(final Object object1, final Object object2, final Object object3) {
        final String s = (String) object1;
        final FetchResult importSource = (FetchResult) object2;
        final Continuation<?> continuation = (Continuation<?>) object3;
        return new Pair<String,FetchResult>( s, importSource);
    }

    public PairConstructor(final int constructorId, final Class<?> kotlinClass, final String methodName, final String methodSignature, final int optionalArgs) {
        super( constructorId, kotlinClass, methodName, methodSignature, optionalArgs);
    }
}
