/*
 * Carries the suspended state of ScanComponent.loadResources between resumptions. The public
 * fields hold the product, resources, tracker, event and value arrays that the call keeps across
 * suspension points, and invokeSuspend re-enters loadResources with this same object.
 */
package app.scan;

import android.content.res.Resources;

import analytics.events2.AnalyticsTracker;
import analytics.events2.EventValue;
import analytics.events2.ScanSessionStartedEvent;
import app.catalog.ProductInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadResourcesContinuation extends ContinuationImpl {
    public ProductInfo product;
    public Resources loader;
    public final ScanComponent owner;
    public AnalyticsTracker pendingRequest;
    public ScanSessionStartedEvent pendingSlots;
    public EventValue[] result;
    public int slots;
    public EventValue[] sourceRequest;
    public Object value;

    public LoadResourcesContinuation(ScanComponent scanComponent, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scanComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of slots before re-entering, which is how a Kotlin suspend function
        // tells a resumption from a fresh call.
        this.slots |= Integer.MIN_VALUE;
        return ScanComponent.loadResources(this.owner, this);
    }
}
