package app.scope;

import app.lazy.LazyProvider;
import app.provider.Provider;

/**
 * A provider that lazily computes its value through a delegate and memoizes the result of
 * any call to {@link #get()}. The delegate is cleared once the value has been computed.
 */
public final class MemoizedProvider implements Provider, LazyProvider {
    /**
     * A private sentinel distinct from every delegate result, so a null value is cached too and
     * not recomputed.
     */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so the lock-free read in get() sees a value published by another thread.
     */
    public volatile Object cachedValue = UNINITIALIZED;
    public volatile Provider delegate;

    public MemoizedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Wraps given {@code scopedProvider}. If the scoped provider is an instance of
     * {@link MemoizedProvider} then it is returned as is, otherwise creates a new
     * {@link MemoizedProvider} instance wrapping the given provider as a delegate.
     */
    public static Provider wrap(ScopedProvider scopedProvider) {
        // The upcast to Object lets this instanceof test compile, because MemoizedProvider is
        // final and does not implement ScopedProvider.
        return (Object) scopedProvider instanceof MemoizedProvider
                ? scopedProvider
                : new MemoizedProvider(scopedProvider);
    }

    @Override
    public final Object get() {
        // If the value has been computed, return it.
        Object value = cachedValue;
        // Fast path: once the value is set, get() never takes the lock again.
        if (value != UNINITIALIZED) {
            return value;
        }

        // Java monitors are reentrant, so a delegate that calls back into this get() on the same
        // thread reaches the delegate again instead of deadlocking.
        synchronized (this) {
            // Retest value in case it changed while acquiring the lock.
            Object value2 = cachedValue;
            if (value2 != UNINITIALIZED) {
                return value2; // Same return logic as above.
            }
            // Otherwise, call the delegate method to compute value.
            Object value3 = delegate.get();

            // Do safety check to ensure we didn't cause a circular dependency, and then set the
            // cached value and clear the delegate.
            Object unused = cachedValue;
            // A reentrant call may already have stored a value. It is accepted only if it is the
            // identical object (==). Any other value throws.
            if (unused == UNINITIALIZED || unused == value3) {
                // The value is stored before the delegate is cleared, so a later caller returns at
                // the recheck and never reads the null delegate.
                cachedValue = value3;
                delegate = null;
                return value3;
            }
            // The delegate re-entered this provider and produced a different value.
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + unused
                            + " & "
                            + value3
                            + ". This is likely due to a circular dependency.");
        }
    }
}
