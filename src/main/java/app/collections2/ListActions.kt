/*
 * Category item tied to exactly one collection through its id.
 */
package app.collections2

import app.collection3.ListId

internal data class ListActions(val collectionId: ListId) : CategoryItem
