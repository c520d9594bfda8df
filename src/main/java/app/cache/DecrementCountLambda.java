/*
 * Suspend lambda that lowers the stored count of one product by one in the view model's
 * productCountsState map, logging first. It edits a copy of the current map and publishes it with
 * compareAndSet. If the flow changed since the read, the whole step repeats against the newer map.
 */
package app.cache;

import base.ResultUtils;
import common.LogTag;
import common.MapUtils;
import dispatch.LongValueThunk;
import flow.MutableStateFlow;
import ids.LongIds;
import intrinsics.CoroutineSingletons;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger;
import suspending.ContinuationImpl;

public final class DecrementCountLambda extends ContinuationImpl implements Function1 {
    public final AddProductsViewModel viewModel;
    public final long productId;

    public DecrementCountLambda(AddProductsViewModel addProductsViewModel, long productId, coroutines.Continuation continuation) {
        super(1, continuation);
        this.viewModel = addProductsViewModel;
        this.productId = productId;
    }

    @Override
    public final coroutines.Continuation create(coroutines.Continuation continuation) {
        return new DecrementCountLambda(this.viewModel, this.productId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        LogTag logTag = Logger.loggers;
        long productId = this.productId;
        Logger.infoLazy(3, new LongValueThunk(7, productId));
        MutableStateFlow mutableStateFlow = this.viewModel.productCountsState;
        // retry until the updated copy replaces the snapshot it was built from
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Working on a copy leaves the map held by the flow untouched until the swap succeeds.
            LinkedHashMap counts = MapUtils.copyOf((Map) value);
            // Keys are fresh LongIds wrappers each time, so lookup depends on their equality
            // rather than their identity.
            BundleItem bundleItem = (BundleItem) counts.get(new LongIds(productId));
            // A product with no entry leaves the copy unchanged. The copy is still published, and
            // that succeeds if no other write has happened since the read.
            if (bundleItem != null) {
                int quantity = bundleItem.quantity;
                // A quantity of 1 removes the entry instead of storing 0. For example, a quantity
                // of 3 becomes 2, while 1 drops the product from the map.
                if (quantity == 1) {
                    BundleItem removed = (BundleItem) counts.remove(new LongIds(productId));
                } else {
                    BundleItem previous = (BundleItem) counts.put(new LongIds(productId), BundleItem.copy(bundleItem, null, quantity - 1, null, null, 0, null, 2097143));
                }
            }
            // The comparison is against the snapshot read at the top of the loop. If another
            // writer replaced it, the loop rereads the map and recomputes the change.
            if (mutableStateFlow.compareAndSet(value, counts)) {
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((DecrementCountLambda) create((coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
