package cardsets

/**
 * Fetches the card sets of one category.
 */
interface CardSetApi {
    suspend fun fetchCardSets(categoryId: Int): CardSetsResponse
}
