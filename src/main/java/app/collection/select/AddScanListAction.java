package app.collection.select;

import com.newrelic.agent.android.instrumentation.Instrumented;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton action, so any two instances compare equal.
 */
@Fd.g
@Instrumented
public final class AddScanListAction implements SelectedCollectionsAction {
    @NotNull
    public static final AddScanListAction INSTANCE = new AddScanListAction();
    /**
     * Built on first use from StringResourceSupplier case 3, not at class load.
     */
    public static final Object $cachedSerializer$delegate = Dc.l_2.a(Dc.m_2.PUBLICATION, new StringResourceSupplier(3));

    @Override
    public final String toString() {
        return "AddScanList";
    }

    @Override
    public final int hashCode() {
        // Constant because every instance is equal; it must not vary per object.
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
        // Any instance of this type equals INSTANCE, not only INSTANCE itself.
        return true;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((Dc.k_2) AddScanListAction.$cachedSerializer$delegate).getValue();
    }
}
