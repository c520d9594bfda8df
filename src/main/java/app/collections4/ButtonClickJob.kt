package app.collections4

import app.collection.prefs.CollectionPreferences
import collection.exporter.CardSetUtils
import logging.Logger

/**
 * Logs, marks the tooltip seen, then toggles collections with the button source.
 */
internal suspend fun CollectionPickerComponent.buttonClickJob() {
    Logger.infoLazy(AnalyticsMessage(6))
    (collectionPickerTooltipSource as CollectionPreferences).markTooltipSeen()
    CardSetUtils.showCollectionsToggle(PriceHistoryResponseCompanion.BUTTON)
}
