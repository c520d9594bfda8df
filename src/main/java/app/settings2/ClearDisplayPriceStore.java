/*
 * A shared function object, reachable through INSTANCE, that empties the MutablePreferences given
 * as its first argument and returns Unit.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearDisplayPriceStore extends kotlin.jvm.internal.FunctionReferenceImpl implements Function2, kotlin.coroutines.jvm.internal.SuspendFunction {

    /**
     * Describes MutablePreferences.clear as an arity-2 reference, matching the two-parameter
     * invoke below.
     */
    public static final ClearDisplayPriceStore INSTANCE = new ClearDisplayPriceStore(2, androidx.datastore.preferences.core.MutablePreferences.class, "clear", "clear()V", 4);

    public ClearDisplayPriceStore(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }

    // Clears all entries of the given preferences.
    @Override
    public final Object invoke(Object p1, Object p2) {
        ((androidx.datastore.preferences.core.MutablePreferences) p1).clear();
        // Returns Unit at once, so callers receive a completed result rather than a suspension
        // marker.
        return Unit.INSTANCE;
    }
}
