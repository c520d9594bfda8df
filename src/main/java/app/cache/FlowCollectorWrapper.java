/*
 * Flow that routes collection of an upstream state flow through a PageListCollector. That
 * collector receives the downstream collector together with the captured fetch result, view model,
 * pager, text and category. Each collect call builds a new PageListCollector, so the captured
 * values are shared across collections but each collection gets its own collector instance.
 */
package app.cache;

import app.paging.ShelfPager;
import flow.Flow;
import flow.FlowCollector;
import flow.MutableStateFlow;
import game.category.GameCategory;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.paging.FetchResult;

public final class FlowCollectorWrapper implements Flow {
    public final Flow upstream;
    public final FetchResult importSource;
    public final AddProductsViewModel viewModel;
    public final ShelfPager shelfPager;
    public final String text;
    public final GameCategory gameCategory;

    public FlowCollectorWrapper(MutableStateFlow mutableStateFlow, FetchResult importSource, AddProductsViewModel addProductsViewModel, ShelfPager shelfPager, String text, GameCategory gameCategory) {
        this.upstream = mutableStateFlow;
        this.importSource = importSource;
        this.viewModel = addProductsViewModel;
        this.shelfPager = shelfPager;
        this.text = text;
        this.gameCategory = gameCategory;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, coroutines.Continuation continuation) {
        PageListCollector pageListCollector = new PageListCollector(flowCollector, this.importSource, this.viewModel, this.shelfPager, this.text, this.gameCategory);
        Object collected = this.upstream.collect(pageListCollector, continuation);
        // Returns the suspended marker as is, so the caller suspends too. Any other outcome is
        // reported as Unit.
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
