/*
 * Supplies suspend extensions that pick one upstream flow and relay it to a FlowCollector with
 * emitAll. loadPages maps a fetch result: an empty or cached result emits one fixed target, and a
 * success result emits pages built from the product counts. loadFlow emits nothing when disabled
 * and otherwise emits permission state combined with controller updates. debounce forwards a
 * selection flow using a timeout computed for each value.
 */
package app.cache

import app.flows.PermissionStateFlow
import app.paging.ShelfPager
import app.permissions.PermissionsController
import app.permissions3.PermissionsRepository
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.scan.ScanTaskLambda
import game.category.GameCategory
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class PageLoadContinuation<T>(
    private val source: AddProductsViewModel,
    private val dataSource: ShelfPager,
    private val query: String,
    private val settings: GameCategory,
) {
    suspend fun FlowCollector<Any?>.loadPages(it: ImportSource) {
        val result: Flow<Any?> =
            when (it) {
                is EmptyResult -> {
                    // A single-value flow, so the collector receives TargetContentEmpty once and
                    // then completion.
                    flowOf(TargetContentEmpty)
                }

                is SuccessResult<*> -> {
                    ProductPageFlow(
                        source.productCountsState,
                        it,
                        source,
                        dataSource,
                        query,
                        settings,
                    )
                }

                is CachedResponse<*> -> {
                    flowOf(TargetContentOther)
                }
            }
        // emitAll suspends until the chosen flow completes and relays each value in order.
        emitAll(result)
    }

    suspend fun FlowCollector<Any?>.loadFlow(
        viewModel: PermissionsController,
        repository: PermissionsRepository,
        enabled: Boolean,
    ) {
        val result: Flow<Any?> =
            if (!enabled) {
                // When disabled, the collector returns at once with no emissions.
                emptyFlow()
            } else {
                val updates = viewModel.updates
                val permissions = viewModel.permissionsStore.permissionFlow(repository)
                PermissionStateFlow(
                    combine(permissions, updates, ScanTaskLambda(repository, null)),
                    viewModel,
                    repository,
                )
            }
        emitAll(result)
    }

    @OptIn(FlowPreview::class)
    suspend fun FlowCollector<T>.debounce(selection: Flow<T>, timeoutMillis: (T) -> Long) {
        emitAll(selection.debounce(timeoutMillis))
    }
}
