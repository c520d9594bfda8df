/*
 * Pairs a collection entry id, stored as a bare long, with an int quantity. Equality, hashing and
 * toString all use both fields; the bitmask constructor serves kotlinx deserialization.
 */
package collection.service;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public final class UpdateItemRequest {

    @NotNull
    public static final SerializerAccessorSix Companion = new SerializerAccessorSix();
    public final long entryId;
    public final int quantity;

    public UpdateItemRequest(int i, CollectionEntryId collectionEntryId, int quantity) {
        // Both low bits must be set, so both fields are required: mask 1 or 2 throws
        // MissingFieldException, while mask 3 passes.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, UpdateItemRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Unwraps the id to its long, so a null collectionEntryId throws NullPointerException
        // here.
        this.entryId = collectionEntryId.value;
        this.quantity = quantity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateItemRequest)) {
            return false;
        }
        UpdateItemRequest updateItemRequest = (UpdateItemRequest) other;
        return this.entryId == updateItemRequest.entryId && this.quantity == updateItemRequest.quantity;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier combination: entryId 1 and quantity 2 give 1 * 31 + 2 = 33.
        return Integer.hashCode(this.quantity) + (Long.hashCode(this.entryId) * 31);
    }

    @Override
    public final String toString() {
        return "UpdateItemRequest(entryId=" + CollectionEntryId.describe(this.entryId) + ", quantity=" + this.quantity + ")";
    }

    /**
     * Here quantity comes before entryId, the reverse of the field order.
     */
    public UpdateItemRequest(int quantity, long entryId) {
        this.entryId = entryId;
        this.quantity = quantity;
    }
}
