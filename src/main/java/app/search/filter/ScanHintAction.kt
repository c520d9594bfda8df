/*
 * Applies a chosen game and its options in order: it records the category as recently used, saves
 * the options under that category, then reports a GameSelected analytics event.
 */
package app.search.filter

import analytics.events2.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.PositionInList2
import analytics.events2.PreviousProductLine
import analytics.events2.ProductLine
import app.collection3.PreferredVariant
import game.category.GameCategory
import app.core.CollectionUtils2

class ScanHintAction(
    val c: ScanEntryComponent,
    val gameCategory: GameCategory,
    val scanOptions: PreferredVariant,
) {

    suspend fun run() {
        // Record the selected game as recently used.
        c.gameCategorySource.recordCategoryUsage(gameCategory)

        // Store the selected options for this game.
        c.scanEntryOptionsCoordinator
            .preferredVariantSource
            .set(gameCategory, scanOptions)

        // The previous name comes from the component's initial category, not from any category
        // chosen since.
        val previousCategory = c.initialGameCategory
        val resources = c.resources
        val tracker = AnalyticsTrackerHolder.Instance
        val productLine = ProductLine(resources.getString(gameCategory.nameRes))
        val previousProductLine = PreviousProductLine(resources.getString(previousCategory.nameRes))
        // The position is the category's index in GameCategory.all, or -1 when the category is not
        // listed.
        val position = GameCategory.all.indexOf(gameCategory)
        val positionInList = PositionInList2(position)
        val event = AnalyticsEvent.GameSelected
        val trackEvent = CollectionUtils2.of(productLine, previousProductLine, positionInList)

        tracker.trackExperiment(event, trackEvent)
    }

}
