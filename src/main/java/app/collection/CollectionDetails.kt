/*
 * Holds a collection's title and description as loaded for editing.
 */
package app.collection

data class CollectionDetails(
    val title: String,
    val description: String,
)
