/*
 * Exposes the MoveScanList serializer through an instance method by delegating to that type's
 * companion.
 */
package app.collection.select;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ActionStepSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return MoveScanList.Companion.serializer();
    }
}
