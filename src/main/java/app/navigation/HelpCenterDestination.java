/*
 * Value object for the destination whose text form is HelpCenter. It holds no fields, so one
 * shared INSTANCE serves every use. Its serializer comes from a lazy that is built once in the
 * static initializer and read through serializer().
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
public final class HelpCenterDestination implements NavigationDestination {
    @NotNull
    public static final HelpCenterDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        HelpCenterDestination helpCenterDestination0 = new HelpCenterDestination();
        INSTANCE = helpCenterDestination0;
        // The lazy is created here, but the provider runs only on the first serializer() call.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(13));
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof HelpCenterDestination)) {
            return false;
        }
        return true;
    }

    /**
     * Fixed hash, matching equals, which accepts any HelpCenterDestination.
     */
    @Override
    public final int hashCode() {
        return -1905989556;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)HelpCenterDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "HelpCenter";
    }
}
