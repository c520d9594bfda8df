package app.importflow

import app.collection3.CollectionId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
     * Represents the flow for importing items into an existing collection.
     */
@Serializable
@SerialName("com.lannotec.lannotec.collection.importflow.text.TextImportMode.ImportToCollection")
data class ImportToCollection(val collectionId: CollectionId) : TextImportMode
