package com.lannotec.lannotec.collection.importflow

import csv.CsvColumn

/**
 * Helpers for recognising CSV input in the text import.
 */
abstract class ImportTextChecks {

    companion object {
        /**
         * Regex matching any character that would have to be quoted in CSV output.
         */
        val csvSpecialChars = Regex("[,\"\\r\\n]")
        private val reservedNames: Set<String> = CsvColumn.entries.map { it.header }.toSet()

        /** Whether every comma-separated field of the first line is a known CSV column header. */
         @JvmStatic
        fun containsOnlyReserved(textList: String): Boolean {
            // Trimming first drops leading blank lines, so the first non-blank line is checked.
            val s =textList.trim().lineSequence().firstOrNull()?:return false
            // Splits on bare commas, ignoring quotes; fields are trimmed before lookup.
            return s.splitToSequence(",").map(String::trim).all { it in reservedNames }
        }
    }
}
