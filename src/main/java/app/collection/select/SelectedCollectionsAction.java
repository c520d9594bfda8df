/*
 * Marker type for actions applied to selected collections; it is serialized polymorphically
 * through the serializer that its Companion supplies.
 */
package app.collection.select;

import com.newrelic.agent.android.instrumentation.Instrumented;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public interface SelectedCollectionsAction {
    @NotNull
    public static final SelectedCollectionsActionCompanion Companion = SelectedCollectionsActionCompanion.INSTANCE;
}
