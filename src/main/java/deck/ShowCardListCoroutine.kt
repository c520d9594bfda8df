package deck

import selection.DeckState

internal suspend fun CollectionComponent.showCardListCoroutine() {
    val value = state.value
    if (value is DeckState.Loaded) {
        // The event is sent before removal, so it is recorded even if removal fails.
        sendCardRemoved(value.selected.size)
        removeProducts(value.selected)
    }
}
