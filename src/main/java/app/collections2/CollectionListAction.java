/*
 * Defers an error-content composable until a composer is supplied. Kind 0 calls
 * CollectionListComposables.ErrorContent, and any other kind calls
 * CollectionErrorContent.renderErrorContent, both with the same six captured values in the same
 * order.
 */
package app.collections2;

import app.collection.ui2.CollectionErrorContent;
import com.lannotec.lannotec.collection.list.CollectionListComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CollectionListAction implements Function2 {
    public final l1.b_2 cache;
    public final String name;
    public final String path;
    public final Function0 loader;
    public final Z0.t_2 state;
    public final T0.e_2 callback;
    public final int flags;
    /**
     * Only 0 is singled out; 1, 2 or -1 all take the default branch.
     */
    public final int kind;

    public CollectionListAction(l1.b_2 cache, String name, String path, Function0 loader, Z0.t_2 state, T0.e_2 callback, int flags, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.name = name;
        this.path = path;
        this.loader = loader;
        this.state = state;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
            {
                L0.p_2 composer = (L0.p_2) composerValue;
                // Both branches set the lowest bit of the stored flags before E; for example, 4
                // becomes 5.
                int changed = L0.j_2.E(this.flags | 1);
                CollectionListComposables.ErrorContent(this.cache, this.name, this.path, this.loader, this.state, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            default:
            {
                L0.p_2 composer = (L0.p_2) composerValue;
                int changed = L0.j_2.E(this.flags | 1);
                // Both branches return Unit, and the second invoke argument is never read.
                CollectionErrorContent.renderErrorContent(this.cache, this.name, this.path, this.loader, this.state, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
