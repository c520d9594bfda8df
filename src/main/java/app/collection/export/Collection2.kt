/*
 * Identifies a whole collection by its id as an export source.
 */
package app.collection.export

import app.collection3.CollectionId

/**
 * Source from a collection.
 */
data class Collection2(val id: CollectionId) : ExportSource {
  override fun toString(): String = "Collection(id=$id)"
}
