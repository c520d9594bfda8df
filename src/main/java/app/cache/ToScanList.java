/*
 * Singleton AddProductsMode case with no data, whose serializer is created once through a lazy
 * holder backed by SerializerProvider variant 2.
 */
package app.cache;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public final class ToScanList implements AddProductsMode {

    @NotNull
    public static final ToScanList INSTANCE = new ToScanList();
    /**
     * PUBLICATION mode may run the initializer on several threads at once, but it keeps only the
     * first stored value, so serializer() returns one instance.
     */
    public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(2));

    public final boolean equals(Object obj) {
        // Every ToScanList counts as equal, including one not obtained through INSTANCE.
        return this == obj || (obj instanceof ToScanList);
    }

    public final int hashCode() {
        // The fixed hash stays consistent with equals, since all instances are equal.
        return 159546718;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }

    public final String toString() {
        return "ToScanList";
    }
}
