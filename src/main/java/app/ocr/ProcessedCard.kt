/*
 * Holds a precomputed card's name forms and word-id counts for searching.
 */
package app.ocr

data class ProcessedCard(
    val productId: Int,
    val cardName: String,
    val cleanedCardNameLower: String,
    val wordCountById: LinkedHashMap<Int, Int>,
    val totalWordCount: Int,
)
