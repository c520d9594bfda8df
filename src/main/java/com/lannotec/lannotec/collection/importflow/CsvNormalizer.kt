package com.lannotec.lannotec.collection.importflow

/** Writes CSV cells back out after they were split. */
interface CsvNormalizer {
    fun escapeCsvCell(cell: String): String
}

class CsvNormalizerImpl : CsvNormalizer {
    /** A cell holding a comma, quote or line break is quoted, with its quotes doubled; any other stays as it is. */
    override fun escapeCsvCell(cell: String): String =
        if (ImportTextChecks.csvSpecialChars.containsMatchIn(cell)) "\"" + cell.replace("\"", "\"\"") + "\"" else cell
}
