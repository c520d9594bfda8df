/*
 * Models the add-to-scan-list action as one stateless shared instance, which kotlinx.serialization
 * writes as an object with no fields. Equality checks only the type, so every AddScanListAction is
 * equal to every other and they all share one fixed hash code. The serializer is built on the
 * first call to serializer() and reused after that.
 */
package app.collection.select;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

@Serializable
@Instrumented
public final class AddScanListAction implements SelectedCollectionsAction {
    @NotNull
    public static final AddScanListAction INSTANCE = new AddScanListAction();
    /**
     * Built on first use, not at class load.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("com.lannotec.lannotec.collection.select.SelectedCollectionsAction.AddScanList", INSTANCE, new Annotation[0]));

    @Override
    public final String toString() {
        return "AddScanList";
    }

    @Override
    public final int hashCode() {
        return -1510173467;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddScanListAction)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final KSerializer serializer() {
        // The delegate uses PUBLICATION mode, so threads racing on the first call may each build a
        // serializer, but only one value is published and returned from then on.
        return (KSerializer) ((Lazy) AddScanListAction.$cachedSerializer$delegate).getValue();
    }
}
