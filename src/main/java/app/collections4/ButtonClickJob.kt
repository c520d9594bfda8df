package app.collections4

import app.collection.prefs.CollectionPreferences
import collection.exporter.showCollectionsToggle
import logging.Logger

/**
 * Logs, marks the tooltip seen, then reports the collections-toggle intro dismissed by its button.
 */
internal suspend fun CollectionPickerScreenComponent.buttonClickJob() {
    Logger.info { "User dismissed picker tooltip" }
    (collectionPickerTooltipSource as CollectionPreferences).markTooltipSeen()
    PriceHistoryResponseCompanion.BUTTON.showCollectionsToggle()
}
