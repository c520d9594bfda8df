/*
 * Declares the serializable key type for scan lists and exposes its serializer factory through the
 * static Companion constant.
 */
package app.settings;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.Serializable;

@Serializable
@Instrumented
public interface ScanListKey {
    @NotNull
    ScanListKeySerializer Companion = ScanListKeySerializer.INSTANCE;
}
