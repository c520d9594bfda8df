package app.collections2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CollectionCountProperty
import analytics.events2.CollectionDecksCount
import analytics.events2.CollectionListsCount
import analytics.events2.CollectionsSummary
import analytics.events2.CollectionsToggleViewed
import analytics.events2.DecksTotalMarketValue
import analytics.events2.ListsTotalMarketValueMetric
import analytics.events2.NumberOfItems
import analytics.events2.Screen
import analytics.events2.TotalMarketValue
import app.collection3.Collection2
import app.collections4.CollectionsState
import fr.haan.resultat.Resultat
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Reports collection totals of each successful result to analytics while the coroutine is active.
 *
 * Step type [kind]:
 * - 0: list of collections - count, total market value and number of items
 * - 1: lists and decks - per-kind counts and market values, number of items and the
 *   "Collections Toggle" screen name
 * - otherwise: nothing is reported
 *
 * @property kind step selector (see table above)
 */
internal class CollectionTotalsReporter(
    private val kind: kotlin.Int,
) : FlowCollector<Any?> {
    override suspend fun emit(result: Any?) {
        // No event is sent once the collecting coroutine has been cancelled.
        if (!currentCoroutineContext().isActive) return
        when (kind) {
            0 -> {
                // Only a Success is reported. Any other result is ignored.
                val items = (result as? Resultat.Success<List<Collection2>>)?.value ?: return
                // A null market price counts as 0.0. For example, prices 2.5, null and 1.0 give a
                // total of 3.5.
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    CollectionsSummary,
                    listOf(
                        CollectionCountProperty(items.size),
                        TotalMarketValue(items.sumOf { it.marketPrice ?: 0.0 }),
                        NumberOfItems(items.sumOf { it.quantity }),
                    ),
                )
            }
            1 -> {
                val state = (result as? Resultat.Success<CollectionsState>)?.value ?: return
                // NumberOfItems adds quantities across both lists and decks. For example, list
                // quantities 3 and 2 plus a deck quantity of 4 give 9.
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    CollectionsToggleViewed,
                    listOf(
                        CollectionListsCount(state.lists.size),
                        CollectionDecksCount(state.decks.size),
                        ListsTotalMarketValueMetric(state.lists.sumOf { it.marketPrice ?: 0.0 }),
                        DecksTotalMarketValue(state.decks.sumOf { it.marketPrice ?: 0.0 }),
                        NumberOfItems(
                            state.lists.sumOf { it.quantity }
                                + state.decks.sumOf { it.quantity },
                        ),
                        Screen("Collections Toggle"),
                    ),
                )
            }
            else -> Unit
        }
    }
}
