/*
 * Field-free destination represented by the shared INSTANCE. Its identity rests entirely on its
 * class, and its serializer is produced on first request and then reused.
 */
package app.navigation;

import app.cache.SerializerProvider;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
@Instrumented
public final class CreateCollectionFromScanList implements NavigationDestination {
    @NotNull
    public static final CreateCollectionFromScanList INSTANCE = new CreateCollectionFromScanList();
    /**
     * Built on first use by SerializerProvider(8); PUBLICATION allows concurrent initializers to
     * run, yet all callers see the single value that wins.
     */
    public static final Object $cachedSerializer$delegate =
            kotlin.LazyKt.lazy(
                    kotlin.LazyThreadSafetyMode.PUBLICATION,
                    new SerializerProvider(8)
            );

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // True for any instance of this class, so an object other than INSTANCE still compares
            // equal.
            return !(other instanceof app.navigation.CreateCollectionFromScanList) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return -2045710283;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) $cachedSerializer$delegate).getValue();
    }

    @NotNull
    @Override
    public String toString() {
        return "CreateCollectionFromScanList";
    }

}
