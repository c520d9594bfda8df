/*
 * Defines the singleton ScanningTab value of ScanListKey, with a fixed text form and a fixed hash.
 * Its equality accepts any ScanningTabObject. The object serializer is created once, on first
 * request, and then reused.
 */
package app.settings;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;

@Serializable
@Instrumented
public final class ScanningTabObject implements ScanListKey {
    @NotNull
    public static final ScanningTabObject INSTANCE = new ScanningTabObject();

    /**
     * Typed as Object but holds a Lazy, which serializer casts and unwraps on every call.
     */
    public static final Object descriptorLazy;

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) descriptorLazy).getValue();
    }

    @Override
    public final String toString() {
        return "ScanningTab";
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, which treats every instance of this class
        // as the same value.
        return -446426687;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Any other ScanningTabObject counts as equal, so a second instance made outside
            // INSTANCE still matches it.
            return !(other instanceof ScanningTabObject) ? false : true;
        }
    }

    static {
        // With PUBLICATION mode, racing threads may each build a serializer, but only the first
        // stored value is returned from then on.
        descriptorLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("com.lannotec.lannotec.scan.source.ScanListKey.ScanningTab", INSTANCE, new Annotation[0]));
    }
}
