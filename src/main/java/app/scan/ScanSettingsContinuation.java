/*
 * Suspended state for ScanComponent.loadSettings, keeping product details, SKU, variant, scanned
 * product and fetch result between suspension points. Here the resumed value lands in slots and
 * the resume flag in flags. invokeSuspend then re-enters loadSettings with null for both middle
 * arguments and this object.
 */
package app.scan;

import app.collection3.ProductDetails;
import app.collection3.ProductSku;
import app.collection3.ProductVariant;
import app.scan3.ScannedProduct;
import app.paging.FetchResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanSettingsContinuation extends ContinuationImpl {
    public ProductDetails context;
    public final ScanComponent owner;
    public ProductSku pendingSlots;
    public ScannedProduct result;
    public Object slots;
    public ProductVariant value;
    public FetchResult importSource;
    public int flags;

    public ScanSettingsContinuation(ScanComponent scanComponent, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scanComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.slots = obj;
        this.flags |= Integer.MIN_VALUE;
        return ScanComponent.loadSettings(this.owner, null, null, this);
    }
}
