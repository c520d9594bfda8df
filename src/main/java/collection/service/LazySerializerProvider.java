package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Asks CollectionCategory for its generated serializer on each call rather than holding its own copy.
 */
public final class LazySerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return CollectionCategory.Companion.serializer();
    }
}
