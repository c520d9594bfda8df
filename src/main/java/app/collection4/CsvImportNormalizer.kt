/*
 * Rewrites CSV import text whose header has an "Add to Quantity" column so that this column is
 * headed "Quantity", dropping any "Total Quantity" column from the header and from every row. Text
 * that fails the reserved-content check or lacks the column comes back unchanged. Header cells are
 * split by the quote-aware fields() helper.
 */
package app.collection4

import com.lannotec.lannotec.collection.importflow.CsvNormalizer
import com.lannotec.lannotec.collection.importflow.CsvNormalizerImpl
import com.lannotec.lannotec.collection.importflow.ImportTextChecks

/**
 * Rewrites CSV import text that has an "Add to Quantity" column into the plain import format.
 */
class CsvImportNormalizer(private val csvNormalizer: CsvNormalizer) : ImportTextNormalizer {

    fun normalize(textList: String): String {
        // Text rejected by this check is passed through untouched, before any parsing.
        if (!ImportTextChecks.containsOnlyReserved(textList)) {
            return textList
        }
        val normalizer = csvNormalizer as CsvNormalizerImpl
        val lines = textList.trim().lineSequence()
        val header = lines.firstOrNull() ?: return textList
        val headers =
            header
                .fields()
                .map { it.trim() }

        // Matching here is exact and case-sensitive after trimming, although the later renaming
        // ignores case.
        val addToQuantityIdx = headers.indexOf("Add to Quantity")
        val totalQuantityIdx = headers.indexOf("Total Quantity")

        if (addToQuantityIdx == -1) return textList

        val dataLines = lines
            .drop(1)

        // With no "Total Quantity" column only the header changes, and data rows are copied
        // verbatim.
        return if (totalQuantityIdx == -1) {
            val csvHeader = headers
                .map { h -> if (h.equals("Add to Quantity", ignoreCase = true)) "Quantity" else h }
                .joinToString(",")

            // Data lines are kept as they are
            buildString {
                append(csvHeader)
                appendLine()
                dataLines.forEach { appendLine(it) }
            }.trimEnd()
        } else {
            val csvHeader = headers
                .filter { h -> h != "Total Quantity" }
                .map { h -> if (h.equals("Add to Quantity", ignoreCase = true)) "Quantity" else h }
                .joinToString(",")

            buildString {
                append(csvHeader)
                appendLine()
                // Example: header "Name,Add to Quantity,Total Quantity" with row "Card,2,5"
                // becomes "Name,Quantity" with cells "Card" and "2", each passed through
                // escapeCsvCell.
                dataLines.forEach { line ->
                    appendLine(
                        line.fields()
                            .filterIndexed { i, _ -> i != totalQuantityIdx }
                            .joinToString(",") { cell -> normalizer.escapeCsvCell(cell) }
                    )
                }
            }.trimEnd()
        }
    }

    /** Splits one CSV line into its cells; commas inside double quotes stay in the cell. */
    private fun String.fields(): Sequence<String> = sequence {
        val cell = StringBuilder()
        var inQuotes = false
        for (c in this@fields) {
            when {
                // Quote characters are toggles and are never copied, so a quoted cell reaches the
                // caller without its quotes.
                c == '"' -> inQuotes = !inQuotes
                c == ',' && !inQuotes -> {
                    yield(cell.toString())
                    cell.setLength(0)
                }
                else -> cell.append(c)
            }
        }
        // The last cell is always emitted, so "a," yields two cells, the second empty.
        yield(cell.toString())
    }

}
