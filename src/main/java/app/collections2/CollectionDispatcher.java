/*
 * Picks one of eight text or empty-state composables by the kind fixed at construction, then calls
 * it with the captured key, the captured state and the invoking composer. Each branch passes a
 * fixed change mask through L0.j_2.E, and the second invoke argument is never read.
 */
package app.collections2;

import com.lannotec.lannotec.collection.list.CollectionListComposables;
import com.lannotec.lannotec.collection.products.CollectionProductsComposablesKt;
import com.lannotec.lannotec.collection.selectset.SelectSetBottomSheetKt;
import com.lannotec.lannotec.collection.select.SelectCollectionsScreenKt;
import app.collection.ui.ComponentsKt;
import app.core.SellerHubSections;
import app.collection5.InfoMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * key and state are shared by every branch and passed in the same order to each target.
 */
public final class CollectionDispatcher implements Function2 {
    public final String key;
    public final Z0.t_2 state;
    /**
     * Values 0 to 6 select a named branch. Every other value, negative ones included, falls to the
     * default.
     */
    public final int kind;

    public CollectionDispatcher(String key, Z0.t_2 state, int flags, int kind) {
        this.kind = kind;
        this.key = key;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        // The cast happens before the switch, so a wrong composer type fails whatever the kind.
        L0.p_2 composer = (L0.p_2) composerValue;
        switch (kind) {
            case 0: {
                int changed = L0.j_2.E(1);
                CollectionListComposables.EmptySearchResult(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1, 5 and 6 pass 49 to E, while kinds 0, 2, 3, 4 and the default pass 1.
                int changed = L0.j_2.E(49);
                ComponentsKt.ErrorBanner(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = L0.j_2.E(1);
                CollectionProductsComposablesKt.renderEmptyState(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = L0.j_2.E(1);
                SelectCollectionsScreenKt.EmptyState(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = L0.j_2.E(1);
                SellerHubSections.TitleText(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = L0.j_2.E(49);
                SellerHubSections.LabelText(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                int changed = L0.j_2.E(49);
                SelectSetBottomSheetKt.emptyState(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached for kind 7 and above or below 0, and renders InfoMessage.showDescription.
            default: {
                int changed = L0.j_2.E(1);
                InfoMessage.showDescription(this.key, this.state, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
