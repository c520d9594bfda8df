package app.cards

/**
 * The error categories reported to analytics; [label] is the name in lower case.
 */
enum class CardErrorCode {
    UNKNOWN_CARD,
    INVALID_FORMAT,
    INVALID_QUANTITY,
    AMBIGUOUS_MATCH;

    val label: String get() = name.lowercase()
}
