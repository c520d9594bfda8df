package app.collections4

import app.collection3.CollectionId
import app.navigation.EditCollectionDestination
import app.navigation.NavigationRouter2
import app.navigation.ScreenNavigator

/**
 * Opens the editor for this collection; the receiver must be a NavigationRouter2.
 */
internal suspend fun ScreenNavigator.collectFlowJob(id: CollectionId) {
    (this as NavigationRouter2).openDestination(EditCollectionDestination(id))
}
