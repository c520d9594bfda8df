package deck

import kotlinx.coroutines.flow.updateAndGet

class DeckCountUpdater(
    private val viewModel: CollectionComponent,
    private val target: DeckCard.BoardLocation,
) {
    suspend operator fun invoke() {
        val state = viewModel.state.value

        if (state !is ListStateValue) return // Only process in selection mode

        // The count is read here because resetting to Idle below drops the selection.
        val cardCount = state.selectedKeys.size

        // Report the selected count for the target zone
        val zoneKey = target.name.lowercase()

        viewModel.sendCardUpdate(cardCount, zoneKey)

        // Reset state to Idle
        viewModel.state.updateAndGet {
            Idle
        }
    }
}
