/*
 * Destination without data whose string form is ScanDebugMenu. Like the other object-style
 * destinations, it keeps one INSTANCE and a lazily made serializer in static fields and compares
 * by type only.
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
public final class ScanDebugMenuDestination implements NavigationDestination {
    @NotNull
    public static final ScanDebugMenuDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        ScanDebugMenuDestination scanDebugMenuDestination0 = new ScanDebugMenuDestination();
        INSTANCE = scanDebugMenuDestination0;
        // Creating the lazy costs little, since the provider runs only when serializer() is first
        // called. PUBLICATION mode keeps one published result even if threads race.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(21));
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof ScanDebugMenuDestination)) {
            return false;
        }
        return true;
    }

    /**
     * Constant hash, matching equals.
     */
    @Override
    public final int hashCode() {
        return -1916307649;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)ScanDebugMenuDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "ScanDebugMenu";
    }
}
