/*
 * Holds one rejected import line: its position and its raw text.
 */
package app.cards

data class ImportCollectionErrorLine(
    val index: Int,
    val content: String
)
