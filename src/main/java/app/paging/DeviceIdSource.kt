package app.paging

/**
 * Gives this installation's device id, used with the user id to evaluate experiments.
 */
interface DeviceIdSource {
    suspend fun getDeviceId(): String?
}
