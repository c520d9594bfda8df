/*
 * Supplies one of four flows built over a CollectionsViewModel, wherever a Function0 is expected.
 */
package app.collection;

import androidx.compose.runtime.SnapshotStateKt;
import app.collections.deckcreate.ValidationCoroutine;
import app.screen.ScreenStateKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * kind picks which flow is built from source, and every invoke builds a new one. Kinds 3 and
 * above, and negative kinds, give the loading state.
 */
public final class LazyFactory implements Function0 {
    public final CollectionsViewModel source;
    public final int kind;

    public LazyFactory(CollectionsViewModel source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LoadCollectionDetails details = new LoadCollectionDetails(this.source);
                // The flow runs LoadCollectionDetails on each collection, passing it the collector
                // and continuation.
                return FlowKt.flow((collector, continuation) -> details.invoke((FlowCollector) collector, continuation));
            }
            case 1: {
                // The Description wraps the state object itself, not its current value, and the
                // flow emits it exactly once.
                Description description = new Description(this.source.descriptionState);
                return FlowKt.flowOf(description);
            }
            case 2: {
                CollectionsViewModel viewModel = this.source;
                // Emits again when the loading flow or either snapshot state changes; each state
                // is read through ScreenStateKt.getValue, and the ValidationCoroutine merges the
                // three latest values.
                return FlowKt.combine(viewModel.isLoading, SnapshotStateKt.snapshotFlow(() -> ScreenStateKt.getValue(viewModel.titleState)),
                        SnapshotStateKt.snapshotFlow(() -> ScreenStateKt.getValue(viewModel.descriptionState)), new ValidationCoroutine(4, null, 2));
            }
            default: {
                return FlowKt.map(this.source.isLoading, (loading, continuation) -> new LoadingState(loading));
            }
        }
    }
}
