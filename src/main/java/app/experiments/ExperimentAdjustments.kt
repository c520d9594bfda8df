package app.experiments

import game.category.GameCategory

/**
 * The change to the detection threshold per game in the POKEMON_BOW_OCR treatment arm. The tree
 * names no game's change, so every game keeps its plain sensitivity.
 */
fun experiment1AdjustmentDelta(): Map<GameCategory, Int> = emptyMap()
