/*
 * One class serves two four-argument suspend functions, chosen by kind. invoke copies its three
 * arguments into a fresh instance bound to the given continuation and runs invokeSuspend on it at
 * once. Kind 0 turns a query, supporting text and label into an ImportToCollectionState for the
 * TextImportComponent held in outer. Kind 1 takes a FetchResult, query and ItemSortOrder and
 * rebuilds a SuccessResult's product list for the CollectionProductsComponent held in outer.
 * Neither branch ever suspends.
 */
package app.importflow;

import app.collection2.CollectionProductsComponent;
import app.collection2.EventListUtils;
import app.collection2.PersistedData;
import app.collection3.CollectionProduct;
import app.core.ProductKeys;
import dialogs.ErrorDialogs;
import app.paging.ImportSource;
import app.paging.EmptyResult;
import app.paging.FetchResult;
import app.paging.SuccessResult;
import ui.paging.ItemSortOrder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/**
 * Suspend lambda shared by two flows: kind 0 builds the import-to-collection state,
 * kind 1 filters, de-duplicates and sorts the collection products of a result.
 */
public final class ImportSuspendLambda extends SuspendLambda implements Function4 {
    /**
     * Cast to TextImportComponent in kind 0 and to CollectionProductsComponent in kind 1, so an
     * outer of the other type throws ClassCastException.
     */
    public final ErrorDialogs outer;
    /**
     * Shared slots whose type depends on kind: Strings in kind 0, an FetchResult (here) and an
     * ItemSortOrder (sourceTag) in kind 1.
     */
    public Object sourceText;
    /**
     * Holds the label String in kind 0 and the ItemSortOrder in kind 1.
     */
    public Object sourceTag;
    public String query;
    /**
     * Fixed at construction; 0 selects the import-state branch and any other value selects the
     * product-list branch, in both invoke and invokeSuspend.
     */
    public final int kind;

    public ImportSuspendLambda(ErrorDialogs outer,
                        Continuation continuation, int kind) {
        super(4, continuation);
        this.kind = kind;
        this.outer = outer;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            case 0: {
                // Argument order is query, supporting text, label, and the fields are named
                // differently: p2 goes to sourceText and p3 to sourceTag.
                String query = (String) p1;
                String sourceText = (String) p2;
                String sourceTag = (String) p3;
                Continuation continuation = (Continuation) p4;
                // A new instance per call keeps each call's arguments out of this object's slots,
                // so repeated or overlapping calls do not overwrite one another.
                ImportSuspendLambda lambda = new ImportSuspendLambda(this.outer, continuation, 0);
                lambda.query = query;
                lambda.sourceText = sourceText;
                lambda.sourceTag = sourceTag;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                FetchResult result = (FetchResult) p1;
                String query = (String) p2;
                ItemSortOrder sortOrder = (ItemSortOrder) p3;
                Continuation continuation = (Continuation) p4;
                ImportSuspendLambda lambda = new ImportSuspendLambda(this.outer, continuation, 1);
                lambda.sourceText = result;
                lambda.query = query;
                lambda.sourceTag = sortOrder;
                return lambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                TextImportComponent component = (TextImportComponent) this.outer;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure; otherwise the value is not used.
                ResultKt.throwOnFailure(obj);
                String query = this.query;
                String supportingText = (String) this.sourceText;
                String label = (String) this.sourceTag;
                // A blank query falls back to the component title: query "   " gives the title,
                // query "milk" stays "milk". component.mode must be an AuthState, or the cast
                // throws.
                return new ImportToCollectionState(
                    ((AuthState) component.mode).collectionId,
                    StringsKt.isBlank(query) ? component.title : query,
                    component.importTextInput, label, supportingText);
            }
            default: {
                FetchResult result = (FetchResult) this.sourceText;
                String query = this.query;
                ItemSortOrder sortOrder = (ItemSortOrder) this.sourceTag;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failed resume value before any result handling.
                ResultKt.throwOnFailure(obj);
                CollectionProductsComponent component = (CollectionProductsComponent) this.outer;
                // A ImportSource is returned unchanged, without filtering, de-duplication or
                // sorting.
                if (!(result instanceof ImportSource)) {
                    // Only a SuccessResult's list is rebuilt; an EmptyResult passes through
                    // unchanged and any other result type throws.
                    if (result instanceof SuccessResult) {
                        List products = (List) ((SuccessResult) result).data;
                        boolean empty = products.isEmpty();
                        List list = null;
                        // An empty product list skips every step and yields a SuccessResult with
                        // null data, not an empty list.
                        if (!empty) {
                            // The match ignores case: query "red" keeps a product named "Red
                            // Apple", or one whose secondary name holds "RED"; a null secondary
                            // name leaves the name as the only test. A blank query keeps every
                            // product.
                            if (!StringsKt.isBlank(query)) {
                                // keep products whose name or secondary name contains the query
                                ArrayList matching = new ArrayList<>();
                                Iterator iterator = products.iterator();
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    CollectionProduct product = (CollectionProduct) item;
                                    if (!StringsKt.contains(product.name, query, true)) {
                                        String secondaryName = product.secondaryName;
                                        if (secondaryName == null || !StringsKt.contains(secondaryName, query, true)) {
                                            continue;
                                        }
                                    }
                                    matching.add(item);
                                }
                                products = matching;
                            }
                            // drop products with a key already seen
                            HashSet seen = new HashSet<>();
                            ArrayList distinct = new ArrayList<>();
                            Iterator iterator = products.iterator();
                            while (iterator.hasNext()) {
                                Object item = iterator.next();
                                // HashSet.add returns false for a repeated key, so the first
                                // product per key wins and order is kept: keys A, B, A give A, B.
                                if (seen.add(ProductKeys.keyOf((CollectionProduct) item))) {
                                    distinct.add(item);
                                }
                            }
                            LinkedHashMap persisted = component.persistedByKey;
                            // Presized to the distinct count, since each distinct product is added
                            // exactly once.
                            ArrayList updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinct, 10));
                            for (Object item : distinct) {
                                CollectionProduct product = (CollectionProduct) item;
                                // A product whose key has persisted data is replaced by a copy
                                // built with data.value; products without an entry pass through
                                // unchanged.
                                PersistedData data = (PersistedData) persisted.get(ProductKeys.keyOf(product));
                                if (data != null) {
                                    product = CollectionProduct.copy$default(product, 0, data.value, null, 261119);
                                }
                                updated.add(product);
                            }
                            // Sorting runs last, after filtering, de-duplication and the persisted
                            // merge, so sortOrder sees the final products.
                            list = EventListUtils.sortProducts(updated, sortOrder);
                        }
                        result = new SuccessResult(list);
                    } else if (!(result instanceof EmptyResult)) {
                        throw new Dc.n_2(0);
                    }
                }
                // Returns either the original result or the new SuccessResult, never
                // COROUTINE_SUSPENDED.
                return result;
            }
        }
    }
}
