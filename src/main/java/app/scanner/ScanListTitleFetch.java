/*
 * Continuation for ScanListComponent.mapSelectedProducts; on resume it records the result, sets
 * the sign bit of label and calls mapSelectedProducts again with a null argument and itself.
 */
package app.scanner;

import app.collection3.ProductsListKey;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanListTitleFetch extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScanListComponent viewModel;

    public ScanListTitleFetch(ScanListComponent scanListComponent, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = scanListComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object mapSelectedProducts = ScanListComponent.mapSelectedProducts(this.viewModel, null, this);
        // If the call suspends again, the suspension marker is passed up unchanged; otherwise the
        // String it returns is wrapped in a ProductsListKey.
        if (mapSelectedProducts == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return mapSelectedProducts;
        }
        return new ProductsListKey((String) mapSelectedProducts);
    }
}
