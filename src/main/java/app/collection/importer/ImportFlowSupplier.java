/*
 * Lazily builds the flows and values that a CollectionImportComponent exposes, one per kind,
 * reading the component's fields at each call. Kinds 0 and 6 branch on the component's mode:
 * ImportMode and ImportToCollectionMode get different pipelines, and any other FileImportSource
 * throws ExhaustiveException. Kinds 1 and 4 hand owner flows to ImportFlowCollector, while the
 * default kind returns a message string instead of a flow.
 */
package app.collection.importer;

import app.base.ExhaustiveException;
import app.cache.FlowWrapper;
import app.collection3.CollectionRepository;
import app.collections.CollectionsFlow;
import app.flags.CombinedFlow;
import app.flow.DataFlow;
import app.flow.Flows;
import app.flow.MutableFlowState;
import app.flow.ReadableFlowState;
import app.flow.ReducingFlow;
import app.scan.FlowWrapperSuspend;
import app.scan.ValueHolder;
import categoryusage.CategoryUsageRepository;

import kotlin.jvm.functions.Function0;

public final class ImportFlowSupplier implements Function0 {
    public final int kind;
    public final CollectionImportComponent owner;

    public ImportFlowSupplier(CollectionImportComponent collectionImportComponent, int i) {
        this.kind = i;
        this.owner = collectionImportComponent;
    }

    // Each kind builds a different flow or value of the owning component.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0: an ImportMode builds an ImportScreen from the title and both id providers
            // inside a FlowWrapper; an ImportToCollectionMode observes the repository's
            // collections through two FlowWrapperSuspend layers, then Flows.distinct.
            case 0:
                {
                    CollectionImportComponent component = this.owner;
                    FileImportSource mode = component.mode;
                    DataFlow flow;
                    if (mode instanceof ImportMode) {
                        ImportScreen importScreen = new ImportScreen(component.title, component.sourceIdProvider, component.targetIdProvider);
                        flow = new FlowWrapper(20, importScreen);
                    } else {
                        // Guards the two-subtype split; a new FileImportSource subtype needs its
                        // own branch here and in kind 6.
                        if (!(mode instanceof ImportToCollectionMode)) {
                            throw new ExhaustiveException(0);
                        }
                        // collectionsSource must be a CollectionRepository, or this cast throws
                        // ClassCastException.
                        CollectionsFlow collections = ((CollectionRepository) component.collectionsSource).observeCollections();
                        FlowWrapperSuspend wrapped = new FlowWrapperSuspend(collections, component, 10);
                        flow = Flows.distinct(new FlowWrapperSuspend(wrapped, component, 9));
                    }
                    return flow;
                }
            case 1:
                {
                    CollectionImportComponent component = this.owner;
                    MutableFlowState uriState = component.uriState;
                    // Kind 1 collects uriState through the collector's default branch.
                    return new ImportFlowCollector(uriState, component, 1);
                }
            case 2:
                {
                    CollectionImportComponent component = this.owner;
                    // Kind 2 builds an ErrorLinesFieldUpdater from the same two id providers as
                    // kind 0 and wraps it the same way.
                    ErrorLinesFieldUpdater updater = new ErrorLinesFieldUpdater(component.sourceIdProvider, component.targetIdProvider);
                    return new FlowWrapper(20, updater);
                }
            case 3:
                {
                    CollectionImportComponent component = this.owner;
                    ReadableFlowState categories = component.categories;
                    // gameCategorySource must be a CategoryUsageRepository for this cast to
                    // succeed.
                    ReadableFlowState latestUsed = ((CategoryUsageRepository) component.gameCategorySource).latestUsedCategoriesFlow;
                    ImportListMapper listMapper = new ImportListMapper(3, null, 0);
                    // Each pair of current category and latest-used list becomes a
                    // GameCategorySelectionState through ImportListMapper; ReducingFlow then feeds
                    // successive states to ImportMergeMapper before the result is wrapped and
                    // passed through Flows.distinct.
                    CombinedFlow combined = new CombinedFlow(categories, latestUsed, listMapper, 8);
                    ImportMergeMapper mergeMapper = new ImportMergeMapper(3, null, 0);
                    ReducingFlow reducing = new ReducingFlow(combined, mergeMapper);
                    return Flows.distinct(new CollectionIdSerializer3(reducing, 0));
                }
            case 4:
                {
                    CollectionImportComponent component = this.owner;
                    // The search query is debounced with 300L before kind 0 collection, so rapid
                    // edits reach the owner less often.
                    DataFlow debounced = Flows.debounce(component.searchQuery, 300L);
                    return new ImportFlowCollector(debounced, component, 0);
                }
            case 5:
                {
                    // Kind 5 exposes isImporting through a ValueHolder.
                    MutableFlowState isImporting = this.owner.isImporting;
                    return new ValueHolder(isImporting, 28);
                }
            case 6:
                {
                    CollectionImportComponent component = this.owner;
                    FileImportSource mode = component.mode;
                    MutableFlowState uriState = component.uriState;
                    Object result;
                    // Kind 6: an ImportMode combines the URI with both provider flows through
                    // ListClickData; an ImportToCollectionMode depends on the URI alone.
                    if (mode instanceof ImportMode) {
                        result = Flows.combine(uriState, component.sourceIdProvider.asFlow(), component.targetIdProvider.asFlow(), new ListClickData(4, null, 0));
                    } else {
                        if (!(mode instanceof ImportToCollectionMode)) {
                            throw new ExhaustiveException(0);
                        }
                        result = new ValueHolder(uriState, 29);
                    }
                    return result;
                }
            case 7:
                {
                    // Kind 7 wraps importDetails in a BaseComponent.
                    MutableFlowState importDetails = this.owner.importDetails;
                    return new BaseComponent(importDetails, 0);
                }
            default:
                // Any kind above 7 or below 0 returns this string; it reads uriState at call time,
                // so it shows the URI of that moment.
                return "Failed to import collection via file: " + this.owner.uriState.getValue();
        }
    }
}
