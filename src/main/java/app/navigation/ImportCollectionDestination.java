/*
 * Field-less destination printed as ImportCollection. INSTANCE is the shared value, serializer()
 * hands back a KSerializer cached in a PUBLICATION-mode lazy, and equality is decided by type
 * alone.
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
public final class ImportCollectionDestination implements NavigationDestination {
    @NotNull
    public static final ImportCollectionDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        ImportCollectionDestination importCollectionDestination0 = new ImportCollectionDestination();
        INSTANCE = importCollectionDestination0;
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(14));
    }

    /**
     * Identity is checked first as a shortcut. Any other object passes only by being an
     * ImportCollectionDestination, and separately constructed instances count.
     */
    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof ImportCollectionDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1475293433;
    }

    /**
     * The cast is needed because serializerLazy is typed Object; it always holds the Lazy assigned
     * in the static block.
     */
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)ImportCollectionDestination.serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "ImportCollection";
    }
}
