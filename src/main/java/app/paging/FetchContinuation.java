/*
 * Keeps the state of a suspended PaginatedSource.loadNextPage call, including the ImportSource,
 * the AppendData and the search result that are saved across suspension. On resume it records the
 * result, sets the label's top bit and calls loadNextPage again with null inputs and itself.
 */
package app.paging;

import app.collection3.SearchProductsResult;

import source.ImportSource;

public final class FetchContinuation extends Jc.c_2 {
    public ImportSource source;
    public AppendData value$0;
    public SearchProductsResult value$1;
    public Object result;
    public int label;
    public final PaginatedSource this$0;

    public FetchContinuation(PaginatedSource paginatedSource, Hc.a_2 continuation) {
        super(continuation);
        this.this$0 = paginatedSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaginatedSource.loadNextPage(this.this$0, null, null, this);
    }
}
