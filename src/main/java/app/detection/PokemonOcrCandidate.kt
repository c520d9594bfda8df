package app.detection

import game.category.GameCategory

/**
 * A Pokemon card candidate from text recognition.
 */
data class PokemonOcrCandidate(
    val cardId: Int,
    val cardName: String,
    val confidence: Double,
    val gameCategory: GameCategory = GameCategory.POKEMON

)
