/*
 * Data-free destination exposed as INSTANCE: equals accepts any CreateCollection2, hashCode is a
 * constant, and serializer() reads a lazily created serializer from SerializerProvider(7).
 */
package app.navigation;

import app.cache.SerializerProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
@Instrumented
public final class CreateCollection2 implements NavigationDestination {
    @NotNull
    public static final CreateCollection2 INSTANCE = new CreateCollection2();
    public static final Object $cachedSerializer$delegate =
            kotlin.LazyKt.lazy(
                    kotlin.LazyThreadSafetyMode.PUBLICATION,
                    new SerializerProvider(7)
            );

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Type-only comparison: with no fields, any two instances are interchangeable, which
            // keeps equals consistent with the constant hashCode.
            return !(other instanceof app.navigation.CreateCollection2) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return 1712840080;
    }

    @NotNull
    public final KSerializer serializer() {
        // The first call triggers the lazy provider; later calls return the cached serializer.
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @NotNull
    @Override
    public String toString() {
        return "CreateCollection";
    }

}
