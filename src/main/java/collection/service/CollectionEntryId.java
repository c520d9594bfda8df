/*
 * Wraps a long id as a serializable value with value-based equality and a readable toString. Its
 * Companion hands out CollectionEntryIdSerializer.
 */
package collection.service;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public final class CollectionEntryId {

    @NotNull
    public static final OrderStatusSerializerProvider Companion = new OrderStatusSerializerProvider();
    public final long value;

    public CollectionEntryId(long value) {
        this.value = value;
    }

    public static String describe(long value) {
        // For value 42 this yields "CollectionEntryId(value=42)"; UpdateItemRequest reuses it to
        // print its stored long.
        return ComposerHelper.concatWithLong(value, "CollectionEntryId(value=", ")");
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashing depend only on the long.
        return (other instanceof CollectionEntryId) && this.value == ((CollectionEntryId) other).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return describe(this.value);
    }
}
