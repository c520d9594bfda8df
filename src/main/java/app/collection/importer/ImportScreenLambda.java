/*
 * Composable content for a ScreenState that draws a medium action button, in two variants chosen
 * by kind: kind 0 uses ImportComposables.importContent with a ThunkFunction of variant 1 as click
 * handler, while any other kind uses ImportFlowComposables.content with variant 2. Both variants
 * skip work when the composer reports nothing to compose. Both also remember the modifier lambda
 * and the click handler in the composer cache, so recompositions reuse them.
 */
package app.collection.importer;

import app.di2.LambdaDispatcher;
import app.importflow.ImportFlowComposables;
import app.lambdas.ThunkFunction;
import app.runtime.ComposeEmptyMarker;
import app.runtime.ComposerEmpty;
import app.runtime.UiComposer;
import app.runtime.UiComposerImpl;
import app.screen.ScreenState;
import app.ui.compose.ButtonSize;
import app.ui.compose.SearchComposablesKt;
import app.ui.layout.ModifierFactory;
import app.ui.modifier.ModifierCompanion;
import app.ui.modifier.UiModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImportScreenLambda implements Function2 {
    public final int kind;
    public final ScreenState state;

    public ImportScreenLambda(ScreenState screenState, int i) {
        this.kind = i;
        this.state = screenState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        UiComposer composer = (UiComposer) obj;
        // obj2 is unboxed straight to an int, so it must be a non-null Integer.
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                {
                    // Only the low two bits are tested: intValue 2 gives false, while 0, 1 or 3
                    // give true; the lowest bit goes separately to shouldCompose.
                    boolean shouldCompose = (intValue & 3) != 2;
                    int flags = intValue & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(flags, shouldCompose)) {
                        Object cached = composerImpl.getCached();
                        ComposeEmptyMarker composeEmptyMarker = ComposerEmpty.VALUE;
                        // An empty-marker read means nothing is cached yet, so the
                        // LambdaDispatcher is made once and stored, and later compositions reuse
                        // it.
                        if (cached == composeEmptyMarker) {
                            cached = new LambdaDispatcher(16);
                            composerImpl.setCached(cached);
                        }
                        UiModifier modifier = ModifierFactory.transform(ModifierCompanion.INSTANCE, (Function1) cached);
                        ButtonSize buttonSize = ButtonSize.MEDIUM;
                        ScreenState state = this.state;
                        // The click handler is rebuilt when the ScreenState has changed or nothing
                        // is cached, so a new state gets a new handler.
                        boolean changed = composerImpl.hasChanged(state);
                        // This second cache read follows the dispatcher read on every composition,
                        // so the two cached values keep their order.
                        Object onClick = composerImpl.getCached();
                        if (changed || onClick == composeEmptyMarker) {
                            onClick = new ThunkFunction(state, 1);
                            composerImpl.setCached(onClick);
                        }
                        SearchComposablesKt.actionButton((Function0) onClick, modifier, false, buttonSize, null, null, ImportComposables.importContent, composerImpl, 100687872, 748);
                    } else {
                        // When shouldCompose is false the composer skips this content, and none of
                        // the cached values are touched.
                        composerImpl.skip();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch repeats kind 0 with its own dispatcher, ThunkFunction
                    // variant and content block.
                    boolean shouldCompose = (intValue & 3) != 2;
                    int flags = intValue & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(flags, shouldCompose)) {
                        Object cached = composerImpl.getCached();
                        ComposeEmptyMarker composeEmptyMarker = ComposerEmpty.VALUE;
                        if (cached == composeEmptyMarker) {
                            cached = new LambdaDispatcher(20);
                            composerImpl.setCached(cached);
                        }
                        UiModifier modifier = ModifierFactory.transform(ModifierCompanion.INSTANCE, (Function1) cached);
                        ButtonSize buttonSize = ButtonSize.MEDIUM;
                        ScreenState state = this.state;
                        boolean changed = composerImpl.hasChanged(state);
                        Object onClick = composerImpl.getCached();
                        if (changed || onClick == composeEmptyMarker) {
                            onClick = new ThunkFunction(state, 2);
                            composerImpl.setCached(onClick);
                        }
                        SearchComposablesKt.actionButton((Function0) onClick, modifier, false, buttonSize, null, null, ImportFlowComposables.content, composerImpl, 100687872, 748);
                    } else {
                        composerImpl.skip();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
