package app.collection4

import app.collection3.CollectionId

/** Imports list or CSV text into an existing collection. */
interface CatalogSource {
    suspend fun loadCatalog(collectionId: CollectionId, name: String, enabled: Boolean)
}
