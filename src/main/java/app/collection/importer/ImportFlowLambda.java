/*
 * Two-argument composable call that replays AddProductsViewModel.importStatusContent with the
 * status holder, config and four callbacks captured at construction, then returns Unit.
 */
package app.collection.importer;

import app.runtime.ComposerUtils;
import app.runtime.UiComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportFlowLambda implements Function2 {
    public final int kind;
    public final ImportStatusHolder statusHolder;
    public final ImportConfig config;
    public final Function0 onSubmit;
    public final Function1 onSelect;
    public final Function0 onCancel;
    public final Function0 onReset;
    public final int changed;

    /**
     * The seventh parameter is the change flags and the eighth the kind, the reverse of the field
     * order; swapping them at a call site would pass the kind as flags.
     */
    public ImportFlowLambda(ImportStatusHolder statusHolder, ImportConfig config, Function0 function0, Function1 function1, Function0 function02, Function0 function03, int i, int i2) {
        this.kind = i2;
        this.statusHolder = statusHolder;
        this.config = config;
        this.onSubmit = function0;
        this.onSelect = function1;
        this.onCancel = function02;
        this.onReset = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind value reaches the same importStatusContent call.
        switch (this.kind) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                ((Number) obj2).intValue();
                // Or-ing with 1 sets the lowest bit before normalization whatever changed holds;
                // for example changed 6 becomes 7, and 7 stays 7.
                int flags = ComposerUtils.normalizeFlags(this.changed | 1);
                AddProductsViewModel.importStatusContent(this.statusHolder, this.config, this.onSubmit, this.onSelect, this.onCancel, this.onReset, composer, flags);
                break;
            default:
                // obj must be a UiComposer and obj2 a Number, or the casts throw.
                UiComposer composer2 = (UiComposer) obj;
                ((Number) obj2).intValue();
                int flags2 = ComposerUtils.normalizeFlags(this.changed | 1);
                AddProductsViewModel.importStatusContent(this.statusHolder, this.config, this.onSubmit, this.onSelect, this.onCancel, this.onReset, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
