package app.attribution

import app.deeplink.DeepLink2

/** Forwards a deep link to deepLinkSource. */
class DeepLinkSourceRunner(
    private val owner: AppsFlyerAttribution,
    private val source: DeepLink2
) {
    /**
     * Emits the single deep link given at construction to deepLinkSource.
     */
    suspend fun collect() {

        owner.deepLinkSource.emit(source)
    }
}
