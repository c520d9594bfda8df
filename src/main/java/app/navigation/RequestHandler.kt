package app.navigation

/** What the root does when ObserveDestinationCoroutine reports that there is no request. */
interface RequestHandler {
    fun onNoRequest()
}
