/*
 * Turns upstream values into collection-picker states by running one step per caseIndex, with all
 * steps sharing the same owner. Steps are chained by building a new SyncAction inside
 * transformLatest: step 0 takes an availability flag and goes to step 1, which takes a migration
 * state and goes to step 3, which takes a filter and collections result. Because transformLatest
 * cancels the inner flow when a new upstream value arrives, only the latest migration state or
 * filter/result pair drives what is emitted. Step 2 pairs a fixed list with each search query.
 */
package app.collections4

import app.collection.prefs.PreferencesStore
import app.collection3.Collection2
import app.migration.Completed
import app.migration.Failure
import app.migration2.InProgress
import app.collections4.MigrationInProgress
import app.collections4.MigrationState
import app.migration2.Skipped
import app.migration.Uninitialized
import app.picker.Filters
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

// Flow steps of the collection picker; caseIndex selects which step runs for the incoming value.
@OptIn(ExperimentalCoroutinesApi::class)
private class SyncAction(
    private val caseIndex: Int,
    private val owner: CollectionPickerComponent,
) {
    /**
     * The type of result depends on caseIndex: Boolean for 0, MigrationState for 1,
     * List<Collection2> for 2, and a Pair for any other index. A mismatched value throws
     * ClassCastException at the cast.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, result: Any?) {
        when (caseIndex) {
            0 -> collector.emitAll(
                if (!(result as Boolean)) {
                    // A false flag emits a single Unavailable and completes, so the migration use
                    // case is never started.
                    flowOf(Unavailable)
                } else {
                    // Each new migration state replaces the step-1 flow started for the previous
                    // state.
                    owner
                        .collectionMigrationUseCase
                        .invoke()
                        .map { it.state }
                        .transformLatest<Any?, Any?> { SyncAction(1, owner)(this, it) }
                }
            )

            1 -> {
                collector.emitAll(
                    when (val state = result as MigrationState) {
                        is MigrationInProgress -> {
                            // For example, totalCount 10 and migratedCount 4 emit
                            // ProductItem(first = 10, second = 4), a single value for that state.
                            val total = state.totalCount
                            val migrated = state.migratedCount
                            flowOf(ProductItem(first = total, second = migrated))
                        }

                        // Every state that is not MigrationInProgress takes this path. combine
                        // emits nothing until both the filter and the collections flow have
                        // emitted, then emits again on each change. distinctUntilChanged drops
                        // equal consecutive outputs.
                        Skipped,
                        Uninitialized,
                        InProgress,
                        Failure,
                        Completed -> combine(
                            (owner.userSource as PreferencesStore).dataStore.data.map { it.selectedFilter },
                            owner.collectionsFlow,
                            ::Pair,
                        )
                            .transformLatest<Any?, Any?> { SyncAction(3, owner)(this, it) }
                            .distinctUntilChanged()
                    }
                )
            }

            // Each query emission produces a new pair holding the same captured lists.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val lists = result as List<Collection2>
                // Never completes: the query flow keeps emitting for the lifetime of the collector.
                collector.emitAll(owner.searchQuery.map { query -> query to lists })
            }

            else -> {
                // Any caseIndex other than 0, 1 or 2 lands here.
                val collectionsPartitionTab =
                    result as Pair<Filters, ImportSource<CollectionsState>>
                val filter = collectionsPartitionTab.first
                val state = collectionsPartitionTab.second

                // In this file CachedResponse is the alias for app.paging.ImportSource and
                // ImportSource is the alias for FetchResult. An error of type
                // SSLHandshakeException maps to BundleItem, and any other error maps to Metrics.
                collector.emitAll(
                    when (state) {
                        is CachedResponse -> when ((state as CachedResponse<CollectionsState>).error) {
                            is SSLHandshakeException -> flowOf(BundleItem)
                            else -> flowOf(Metrics)
                        }

                        is EmptyResult -> {
                            // An empty result builds tabs with zero lists and zero decks.
                            val collectionTabs = owner.buildTabs(0, 0)
                            flowOf(
                                RowState(
                                    spacing = collectionTabs,
                                    filtersTab = filter,
                                    sortOrder = when (filter) {
                                        // The filter alone chooses sortOrder: COLLECTIONS gives
                                        // CategoryItem and DECKS gives Enabled.
                                        Filters.COLLECTIONS -> CategoryItem
                                        Filters.DECKS -> Enabled
                                    },
                                )
                            )
                        }

                        is SuccessResult -> {
                            val collections = (state as SuccessResult<CollectionsState>).data
                            val lists = (collections.lists)
                            val decks = (collections.decks)
                            // Only input and lookup content follow the filter; both counts are
                            // always passed. For example, 3 lists and 5 decks under DECKS searches
                            // the 5 decks but still passes listsCount 3 and decksCount 5.
                            when (filter) {
                                Filters.COLLECTIONS -> {
                                    owner.createSearchFlow(
                                        input = lists,
                                        filter = filter,
                                        listsCount = lists.size,
                                        decksCount = decks.size,
                                        lookup = CollectionPickerComponent.Lookup(
                                            searchedContent = lists,
                                            isCollection = true,
                                        )
                                    )
                                }

                                Filters.DECKS -> {
                                    owner.createSearchFlow(
                                        input = decks,
                                        filter = filter,
                                        listsCount = lists.size,
                                        decksCount = decks.size,
                                        lookup = CollectionPickerComponent.Lookup(
                                            searchedContent = decks,
                                            isCollection = false,
                                        )
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
