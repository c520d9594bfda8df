/*
 * Continuation for FilteringCollector.emit, holding its label, last result and two saved values
 * while emit is suspended.
 */
package app.collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public Object savedState;
	public Object savedArg;
	public final FilteringCollector owner;

	public LoadContinuation(FilteringCollector filteringCollector, Continuation continuation) {
		super(continuation);
		this.owner = filteringCollector;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// On resume the result is stored, the sign bit of label is set, and emit is re-entered
		// with a null value and this continuation.
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.emit(null, this);
	}
}
