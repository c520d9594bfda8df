/*
 * Restarts one of nine small composables that each take a modifier and a single Function0, chosen
 * by kind. Construction keeps only kind, the modifier and the action, and invoke hands them to the
 * selected composable together with a constant mask per case.
 */
package app.ui.compose;

import app.collection.ui.CollectionProductsTopBar;
import app.collection.ui.ShopListingsSection;
import app.importflow.ImportScreensKt;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.search.filter.SearchFilterComposables;
import com.lannotec.lannotec.collection.list.CollectionListComposables;
import com.lannotec.lannotec.collection.productimage.ProductImageKt;
import com.lannotec.lannotec.collection.products.CollectionProductsComposablesKt;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart callback shared by several composables; kind selects which one is invoked again.
public final class ComposableDispatcher implements Function2 {
    /**
     * 0 to 7 select their own case; any other value renders the empty title in the default branch.
     */
    public final int kind;
    public final Modifier content;
    public final Function0 action;

    /**
     * General constructor; the caller supplies kind, and the Function0 is stored as action
     * whatever it is used for by that kind.
     */
    public ComposableDispatcher(Function0 retry, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.action = retry;
        this.content = modifier;
    }

    /**
     * Fixes kind to 3, the format tips modal, with the modifier ahead of the callback in the
     * parameter list.
     */
    public ComposableDispatcher(Modifier modifier, Function0 onDismiss, int flags) {
        this.kind = 3;
        this.content = modifier;
        this.action = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer is cast once before the switch, so a non-Composer argument fails for every
        // kind before any branch runs.
        app.runtime.Composer it = (app.runtime.Composer) composer;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0: {
                // Kinds 0, 2, 4, 5, 6, 7 and the default pass changedFlags(1); kinds 1 and 3 pass
                // changedFlags(49). Each call takes mask, composer, modifier, action, the reverse
                // of the general constructor's order.
                ProgressIndicatorKt.ProgressIndicator(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 1: {
                // 49 is binary 110001, so besides bit 0 it sets bits 4 and 5.
                SearchComposablesKt.ProgressBar(app.runtime.ComposerUtils.changedFlags(49), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 2: {
                SearchFilterComposables.renderLoadingState(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 3: {
                ImportScreensKt.FormatTipsModal(app.runtime.ComposerUtils.changedFlags(49), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 4: {
                CollectionListComposables.EmptyCollectionContent(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 5: {
                CollectionProductsTopBar.collectionTopBar(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 6: {
                ShopListingsSection.ShopListingsButtonSection(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            case 7: {
                ProductImageKt.ErrorPlaceholder(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
            default: {
                CollectionProductsComposablesKt.renderEmptyTitle(app.runtime.ComposerUtils.changedFlags(1), (app.runtime.Composer) it, content, action);
                return Unit.INSTANCE;
            }
        }
    }
}
