/*
 * Serializable identifier with a string value, encoded as either DeckId or ListId through the
 * serializer on Companion.
 */
package app.collection3;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public interface CollectionId {

    @NotNull
    CollectionIdCompanion Companion = CollectionIdCompanion.instance;

    String getValue();
    

}
