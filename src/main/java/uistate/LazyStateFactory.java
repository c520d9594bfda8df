/*
 * Supplies one of four objects built over a StateHolder, chosen by $r8$classId: a FlowWrapper over
 * the category store, a FlowWrapper over the component store, a flow combining the holder's state
 * with both stores' observed values, or a ValueHolder over the state. Each call builds a new
 * object.
 */
package uistate;

import app.cache.FlowWrapper;
import app.collections.deckcreate.ValidationCoroutine;
import app.scan.ValueHolder;
import flow.FlowKt;

import kotlin.jvm.functions.Function0;

public final class LazyStateFactory implements Function0 {
    public final int $r8$classId;
    public final StateHolder this$0;

    public LazyStateFactory(StateHolder stateHolder, int classId) {
        this.$r8$classId = classId;
        this.this$0 = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return new FlowWrapper(20, new CollectionCategory(this.this$0.categoryStore));
            case 1:
                return new FlowWrapper(20, new BaseComponent(this.this$0.componentStore));
            case 2:
                StateHolder stateHolder = this.this$0;
                return FlowKt.combine(stateHolder.state, stateHolder.categoryStore.observe(), stateHolder.componentStore.observe(), new ValidationCoroutine(4, null, 1));
            // Any id other than 0, 1 or 2 returns the ValueHolder.
            default:
                return new ValueHolder(this.this$0.state, 12);
        }
    }
}
