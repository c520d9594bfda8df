/*
 * A stateless Function0 whose invoke always returns null; a single INSTANCE is exposed so it can
 * be reused.
 */
package app.navigation2;

import kotlin.jvm.functions.Function0;

public final class NullFunction implements Function0 {
    public static final NullFunction INSTANCE = new NullFunction();

    @Override
    public final Object invoke() {
        return null;
    }
}
