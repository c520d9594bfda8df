package app.cards

/**
 * Kinds of errors that fail a whole import.
 */
enum class TotalErrorType {
    NO_RECOGNIZABLE_DATA,
    INVALID_CSV,
    MISSING_CARD,
    INVALID_CSV_HEADER,
}
