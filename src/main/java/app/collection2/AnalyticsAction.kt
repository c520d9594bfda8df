/*
 * Sends one analytics event for a list action, built from the header's name and item count, then
 * runs onDone. The constructor integer picks the event: 0 for editing list details, 1 for sharing,
 * and any other value for duplicating. Each branch tracks its event before it calls onDone.
 */
package app.collection2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DuplicateListTapped
import analytics.events2.EditListDetailsTapped
import analytics.events2.ItemsCountMetric
import analytics.events2.ListName2
import analytics.events2.ShareListTapped
import analytics.events2.ShareMethod

/**
 * Tracks a list action for [viewModel] and then calls [onDone]; [screenTransition] selects the tracked event.
 */
class AnalyticsAction(
    val viewModel: CollectionHeader,
    val onDone: Function0<*>,
    val screenTransition: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (screenTransition) {
            0 -> {
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    EditListDetailsTapped,
                    listOf(ListName2(viewModel.name), ItemsCountMetric(viewModel.count))
                )
                onDone.invoke()
            }
            // Sharing is the only event that adds a ShareMethod entry after the name and count.
            1 -> {
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    ShareListTapped,
                    listOf(ListName2(viewModel.name), ItemsCountMetric(viewModel.count), ShareMethod())
                )
                onDone.invoke()
            }
            else -> {
                // Any value other than 0 or 1, negative values included, ends here and records the
                // duplicate event.
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    DuplicateListTapped,
                    listOf(ListName2(viewModel.name), ItemsCountMetric(viewModel.count))
                )
                onDone.invoke()
            }
        }
    }
}
