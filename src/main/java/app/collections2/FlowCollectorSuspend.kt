/*
 * Wraps a collection id in a suspending callback that, given a navigator, opens the
 * CollectionProducts2 destination for that id.
 */
package app.collections2

import app.collection3.CollectionId
import app.navigation.CollectionProducts2
import app.navigation.ScreenNavigator

class FlowCollectorSuspend(
    private val modifyLambda: CollectionId
) : suspend (ScreenNavigator) -> Unit {
    override suspend fun invoke(navigator: ScreenNavigator) {
        navigator.openDestination(CollectionProducts2(modifyLambda))
    }
}
