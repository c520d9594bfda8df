/*
 * Serializable request body carrying a single limit, which defaults to 1; equality, hashing and
 * toString all depend on limit alone.
 */
package collection.service;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

import support.ValueFormatter;

@Serializable
@Instrumented
public final class LatestSalesRequest {
    @NotNull
    public static final WarehouseSerializerProvider Companion = new WarehouseSerializerProvider();
    public final int limit;

    // Deserialization constructor: bit 0 of the mask marks the required "limit" field as present
    public LatestSalesRequest(int seen, int limit) {
        // If bit 0 of seen is clear, for example seen = 0 or 2, the missing-field exception is
        // thrown with required mask 1 before limit is assigned; seen = 1 or 3 passes.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, LatestSalesRequestSerializer.INSTANCE.getDescriptor());
        }
        this.limit = limit;
    }

    public LatestSalesRequest() {
        limit = 1;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LatestSalesRequest)) return false;
        LatestSalesRequest that = (LatestSalesRequest) other;
        // Compared by value, so two default requests are equal.
        return limit == that.limit;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(limit);
    }

    @Override
    public final String toString() {
        return ValueFormatter.format(limit, "LatestSalesRequest(limit=", ")");
    }
}
