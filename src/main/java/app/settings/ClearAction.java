/*
 * Wraps the clear operation of MutablePreferences as a two-argument function object that fits
 * where a suspending preferences edit block is expected. The shared INSTANCE empties whatever
 * preferences it is handed.
 */
package app.settings;

import kotlin.coroutines.jvm.internal.SuspendFunction;

import kotlin.coroutines.Continuation;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Function reference to {@code clear()} of a {@link MutablePreferences}. */
public final class ClearAction extends FunctionReferenceImpl implements Function2, SuspendFunction {
    /**
     * Arity 2 counts the preferences receiver plus the continuation, and the signature string
     * names the referenced no-argument clear method.
     */
    public static final ClearAction INSTANCE = new ClearAction(2, MutablePreferences.class, "clear", "clear()V", 4);

    public ClearAction(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        MutablePreferences editor = (MutablePreferences) p0;
        // The continuation is cast but not used, because clear finishes without suspending; Unit
        // is returned at once as the completed result.
        Continuation continuation = (Continuation) p1;
        editor.clear();
        return Unit.INSTANCE;
    }
}
