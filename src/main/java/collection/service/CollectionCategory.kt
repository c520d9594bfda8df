package collection.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a collection is a list or a deck; encoded by constant name.
 */
@Serializable
@SerialName("com.lannotec.lannotec.collectionv2.model.CollectionCategory")
enum class CollectionCategory {
    LIST,
    DECK,
}
