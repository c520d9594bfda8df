package app.collection.migrate

/**
 * A row of MigratedCollections: the id of a collection already migrated.
 */
data class MigratedCollection(val collectionId: Int)
