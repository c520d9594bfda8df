package app.scope;

import app.provider.Provider;

/**
 * Marker interface for providers that {@link MemoizedProvider#wrap} wraps.
 */
public interface ScopedProvider extends Provider {
}
