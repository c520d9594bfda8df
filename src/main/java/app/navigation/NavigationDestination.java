/*
 * Common type for the serializable screen destinations; its Companion field aliases
 * NavigationDestinationCompanion.INSTANCE.
 */
package app.navigation;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public interface NavigationDestination {
    @NotNull
    NavigationDestinationCompanion Companion = NavigationDestinationCompanion.INSTANCE;
}
