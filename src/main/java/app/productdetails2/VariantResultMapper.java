/*
 * Wraps an AddVariantFlow for a single product id: each collect puts the downstream collector
 * inside a RetryCollector that also receives $productId, then collects the source through it. The
 * source and id are fixed at construction and reused on every collect.
 */
package app.productdetails2;

import app.collection.AddVariantFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class VariantResultMapper implements Flow {
    public final long $productId;
    public final AddVariantFlow $this_map;

    public VariantResultMapper(final AddVariantFlow $receiver, final long $productId) {
        super();
        this.$this_map = $receiver;
        this.$productId = $productId;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        RetryCollector retryCollector = new RetryCollector(collector, this.$productId);
        Object result = this.$this_map.collect(retryCollector, continuation);
        // A suspension marker passes through so the caller suspends; any finished result is
        // replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
