/*
 * Keeps the state of ProductSkuMatcher.findBestSku between suspensions: a scan-list key and
 * repository, product keys and details, two ProductCache references, a preferred variant, a SKU, a
 * scanned product, a boolean and a step counter.
 */
package app.collection4;

import app.collection3.PreferredVariant;
import app.collection3.ProductDetails;
import app.collection3.ProductKey;
import app.collection3.ProductSku;

import app.scan3.ScannedProduct;

import app.settings.ScanListKey;
import app.settings.ScanListRepository;

import collection.service.ProductCache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefetchContinuation extends ContinuationImpl {
    public ScanListKey L$0;
    public ProductKey L$1;
    public ProductDetails L$2;
    public ScanListRepository L$3;
    public ProductCache L$4;
    public PreferredVariant L$5;
    public ProductSku L$6;
    public ProductKey L$7;
    public ScannedProduct L$8;
    public ProductCache L$9;
    public int label;
    public boolean Z$0;
    public int step;
    public Object result;
    public final ProductSkuMatcher this$0;

    public PrefetchContinuation(ProductSkuMatcher productSkuMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = productSkuMatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null, zero and false arguments only fill the signature; the state to continue from
        // travels in this frame, whose label is now flagged.
        return this.this$0.findBestSku(null, null, null, 0, false, this);
    }
}
