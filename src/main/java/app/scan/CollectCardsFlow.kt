package app.scan

import app.navigation.AddCollectionProduct
import app.navigation.PopWhile
import app.navigation.ScreenNavigator

// Leaves the product import screens and returns to the previous screen.
internal fun popBackToScan(): suspend ScreenNavigator.() -> Unit = {
    navigate(PopWhile { route -> route is AddCollectionProduct })
}
