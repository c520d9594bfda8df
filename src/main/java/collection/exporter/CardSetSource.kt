package collection.exporter

import kotlinx.coroutines.flow.Flow

/** The card sets (set names and their abbreviations) of a category (CardSetRepository implements). */
interface CardSetSource {
    fun allSetsForCategory(categoryId: Int): Flow<List<CardSet>>
}
