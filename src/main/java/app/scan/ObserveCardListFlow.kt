/*
 * Returns a navigator lambda that opens SelectCollections2 with AddScanListAction.INSTANCE as its
 * action.
 */
package app.scan

import app.collection.select.AddScanListAction
import app.navigation.ScreenNavigator
import app.navigation.SelectCollections2

internal fun navigateToSelectCollections(): suspend ScreenNavigator.() -> Unit = {
    openDestination(SelectCollections2(AddScanListAction.INSTANCE))
}
