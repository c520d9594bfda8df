package app.importflow;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Serializable mode of the text import flow.
 */
@Serializable
@Instrumented
public interface TextImportMode {

    @NotNull
    TextImportModeCompanion Companion = TextImportModeCompanion.INSTANCE;
}
