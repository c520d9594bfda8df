/*
 * Decodes a card's legalities, rulings and mana cost; absent keys become null.
 */
package collection.service

import kotlinx.serialization.Serializable

@Serializable
data class MagicTheGatheringCard(
    val legalities: Map<String, String>? = null,
    val rulings: List<RulingResponse>? = null,
    val manaCost: String? = null,
)
