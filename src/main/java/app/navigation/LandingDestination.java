/*
 * Stateless destination whose toString is Landing. It exposes a singleton INSTANCE and a
 * serializer fetched from a lazy. Because it has no fields, equals matches by type and hashCode
 * returns a constant.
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
public final class LandingDestination implements NavigationDestination {
    @NotNull
    public static final LandingDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        LandingDestination landingDestination0 = new LandingDestination();
        INSTANCE = landingDestination0;
        // Under publication mode, racing threads may each build a serializer, yet all callers end
        // up with the same published one.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(16));
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof LandingDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 241144961;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)LandingDestination.serializerLazy).getValue();
    }

    /**
     * Returns a fixed label rather than a field dump, because there are no fields.
     */
    @Override
    public final String toString() {
        return "Landing";
    }
}
