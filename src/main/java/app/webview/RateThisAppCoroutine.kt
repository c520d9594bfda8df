/*
 * Saves a rate-this-app request through the rating source's repository. The cast throws unless the
 * source is RateThisAppSourceImpl.
 */
package app.webview

import app.prefs.RateRequest
import app.prefs.RateThisAppSourceImpl

internal class RateThisAppCoroutine(
    private val component: WebViewComponent,
    private val request: RateRequest
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        (component.rateThisAppSource as RateThisAppSourceImpl)
            .repository
            .saveRateRequest(request)
    }
}
