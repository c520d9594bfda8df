/*
 * A Flow that collects the wrapped FlowWrapper through a CollectionPickerSteps built from the
 * downstream collector and the item list. kind only picks the mode argument, 6 for kind 0 and 8
 * for any other value; the two branches are otherwise the same.
 */
package deck;

import app.cache.FlowWrapper;
import coroutines.Continuation;
import flows.Flow;
import flows.FlowCollector;
import intrinsics.CoroutineSingletons;
import java.util.List;
import kotlin.Unit;
import app.collections2.CollectionPickerSteps;

/**
 * Flow that collects items using CollectionPickerSteps.
 */
public final class DeckFlowCollector implements Flow {
    public final int kind; // 0 selects mode 6 of CollectionPickerSteps, any other value mode 8
    public final FlowWrapper flow;
    public final List items;

    public DeckFlowCollector(FlowWrapper flow, List items, int kind) {
        this.kind = kind; this.flow = flow; this.items = items;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        if (kind == 0) {
            // A new CollectionPickerSteps is built on every collect call, so repeated collections
            // never share one.
            CollectionPickerSteps steps = new CollectionPickerSteps(collector, items, 6);
            Object result = flow.collect(steps, continuation);
            // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other
            // result of flow.collect is replaced with Unit.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        } else {
            CollectionPickerSteps steps = new CollectionPickerSteps(collector, items, 8);
            Object result = flow.collect(steps, continuation);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }
}
