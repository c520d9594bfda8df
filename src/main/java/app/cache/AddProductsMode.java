/*
 * Serializable mode type whose Companion field exposes AddProductsModeCompanion, which builds the
 * polymorphic serializer for its three listed subtypes.
 */
package app.cache;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public interface AddProductsMode {
    @NotNull
    public static final AddProductsModeCompanion Companion = AddProductsModeCompanion.INSTANCE;
}
