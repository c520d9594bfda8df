package app.attribution

import app.deeplink.DeepLink2

/** Forwards DeepLink to shared event buffer. */
class DeepLinkCollector(
    private val owner: AppsFlyerAttribution,
    private val source: DeepLink2
) {
    /**
     * Runs inside a coroutine because emitting to the shared buffer suspends.
     */
    suspend fun collect() {

        owner.deepLinkSource.emit(source)
    }
}
