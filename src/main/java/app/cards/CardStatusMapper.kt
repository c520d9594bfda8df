package app.cards

/**
 * Maps API error details to status labels, item counts and per-status totals.
 */
class CardStatusMapper : CardStatusResolver {

    /**
     * Maps API error details to a status label.
     *
     * - [TotalErrorDetails]   -> "not_applicable"
     * - [PartialErrorDetails] -> label of the [CardErrorCode] mapped from its error type
     */
    override fun getStatusLabel(details: ApiErrorDetails): String = when (details) {
        is TotalErrorDetails   -> "not_applicable"
        is PartialErrorDetails -> mapErrorCode(details.errorType).label
    }

    /**
     * Returns the number of items affected by this error.
     *
     * - [TotalErrorDetails]   -> always 1
     * - [PartialErrorDetails] -> number of entries in errorLines
     */
    override fun countItems(details: ApiErrorDetails): Int = when (details) {
        is TotalErrorDetails   -> 1
        is PartialErrorDetails -> details.errorLines.size
    }

    companion object {
        /**
         * Sums the counts of all error types that map to [status].
         *
         * [TotalErrorDetails] always gives 0.
         */
        fun sumAmountByStatus(details: ApiErrorDetails, status: CardErrorCode): Int {
            // Counts are summed per error type, not per line. Example: {INVALID_FORMAT=2,
            // INACTIVE_CARD=3, UNKNOWN_CARD=1} with status INVALID_FORMAT gives 5, and an empty
            // map gives 0.
            return when (details) {
                is TotalErrorDetails -> 0
                is PartialErrorDetails -> details.errorCountByType.entries
                    .filter { (errorType, _) -> mapErrorCode(errorType) == status }
                    .sumOf { (_, count) -> count }
            }
        }

        /**
         * Maps PartialErrorType to CardErrorCode.
         */
        fun mapErrorCode(partialErrorType: PartialErrorType): CardErrorCode {
            // There is no else branch, so a new PartialErrorType value must be mapped here or this
            // stops compiling.
            return when (partialErrorType) {
                PartialErrorType.UNKNOWN_CARD -> CardErrorCode.UNKNOWN_CARD
                PartialErrorType.INVALID_FORMAT -> CardErrorCode.INVALID_FORMAT
                PartialErrorType.INVALID_QUANTITY -> CardErrorCode.INVALID_QUANTITY
                PartialErrorType.AMBIGUOUS_MATCH -> CardErrorCode.AMBIGUOUS_MATCH
                // ALREADY_REGISTERED and INACTIVE_CARD share INVALID_FORMAT, so their labels and
                // totals can't be told apart from a format error.
                PartialErrorType.ALREADY_REGISTERED -> CardErrorCode.INVALID_FORMAT
                PartialErrorType.INACTIVE_CARD -> CardErrorCode.INVALID_FORMAT
            }
        }
    }
}
