/*
 * Data-less destination rendered as ShareSettings. A single INSTANCE is created in the static
 * block together with a lazy serializer, and the hand-written equals and hashCode make all
 * instances interchangeable.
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
public final class ShareSettingsDestination implements NavigationDestination {
    @NotNull
    public static final ShareSettingsDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        ShareSettingsDestination shareSettingsDestination0 = new ShareSettingsDestination();
        INSTANCE = shareSettingsDestination0;
        // With PUBLICATION mode, concurrent first reads may compute the serializer more than once,
        // but only one value is kept and returned to all callers.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(26));
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof ShareSettingsDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -232487924;
    }

    /**
     * Unwraps the Object-typed field; every call after the first returns the same cached
     * serializer.
     */
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)ShareSettingsDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "ShareSettings";
    }
}
