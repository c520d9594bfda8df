package app.collection.select;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Returns the AddProductsList serializer, obtained from that type's companion.
 */
public final class CtaStateSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return AddProductsList.Companion.serializer();
    }
}
