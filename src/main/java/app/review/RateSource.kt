package app.review

/** What asked for the rate-this-app prompt: the screen it was asked on and, where known, the screen before it. */
sealed interface RateSource {
    val screen: String
    val fromScreen: String?
}

/** Asked by a screen; the RATE_THIS_APP experiment decides. */
data class RateThisAppSourceA(override val screen: String, override val fromScreen: String?) : RateSource

/** Asked when an order was completed; the RATE_THIS_APP_ORDER_COMPLETE experiment decides. */
data class RateThisAppSourceB(override val screen: String, override val fromScreen: String?) : RateSource
