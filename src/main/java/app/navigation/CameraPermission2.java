/*
 * Stateless navigation destination held as the single INSTANCE. Equality is a type check, the hash
 * is a fixed number and the text form is a fixed name, so every instance behaves alike.
 */
package app.navigation;

import app.cache.SerializerProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
@Instrumented
public final class CameraPermission2 implements NavigationDestination {
    @NotNull
    public static final CameraPermission2 INSTANCE = new CameraPermission2();
    /**
     * PUBLICATION lets racing first calls each build a serializer, but only one result is kept,
     * and later reads return that one.
     */
    public static final Object $cachedSerializer$delegate =
            kotlin.LazyKt.lazy(
                    kotlin.LazyThreadSafetyMode.PUBLICATION,
                    new SerializerProvider(5)
            );

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof app.navigation.CameraPermission2) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return 494548906;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @NotNull
    @Override
    public String toString() {
        return "CameraPermission";
    }

}
