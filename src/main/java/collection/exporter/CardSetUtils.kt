package collection.exporter

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CollectionToggleIntroDismissed
import analytics.events2.DismissMethod
import analytics.events2.EventValue
import analytics.events2.Screen
import app.collections4.DeckState
import app.collections4.DeckStateIdle
import app.collections4.PriceHistoryResponseCompanion
import app.collections4.SelectionHidden
import app.collections4.SelectionState
import app.collections4.SelectionVisibilityState
import app.collections4.SelectionVisible

/**
 * Converts a deck state into the visibility state of the collection selection.
 *
 * @receiver The current deck state.
 * @return A SelectionVisibilityState representing the present state of the deck state.
 */
fun DeckState.toUiState(): SelectionVisibilityState = when (this) {
  // Idle hides the selection; any SelectionState shows it with its count, even zero.
  DeckStateIdle -> SelectionHidden
  is SelectionState -> SelectionVisible(selectedCollections.size)
}

/**
 * Tracks the collections toggle event together with its dismiss method.
 */
fun PriceHistoryResponseCompanion.showCollectionsToggle() {
  // Sent through trackExperiment with the dismiss method and a fixed "Collections Toggle" screen
  // value.
  AnalyticsTrackerHolder.Instance.trackExperiment(
    CollectionToggleIntroDismissed,
    listOf<EventValue>(
      DismissMethod(this.dismissMethod),
      Screen(
        "Collections Toggle"
      )
    )
  )
}
