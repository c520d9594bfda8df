/*
 * Sends a search analytics event for the deck card list, using the component's lastTrackedQuery as
 * state shared across calls.
 */
package deck

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.DeckIdParam
import analytics.QueryLengthParam
import analytics.QueryParam
import analytics.ResultCountParam
import analytics.ScreenParam
import kotlin.coroutines.Continuation

// Tracks a search once per distinct non-blank query; a blank query resets the last tracked one.
class DeckSearchAnalyticsCollector(
    private val component: DeckComponentSuspend,
    continuation: Continuation<*>?,
) : suspend (Pair<String, List<*>>) -> Unit {

    override suspend fun invoke(searchResult: Pair<String, List<*>>) {
        val searchQuery = searchResult.first
        val size = searchResult.second.size
        // Example: the query "bolt" arriving twice is tracked once; after the query becomes blank
        // and then "bolt" again, it is tracked again. A query of only spaces counts as blank.
        if (!searchQuery.isBlank() && searchQuery != component.lastTrackedQuery) {
            component.lastTrackedQuery = searchQuery
            val tracker = Analytics.Instance
            // The result count is the size of the result list paired with the query.
            val params = listOf<AnalyticsParam>(
                ScreenParam("DeckCardsListScreen"),
                DeckIdParam(component.deckId.value),
                QueryParam(searchQuery),
                QueryLengthParam(searchQuery.length),
                ResultCountParam(size),
            )
            tracker.track(AnalyticsEvent.SEARCH, params)
        } else if (searchQuery.isBlank()) {
            component.lastTrackedQuery = null
        }
    }
}
