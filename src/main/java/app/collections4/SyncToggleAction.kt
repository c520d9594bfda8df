/*
 * Switches the stored collection category to a target. If the current value already matches, it
 * returns early; otherwise it writes the target, marks the picker tooltip seen, tracks an
 * analytics event, and shows a toggle hint on the first switch.
 */
package app.collections4

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CollectionCategoryEvent
import analytics.events2.NewCollectionCategory
import app.collection.prefs.CollectionCategoryWriter
import app.collection.prefs.CollectionPreferences
import app.collection.prefs.PreferencesStore
import app.util.edit
import category.CategoryKind
import collection.exporter.CardSetUtils
import flows.collectOrDefaultOnTimeout
import logging.Logger
import kotlin.time.Duration.Companion.seconds

class SyncToggleAction(private val viewModel: CollectionPickerComponent, private val target: CategoryKind) : suspend () -> Unit {
    override suspend fun invoke() {
        val data = (viewModel.collectionCategorySource as PreferencesStore).dataStore.data
        // After one second this falls back to null, so a slow store counts as having no category
        // and the write goes ahead.
        val category = collectOrDefaultOnTimeout(FlowWrapper(data, 2), null, 1.seconds) as CategoryKind?
        if (category == target) {
            return
        }
        Logger.log(3, CategoryLogMessage(target, 0))

        val store = viewModel.collectionCategorySource as PreferencesStore
        Logger.log(3, CategoryLogMessage(target, 1))
        store.dataStore.edit(CollectionCategoryWriter(target))

        // This is read before markTooltipSeen below, so it reflects the state before this call; on
        // a timeout it defaults to false, which means the hint is shown.
        val tooltipSeen = collectOrDefaultOnTimeout((viewModel.collectionPickerTooltipSource as CollectionPreferences).scope, false, 1.seconds) as Boolean
        // The hint is shown only while the tooltip has not been seen yet
        val firstToggle = !tooltipSeen
        (viewModel.collectionPickerTooltipSource as CollectionPreferences).markTooltipSeen()
        // The event carries target.name as the new category.
        AnalyticsTrackerHolder.Instance.track(CollectionCategoryEvent.CHANGED, listOf(NewCollectionCategory(target.name)))

        if (firstToggle) {
            CardSetUtils.showCollectionsToggle(PriceHistoryResponseCompanion.TOGGLE)
        }
    }
}
