/*
 * Publishes the overlay destination serializer singleton as the interface constant Companion,
 * reachable statically without creating any object.
 */
package app.navigation;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

@kotlinx.serialization.Serializable
@Instrumented
public interface DestinationCompanionHolder {
    @NotNull
    OverlayNavigationDestinationSerializer Companion = OverlayNavigationDestinationSerializer.INSTANCE;
}
