package app.scan

import app.collection.select.SelectedCollectionsAction
import app.navigation.ScreenNavigator
import app.navigation.SelectCollections2

/**
 * Returns a navigation step; the caller runs it on its navigator.
 */
internal fun navigateToSelectCollections(): suspend ScreenNavigator.() -> Unit = {
    tryNavigateTo(SelectCollections2(SelectedCollectionsAction))
}
