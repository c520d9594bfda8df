/*
 * Zero-field destination identified by the text ScannerVerificationLevel. The class-wide INSTANCE
 * stands for it, and serializer() returns a serializer kept in a PUBLICATION-mode lazy that is set
 * up during static initialization.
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
public final class ScannerVerificationLevelDestination implements NavigationDestination {
    @NotNull
    public static final ScannerVerificationLevelDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        // INSTANCE is assigned before serializerLazy, so INSTANCE already exists whenever the
        // lazy's provider runs.
        ScannerVerificationLevelDestination scannerVerificationLevelDestination0 = new ScannerVerificationLevelDestination();
        INSTANCE = scannerVerificationLevelDestination0;
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(22));
    }

    /**
     * Returns true for itself and for any other ScannerVerificationLevelDestination, and false for
     * null or any other type.
     */
    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof ScannerVerificationLevelDestination)) {
            return false;
        }
        return true;
    }

    /**
     * Fixed value, because equal instances must share a hash.
     */
    @Override
    public final int hashCode() {
        return 1823554209;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)ScannerVerificationLevelDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "ScannerVerificationLevel";
    }
}
