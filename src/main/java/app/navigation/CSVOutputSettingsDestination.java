/*
 * Data-less destination value whose string form is CSVOutputSettings. The static block builds the
 * shared INSTANCE and a lazily created serializer, and equals, hashCode and toString are written
 * by hand so that every instance behaves as one value.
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
public final class CSVOutputSettingsDestination implements NavigationDestination {
    @NotNull
    public static final CSVOutputSettingsDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        CSVOutputSettingsDestination cSVOutputSettingsDestination0 = new CSVOutputSettingsDestination();
        INSTANCE = cSVOutputSettingsDestination0;
        // PUBLICATION mode lets concurrent first calls each run the provider, but only the first
        // stored result is returned by every later getValue.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(4));
    }

    /**
     * Any two instances are equal, so the constant hash keeps the equals and hashCode contract.
     */
    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof CSVOutputSettingsDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -926495276;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)CSVOutputSettingsDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "CSVOutputSettings";
    }
}
