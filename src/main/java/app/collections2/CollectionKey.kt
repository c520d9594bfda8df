/*
 * Wraps a ListId as a ClipboardSnackbar key with a short string form.
 */
package app.collections2

import app.collection3.ListId

data class CollectionKey(
    val id: ListId
) : ClipboardSnackbar {
    override fun toString(): String = "Collection(id=$id)"
}
