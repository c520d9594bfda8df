package app.geometry;

import kotlin.coroutines.Continuation;

/**
 * Resolves a size by returning Size2.zero at once, without suspending. Equality, hash and text all
 * derive from that one shared value, so any two instances are equal and hash alike.
 */
public final class RealSizeResolver implements SizeResolver {

    @Override
    public final Object resolve(Continuation continuation) {
        return Size2.zero;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RealSizeResolver && Size2.zero.equals(Size2.zero);
    }

    @Override
    public final int hashCode() {
        return Size2.zero.hashCode();
    }

    @Override
    public final String toString() {
        return "RealSizeResolver(size=" + Size2.zero + ')';
    }
}
