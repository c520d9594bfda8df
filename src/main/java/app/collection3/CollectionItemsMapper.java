/*
 * Suspend lambda that turns a SearchProductsResponse into a flat list of SetResult. The first loop
 * gathers every result's aggregations.setName into one list, in result order; the second maps each
 * SetResponse to a SetResult of its urlValue and value. invoke creates a fresh instance holding
 * the response in L$0 and runs it with Unit.
 */
package app.collection3;

import collection.service.SearchProductsAggregationsResponse;
import collection.service.SearchProductsResponse;
import collection.service.SearchProductsResult;
import collection.service.SetResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CollectionItemsMapper extends SuspendLambda implements Function2 {
    public Object L$0;

    @Override
    public final Continuation create(Object param1Object, Continuation param1Continuation) {
      CollectionItemsMapper collectionItemsMapper = new CollectionItemsMapper(2, param1Continuation);
      collectionItemsMapper.L$0 = param1Object;
      return collectionItemsMapper;
    }

    @Override
    public final Object invoke(Object param1Object, Object param1Object1) {
      return ((CollectionItemsMapper)create(param1Object, (Continuation)param1Object1)).invokeSuspend(Unit.INSTANCE);
    }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    SearchProductsResponse searchProductsResponse = (SearchProductsResponse)this.L$0;
    // A failed resume value is rethrown before the response is read.
    ResultKt.throwOnFailure(param1Object);
    Iterable<SearchProductsResult> iterable = searchProductsResponse.results;
    ArrayList<SetResponse> arrayList = new ArrayList<>();
    for (SearchProductsResult searchProductsResult : iterable) {
        SearchProductsAggregationsResponse searchProductsAggregationsResponse = searchProductsResult.aggregations;
        List list = null;
        if (searchProductsAggregationsResponse != null) {
            list = searchProductsAggregationsResponse.setName;
        }
        // Missing aggregations or setName count as empty, so such results add nothing instead of
        // throwing.
        if (list == null)
            list = EmptyList.INSTANCE;
        CollectionsKt.addAll(arrayList, list);
    }
    // The capacity is the gathered list's size; e.g. results with 2 and 3 set names give 5 entries
    // and a capacity of 5.
    List<SetResult> list1 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
    for (SetResponse setResponse : arrayList)
        list1.add(new SetResult(setResponse.urlValue, setResponse.value));
    return list1;
  }

    public CollectionItemsMapper(int arity, Continuation param1Continuation) {
      super(arity, param1Continuation);
    }
}
