/*
 * Returns the CopyProductsList serializer, obtained from that type's companion.
 */
package app.collection.select;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SelectionSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return CopyProductsList.Companion.serializer();
    }
}
