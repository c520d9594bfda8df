package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Reads CollectionCategory.serializerLazy on each call rather than holding its own copy.
 */
public final class LazySerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Dc.k_2) CollectionCategory.serializerLazy).getValue();
    }
}
