/*
 * Returns the value held by the Lazy in SerializedModel.cachedSerializer, cast to KSerializer on
 * every call.
 */
package app.model;

import lang.Lazy;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class LazySerializerAccess {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SerializedModel.cachedSerializer).getValue();
    }
}
