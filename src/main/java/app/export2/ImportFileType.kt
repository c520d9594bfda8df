package app.export2

/**
 * Kind of a picked import file, found from its name's extension (ordinal 0 text, 1 CSV, 2 other).
 */
enum class ImportFileType(val extension: String) {
    TXT("txt"),
    CSV("csv"),
    UNKNOWN("unknown")
}
