package app.cards

/** How a picked import file's entries are written, as the submitted event reports it. */
enum class ImportFormat(val value: String) {
    CARD_PER_LINE("card_per_line"),
    CSV("csv"),
    UNKNOWN("unknown"),
}
