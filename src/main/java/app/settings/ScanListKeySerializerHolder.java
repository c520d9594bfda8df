/*
 * Returns the serializer of CollectionScanListKey by delegating to that class's companion.
 */
package app.settings;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScanListKeySerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return CollectionScanListKey.Companion.serializer();
    }
}
