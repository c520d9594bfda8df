package app.messaging

import app.client.ClientManager
import experiment.Exposure
import experiment.ExposureTrackingProvider
import logging.Logger

/** Reports the experiment client's exposures as analytics events; a failure is logged, not thrown. */
class NotificationParams(private val experimentService: ClientManager) : ExposureTrackingProvider {
    override fun track(exposure: Exposure) {
        try {
            experimentService.trackExposure(exposure.flagKey, exposure.variant)
        } catch (e: Exception) {
            Logger.errorLazy(e) { "Failed to track exposure event" }
        }
    }
}
