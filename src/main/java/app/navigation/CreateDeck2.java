/*
 * Destination without state, used through INSTANCE; it compares by type, hashes to a constant and
 * prints a fixed name.
 */
package app.navigation;

import app.cache.SerializerProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
@Instrumented
public final class CreateDeck2 implements NavigationDestination {
    @NotNull
    public static final CreateDeck2 INSTANCE = new CreateDeck2();
    public static final Object $cachedSerializer$delegate =
            kotlin.LazyKt.lazy(
                    kotlin.LazyThreadSafetyMode.PUBLICATION,
                    new SerializerProvider(9)
            );

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof app.navigation.CreateDeck2) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, since every instance of this class is equal to every
        // other.
        return -1286354661;
    }

    @NotNull
    public final KSerializer serializer() {
        // getValue runs SerializerProvider(9) on the first call (possibly more than once under a
        // race, keeping one result) and returns the cached serializer thereafter.
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @NotNull
    @Override
    public String toString() {
        return "CreateDeck";
    }

}
