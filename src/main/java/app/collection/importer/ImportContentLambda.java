/*
 * Captures every argument of one of two import screens so the screen can be drawn later through a
 * two-argument call with a composer and an int. The first constructor sets mode 0 and stores
 * values for AddProductsViewModel.fileImportScreen; the second sets mode 1 and stores values for
 * ImportScreensKt.importScreen. The fields are typed Object so both sets can share them, and
 * invoke casts them back by mode before forwarding them with normalized flags and returning Unit.
 */
package app.collection.importer;

import app.importflow.ImportFlowConfig;
import app.importflow.ImportFlowCta;
import app.importflow.ImportFlowFile;
import app.importflow.ImportFlowLoading;
import app.importflow.ImportFlowSearchState;
import app.importflow.ImportFlowSource;
import app.importflow.ImportScreensKt;
import app.runtime.ComposerUtils;
import app.runtime.UiComposer;
import app.ui.modifier.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportContentLambda implements Function2 {
    /**
     * 0 from the first constructor, 1 from the second; invoke casts the Object fields by this
     * value, so it must match the constructor that filled them.
     */
    public final int mode;
    public final Object source;
    public final Object file;
    public final Object cta;
    public final Object config;
    public final Object searchState;
    public final Object loading;
    /**
     * Holds an ImportStatusHolder in mode 0 and a Function0 in mode 1; it is passed in a different
     * argument position to each target.
     */
    public final Object extra;
    public final Function0 onStart;
    public final Function1 onAction;
    public final Function1 onChange1;
    public final Function1 onChange2;
    public final Function1 onChange3;
    public final Function0 onClick;
    public final Function0 onClear;
    public final UiModifier modifier;
    /**
     * Raw change flags from the caller; invoke normalizes them with ComposerUtils.normalizeFlags
     * before each call.
     */
    public final int changed;

    public ImportContentLambda(ImportSource source, ImportFile file, CtaState cta, ImportConfig config,
            GameCategorySearchState searchState, LoadingState loading, ImportStatusHolder statusHolder,
            Function0 onStart, Function1 onAction, Function1 onChange1, Function1 onChange2, Function1 onChange3,
            Function0 onClick, Function0 onClear, UiModifier modifier, int i, int changed) {
        // Mode 0 stores its arguments in the order fileImportScreen takes them: onChange3 before
        // onClick, and the status holder as extra.
        this.mode = 0;
        this.source = source;
        this.file = file;
        this.cta = cta;
        this.config = config;
        this.searchState = searchState;
        this.loading = loading;
        this.extra = statusHolder;
        this.onStart = onStart;
        this.onAction = onAction;
        this.onChange1 = onChange1;
        this.onChange2 = onChange2;
        this.onChange3 = onChange3;
        this.onClick = onClick;
        this.onClear = onClear;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ImportContentLambda(ImportFlowSource source, ImportFlowFile file, ImportFlowCta cta,
            ImportFlowConfig config, ImportFlowSearchState searchState, ImportFlowLoading loading, Function0 onStart,
            Function1 onAction, Function1 onChange1, Function1 onChange2, Function0 onClick, Function1 onChange3,
            Function0 onClear, Function0 extra, UiModifier modifier, int i, int changed) {
        // Mode 1 follows importScreen's order instead: onClick before onChange3, and a Function0
        // after onClear as extra.
        this.mode = 1;
        this.source = source;
        this.file = file;
        this.cta = cta;
        this.config = config;
        this.searchState = searchState;
        this.loading = loading;
        this.onStart = onStart;
        this.onAction = onAction;
        this.onChange1 = onChange1;
        this.onChange2 = onChange2;
        this.onClick = onClick;
        this.onChange3 = onChange3;
        this.onClear = onClear;
        this.extra = extra;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any mode other than 0 takes the default branch; the constructors only ever set 0 or 1.
        switch (this.mode) {
            case 0:
                {
                    ImportSource source = (ImportSource) this.source;
                    ImportFile file = (ImportFile) this.file;
                    CtaState cta = (CtaState) this.cta;
                    ImportConfig config = (ImportConfig) this.config;
                    GameCategorySearchState searchState = (GameCategorySearchState) this.searchState;
                    LoadingState loading = (LoadingState) this.loading;
                    ImportStatusHolder statusHolder = (ImportStatusHolder) this.extra;
                    // obj must be a UiComposer and obj2 a Number, or these casts throw
                    // ClassCastException.
                    UiComposer composer = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    // The first flags argument is normalized from the constant 1 and the second
                    // from the changed value captured at construction.
                    int flags = ComposerUtils.normalizeFlags(1);
                    int changedFlags = ComposerUtils.normalizeFlags(this.changed);
                    AddProductsViewModel.fileImportScreen(source, file, cta, config, searchState, loading, statusHolder, this.onStart, this.onAction, this.onChange1, this.onChange2, this.onChange3, this.onClick, this.onClear, this.modifier, composer, flags, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // These casts hold because only the second constructor sets mode 1, and its
                    // parameters have exactly these types.
                    ImportFlowSource source = (ImportFlowSource) this.source;
                    ImportFlowFile file = (ImportFlowFile) this.file;
                    ImportFlowCta cta = (ImportFlowCta) this.cta;
                    ImportFlowConfig config = (ImportFlowConfig) this.config;
                    ImportFlowSearchState searchState = (ImportFlowSearchState) this.searchState;
                    ImportFlowLoading loading = (ImportFlowLoading) this.loading;
                    Function0 extra = (Function0) this.extra;
                    UiComposer composer = (UiComposer) obj;
                    ((Number) obj2).intValue();
                    int flags = ComposerUtils.normalizeFlags(1);
                    int changedFlags = ComposerUtils.normalizeFlags(this.changed);
                    // Flags are handled as in mode 0; whatever importScreen does, invoke reports
                    // Unit.
                    ImportScreensKt.importScreen(source, file, cta, config, searchState, loading, this.onStart, this.onAction, this.onChange1, this.onChange2, this.onClick, this.onChange3, this.onClear, extra, this.modifier, composer, flags, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
