/*
 * Serializable import mode exposing a URI; Companion reaches the singleton whose serializer()
 * handles the ImportMode and ImportToCollectionMode subtypes.
 */
package app.collection.importer;

import kotlinx.serialization.Serializable;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public interface FileImportSource {

    @NotNull
    FileImportModeCompanion Companion = FileImportModeCompanion.INSTANCE;

    String getUri();
}
