/*
 * Defines how a size is resolved and offers a shared DEFAULT RealSizeResolver, built once when the
 * interface initializes.
 */
package app.geometry;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    RealSizeResolver DEFAULT = createDefault();

    static RealSizeResolver createDefault() {
        return new RealSizeResolver();
    }

    Object resolve(Continuation continuation);
}
