/*
 * A no-argument factory that builds one object from a DeckCreationComponent, chosen by $id. It can
 * build a wrapper around the title or selection state, a flow combining loading, title and
 * selection, or a ValueHolder over isLoading or the game category store. Each call builds a new
 * object.
 */
package app.collections.deckcreate;

import kotlin.jvm.functions.Function0;

import app.cache.FlowWrapper;
import app.flow.Flow;
import app.flow.FlowKt;
import app.scan.ValueHolder;

public final class ScreenFactory implements Function0 {
    public final int $id;
    public final DeckCreationComponent this$0;

    public ScreenFactory(DeckCreationComponent deckCreationComponent, int i) {
        this.$id = i;
        this.this$0 = deckCreationComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                return new FlowWrapper(20, new TitleStateSource(this.this$0.titleState));
            case 1:
                return new FlowWrapper(20, new SelectionStateSource(this.this$0.selectionState));
            case 2:
                DeckCreationComponent deckCreationComponent = this.this$0;
                // ValidationCoroutine id 0 receives the loading flag, the title value and the
                // selection value in that order. It casts the last two to String, so both state
                // flows must emit strings, and it yields a CtaState.
                return FlowKt.combineFlows(deckCreationComponent.isLoading, deckCreationComponent.titleState.toFlow(), deckCreationComponent.selectionState.toFlow(), new ValidationCoroutine(4, null, 0));
            case 3:
                return new ValueHolder(this.this$0.isLoading, 9);
            case 4:
                return new ValueHolder((Flow) this.this$0.gameCategoryStore.flow, 10);
            // Id 5 and any id outside 0 to 4 land here.
            default:
                return new ValueHolder((FlowWrapper) this.this$0.gameCategoryStore.categoryWrapper, 11);
        }
    }
}
