/*
 * Splits cardIds into batches of 400, hands them to parallelMap with one
 * DisplayCountDownTimerView, then appends each returned list to results without clearing it.
 */
package app.ocr

import concurrency.parallelMap

class BatchedCardFetch(
  val cardIds: ArrayList<Int>,
  val index: PokemonCardSearch,
  val cache: Map<Int, Any?>,
  val language: String,
  val results: ArrayList<Any>
) {
  suspend fun fetch() {
    // The last batch holds the remainder, so 1000 ids give batches of 400, 400 and 200.
    val batches = cardIds.chunked(400)
    val displayCountDownTimerView =
      DisplayCountDownTimerView(index,
        cache,
        language
      )
    val fetchedLists = batches.parallelMap(displayCountDownTimerView)
    for (list in fetchedLists) {
      results.addAll(list)
    }
  }
}
