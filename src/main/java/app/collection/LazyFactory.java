package app.collection;

import app.cache.FlowWrapper;
import app.collections.deckcreate.ValidationCoroutine;
import app.scan.ValueHolder;
import flows.FlowKt;
import kotlin.jvm.functions.Function0;

/**
 * kind picks which flow is built from source, and every invoke builds a new one. Kinds 3 and
 * above, and negative kinds, give the ValueHolder.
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
                LoadCollectionDetails details = new LoadCollectionDetails(this.source, null);
                return new FlowWrapper(details);
            }
            case 1: {
                Description description = new Description(this.source.descriptionState);
                return new FlowWrapper(20, description);
            }
            case 2: {
                CollectionsViewModel viewModel = this.source;
                // The combined flow emits again whenever loading, title or description changes.
                return FlowKt.combine(viewModel.isLoading, viewModel.titleState.asFlow(),
                        viewModel.descriptionState.asFlow(), new ValidationCoroutine(4, null, 2));
            }
            default: {
                ValueHolder holder = new ValueHolder(this.source.isLoading, 13);
                return holder;
            }
        }
    }
}
