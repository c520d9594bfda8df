/*
 * Frame for AddProductsViewModel.refreshCounts. Its fields keep the counts map, the current entry,
 * an iterable with its iterator, the current item and an index across suspensions. invokeSuspend
 * re-enters refreshCounts with this frame and a null second argument.
 */
package app.cache;

import java.util.Iterator;
import java.util.Map;
import suspending.Continuation;

public final class MapMergeContinuation extends Continuation {
    public Map counts;
    public Object entry;
    public Iterable items;
    public Iterator iterator;
    public Object item;
    public int index;
    public Object result;
    public int label;
    public final AddProductsViewModel viewModel;

    public MapMergeContinuation(AddProductsViewModel addProductsViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = addProductsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells refreshCounts that it is resuming this frame
        this.label |= Integer.MIN_VALUE;
        return AddProductsViewModel.refreshCounts(this.viewModel, null, this);
    }
}
