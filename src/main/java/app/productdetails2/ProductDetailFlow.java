/*
 * Wraps source so that each collect hands the downstream collector, together with the fixed
 * product, to a FilteringCollector and then collects source through it. mode chooses the
 * FilteringCollector's third argument: mode 0 passes 0, mode 1 passes 2, mode 2 passes 3, and any
 * other mode passes 4. Apart from that number all branches run the same steps, and the same source
 * and product are reused on every collect.
 */
package app.productdetails2;

import app.model.ProductDetail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductDetailFlow implements Flow {
    public final int mode;
    public final nd.n_2 source;
    public final ProductDetail product;

    public ProductDetailFlow(final nd.n_2 source, final ProductDetail product, final int mode) {
        this.mode = mode;
        this.source = source;
        this.product = product;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.mode) {
            // The product given to FilteringCollector is the one fixed at construction, the same
            // in every mode.
            case 0: {
                FilteringCollector filteringCollector = new FilteringCollector(collector, this.product, 0);
                Object result = this.source.collect(filteringCollector, continuation);
                // When source did not suspend, collection is complete and Unit is returned; the
                // suspension marker is passed through so the caller suspends.
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 1: {
                FilteringCollector filteringCollector = new FilteringCollector(collector, this.product, 2);
                Object result = this.source.collect(filteringCollector, continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            case 2: {
                FilteringCollector filteringCollector = new FilteringCollector(collector, this.product, 3);
                Object result = this.source.collect(filteringCollector, continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
            // Any mode other than 0, 1 or 2, including negative values, takes this branch.
            default: {
                FilteringCollector filteringCollector = new FilteringCollector(collector, this.product, 4);
                Object result = this.source.collect(filteringCollector, continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            }
        }
    }
}
