/*
 * Payload-free destination named MainSettings. Everything is static: INSTANCE holds the value,
 * serializerLazy makes a serializer on first demand, and the hand-written equals and hashCode
 * treat all instances as the same.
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
public final class MainSettingsDestination implements NavigationDestination {
    @NotNull
    public static final MainSettingsDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        MainSettingsDestination mainSettingsDestination0 = new MainSettingsDestination();
        INSTANCE = mainSettingsDestination0;
        // The lazy is stored as Object, so serializer() has to cast it back to Lazy before calling
        // getValue.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(19));
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof MainSettingsDestination)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a constant. equals holds for every pair of instances, so their hashes must match.
     */
    @Override
    public final int hashCode() {
        return -560073518;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)MainSettingsDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "MainSettings";
    }
}
