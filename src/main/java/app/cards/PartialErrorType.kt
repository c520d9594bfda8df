package app.cards

/**
 * Kinds of per-line import errors.
 */
enum class PartialErrorType {
    UNKNOWN_CARD,
    INVALID_FORMAT,
    INVALID_QUANTITY,
    AMBIGUOUS_MATCH,
    ALREADY_REGISTERED,
    INACTIVE_CARD,
}
