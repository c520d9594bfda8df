/*
 * Delegates to ToScanForCollection's companion to supply the serializer for that mode.
 */
package app.cache;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScanListSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return ToScanForCollection.Companion.serializer();
    }
}
