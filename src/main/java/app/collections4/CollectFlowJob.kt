package app.collections4

import app.collection3.CollectionId
import app.navigation.EditCollectionDestination
import app.navigation.ScreenNavigator

/**
 * Opens the editor for this collection.
 */
internal suspend fun ScreenNavigator.collectFlowJob(id: CollectionId) {
    openDestination(EditCollectionDestination(id))
}
