/*
 * Wraps a collection id as a CameraLogMessage whose toString prints only that id.
 */
package app.productdetails2

import app.collection3.CollectionId

data class CollectionKey(val collectionId: CollectionId) : CameraLogMessage {
    override fun toString(): String = "Collection(collectionId=${collectionId})"
}
