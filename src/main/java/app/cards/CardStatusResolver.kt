package app.cards

/**
 * Turns import error details into the figures the analytics events report.
 */
interface CardStatusResolver {
    fun getStatusLabel(details: ApiErrorDetails): String

    fun countItems(details: ApiErrorDetails): Int
}
