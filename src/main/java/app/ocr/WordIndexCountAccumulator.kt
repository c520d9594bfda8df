package app.ocr

// Counts, per card index, how many of the given words map to that card
class WordIndexCountAccumulator(
  private val wordIndices: Set<Int>,
  private val index: PokemonCardSearch,
  private val counts: LinkedHashMap<Int, Int>
) {

  /**
   * Adds to the caller's map in place; each distinct word adds one per listed card, and unindexed
   * words are skipped.
   */
  fun accumulate() {
    for (wordIndex in wordIndices) {
      val ids = index.wordToCardIndices[wordIndex]
      if (ids != null) {
        for (cardId in ids) {
          counts[cardId] = counts.getOrDefault(
            cardId,
            0
          ) + 1
        }
      }
    }
  }
}
