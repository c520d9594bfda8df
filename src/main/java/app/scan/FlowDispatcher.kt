/*
 * Wraps a source flow so that collecting it routes every value through one of several collector
 * wrappers, picked by the integer kind fixed at construction. On each collect, the matching branch
 * casts args to the type that wrapper needs and collects source through it into the caller's
 * collector. Kinds 0 and 1 share a ScanComponent, whose requestCounter holds the time a potential
 * card was last picked. Kind 27 instead passes any upstream failure to a ProductDetailsTask.
 */
package app.scan

import app.cache.AddProductsComponent
import app.collect.ForwardingCollector
import app.collection.importer.CollectionImportComponent
import app.collection.importer.MapIndexedFlowCollector
import app.collection2.SelectionEnabled
import app.collection3.ProductKey
import app.collection3.ProductPriceHistoryKey
import app.collection3.ProductsSetKey
import app.collection4.CollectionRepositoryImpl
import app.collections2.CollectionPickerStepsCollector
import app.detection.CardDetector
import app.detection.ScanPipeline
import app.game.KClassRef
import app.importflow.TextImportComponent
import app.paging.ActionDispatcher
import app.paging.ImportProductsCollector
import app.paging.PaginatedSource
import app.permissions.Permission
import app.process.ProcessTask
import app.process.ProductDetailsTask
import app.productdetails.ProductKeyCollector
import app.collection2.FlowSwitchCollector
import app.scanner.ScanListComponent
import app.scanner.SelectedProductsState
import app.search.filter.SavedEntryFlowMapper
import game.category.GameCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.paging.ItemSortOrder
import java.util.concurrent.atomic.AtomicLong

/**
 * args is typed Any so one class can carry every kind's argument. A mismatch between kind and args
 * only shows at collection time, as a ClassCastException from that branch's cast.
 */
class FlowDispatcher<T>(
    private val source: Flow<T>,
    private val args: Any,
    private val kind: Int
) : Flow<T> {

    /**
     * Each call builds a new wrapper around the given collector, so state kept between collections
     * lives only in args, such as the ScanComponent's requestCounter.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        when (kind) {
            // Kind 0 drops a value arriving no more than 750 ms after the stored pick time. For
            // example, with the last pick at 10000 ms, a value at 10600 ms is dropped and one at
            // 10800 ms passes.
            0 -> source.collect(ThrottledCollector(collector, args as ScanComponent, 0))
            // Kind 1 turns each detection result into product details and suspends until a
            // potential card is picked. It then stores the pick time that kind 0 reads.
            1 -> source.collect(ThrottledCollector(collector, args as ScanComponent, 1))
            2 -> source.collect(CatchFlowCollector(collector, args as ProcessTask, 8))
            3 -> source.collect(ForwardingCollector(1, collector, args as AddProductsComponent))
            4 -> source.collect(ForwardingCollector(2, collector, args as ItemSortOrder))
            5 -> source.collect(ForwardingCollector(7, collector, args as PaginatedSource))
            6 -> source.collect(ForwardingCollector(8, collector, args as SelectedProductsState))
            // Casting to Set<*> checks only that args is a Set, not what its elements are.
            7 -> source.collect(FlowSwitchCollector(collector, args as Set<*>, 0))
            8 -> source.collect(ForwardingCollector(9, collector, args as ScanListComponent))
            9 -> source.collect(MapIndexedFlowCollector(collector, args as CollectionImportComponent, 0))
            10 -> source.collect(MapIndexedFlowCollector(collector, args as CollectionImportComponent, 1))
            11 -> source.collect(ForwardingCollector(10, collector, args as TextImportComponent))
            12 -> source.collect(ImportProductsCollector(collector, args as TextImportComponent, 18))
            13 -> source.collect(SavedEntryFlowMapper(collector, args as GameCategory, 1))
            14 -> source.collect(ProductKeyCollector(collector, args as ProductKey, 1))
            15 -> source.collect(ScanPipeline(collector, args as CardDetector, 0))
            16 -> source.collect(ScanPipeline(collector, args as CardDetector, 1))
            17 -> source.collect(ForwardingCollector(12, collector, args as AtomicLong))
            18 -> source.collect(FlowSwitchCollector(collector, args as Set<*>, 1))
            19 -> source.collect(ForwardingCollector(13, collector, args as SelectionEnabled))
            20 -> source.collect(FlowSwitchCollector(collector, args as Set<*>, 2))
            21 -> source.collect(ForwardingCollector(14, collector, args as ProductPriceHistoryKey))
            22 -> source.collect(ForwardingCollector(15, collector, args as ProductsSetKey))
            23 -> source.collect(CollectionPickerStepsCollector(collector, args as List<*>, 5))
            24 -> source.collect(ForwardingCollector(16, collector, args as CollectionRepositoryImpl))
            25 -> source.collect(ProductKeyCollector(collector, args as ProductKey, 5))
            26 -> source.collect(ForwardingCollector(17, collector, args as Permission))
            27 -> {
                // Collect upstream and hand any failure to the error handler
                val e = source.catchFlow(collector)
                // Only a non-null failure reaches handle, which also receives the same downstream
                // collector.
                if (e != null) {
                    (args as ProductDetailsTask).handle(collector, e)
                }
            }
            // Any kind outside 0 to 28, negatives included, falls through to the KClassRef branch
            // below.
            28 -> source.collect(ForwardingCollector(18, collector, args as ActionDispatcher))
            else -> source.collect(ForwardingCollector(19, collector, args as KClassRef))
        }
    }
}
