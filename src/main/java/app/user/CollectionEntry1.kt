package app.user

import app.navigation.ScreenNavigator

/** One of the seller hub's links: it opens its page with the app's navigator. */
interface CollectionEntry1 {
    suspend fun collect(navigator: ScreenNavigator)
}
