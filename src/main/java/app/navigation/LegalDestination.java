/*
 * Destination with no payload, labelled Legal by toString. The static block creates the shared
 * INSTANCE before the serializer lazy, and serializer() unwraps that lazy on each call.
 */
package app.navigation;

import com.newrelic.agent.android.instrumentation.Instrumented;

import app.cache.SerializerProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Instrumented
@Serializable
public final class LegalDestination implements NavigationDestination {
    @NotNull
    public static final LegalDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        LegalDestination legalDestination0 = new LegalDestination();
        INSTANCE = legalDestination0;
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(17));
    }

    /**
     * Equality depends only on the runtime type, so new LegalDestination() equals INSTANCE.
     */
    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof LegalDestination)) {
            return false;
        }
        return true;
    }

    /**
     * A constant hash is consistent with type-only equality, so all instances collapse to one key
     * in hash-based collections.
     */
    @Override
    public final int hashCode() {
        return -1398517853;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)LegalDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "Legal";
    }
}
