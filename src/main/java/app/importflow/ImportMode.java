/*
 * A stateless singleton for the plain mode of TextImportMode: every ImportMode is equal, hashes
 * alike and prints as "Import", and its serializer writes it as a fixed object.
 */
package app.importflow;

import java.lang.annotation.Annotation;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * The plain import mode, serialized as a singleton object.
 */
@Serializable
@Instrumented
public final class ImportMode implements TextImportMode {

    @NotNull
    public static final ImportMode INSTANCE = new ImportMode();

    /**
     * Built on the first serializer() call; PUBLICATION mode lets racing threads each build one,
     * but only one value is kept. Its serial name matches the one TextImportModeCompanion uses for
     * this type.
     */
    public static final Object lazySerializer =
        kotlin.LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>(
            "com.lannotec.lannotec.collection.importflow.text.TextImportMode.Import", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ImportMode)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1708764703;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }

    @Override
    public final String toString() {
        return "Import";
    }
}
