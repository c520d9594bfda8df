package app.scan

import analytics.events.AnalyticsEvents
import kotlinx.coroutines.flow.update
import logging.Logger

internal suspend fun ScanComponent.clearCardListAction() {
    Logger.d { AnalyticsEvents.clearListStart() }
    AnalyticsEvents.logSelectedOption("clear list")
    scanListRepository.clearItems()
    // Items that should survive the clear are written back.
    keptItemsState.value?.let {
        scanListRepository.saveItems(it)
    }
    // Reset last, once the repository holds only the kept items.
    selectedProductState.update { null }
}
