/*
 * Destination with no fields whose printed name is TextOutputSettings. The static initializer sets
 * INSTANCE and a PUBLICATION lazy for the serializer. serializer() reads through that lazy, and
 * equals treats every instance of the class as equal.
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
public final class TextOutputSettingsDestination implements NavigationDestination {
    @NotNull
    public static final TextOutputSettingsDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        TextOutputSettingsDestination textOutputSettingsDestination0 = new TextOutputSettingsDestination();
        INSTANCE = textOutputSettingsDestination0;
        // Only the lazy is built here; the serializer itself is made the first time serializer()
        // is called.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(29));
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof TextOutputSettingsDestination)) {
            return false;
        }
        return true;
    }

    /**
     * Same hash for all instances, as equals requires.
     */
    @Override
    public final int hashCode() {
        return 1142064679;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)TextOutputSettingsDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "TextOutputSettings";
    }
}
