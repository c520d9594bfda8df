/*
 * Zero-argument callback that hands its ImportActionHandler to SerializerResolver.addCsvMimeTypes
 * and returns Unit.
 */
package app.collection.importer;

import app.export2.SerializerResolver;
import app.host.ImportActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissCallback implements Function0 {
    /**
     * Set at construction; invoke switches on it, and every value, 0 or any other, leads to the
     * same addCsvMimeTypes call.
     */
    public final int kind;
    public final ImportActionHandler onDismiss;

    /**
     * The handler comes first and the kind second, the reverse of the field order.
     */
    public DismissCallback(ImportActionHandler handler, int i) {
        this.kind = i;
        this.onDismiss = handler;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SerializerResolver.addCsvMimeTypes(this.onDismiss);
                return Unit.INSTANCE;
            default:
                SerializerResolver.addCsvMimeTypes(this.onDismiss);
                return Unit.INSTANCE;
        }
    }
}
