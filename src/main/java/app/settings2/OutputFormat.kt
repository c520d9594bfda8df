package app.settings2

/**
 * Output format of shared and exported lists; stored under "app" as 0 (PLAIN_TEXT) or 1 (CSV).
 */
enum class OutputFormat {
    PLAIN_TEXT,
    CSV;

    companion object
}
