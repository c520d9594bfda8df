/*
 * Stateless destination with the label Splash. It offers INSTANCE as its one shared value, a
 * serializer obtained from a lazy that is initialized on demand, and equality decided purely by
 * class.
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
public final class SplashDestination implements NavigationDestination {
    @NotNull
    public static final SplashDestination INSTANCE;
    public static final Object serializerLazy;

    static {
        SplashDestination splashDestination0 = new SplashDestination();
        INSTANCE = splashDestination0;
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(27));
    }

    /**
     * null fails the instanceof test and returns false; any SplashDestination, not just INSTANCE,
     * returns true.
     */
    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof SplashDestination)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is constant so it agrees with class-only equality.
     */
    @Override
    public final int hashCode() {
        return -193668419;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer)((Lazy)SplashDestination.serializerLazy).getValue();
    }

    /**
     * Constant label, because there is no state to print.
     */
    @Override
    public final String toString() {
        return "Splash";
    }
}
