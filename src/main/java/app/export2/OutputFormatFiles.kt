package app.export2

import app.settings2.OutputFormat

/**
 * File name extension of an exported file in this format.
 */
val OutputFormat.fileExtension: String
    get() = when (this) {
        OutputFormat.PLAIN_TEXT -> "txt"
        OutputFormat.CSV -> "csv"
    }
