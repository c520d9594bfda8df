package app.cards

/** An import validation's result as analytics reports it. */
enum class ImportOutcome(val value: String) {
    SUCCESS("success"),
    PARTIAL("partial"),
    FAILED("failed"),
}
