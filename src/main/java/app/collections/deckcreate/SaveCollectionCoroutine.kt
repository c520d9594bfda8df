package app.collections.deckcreate

import game.category.GameCategory

class SaveCollectionCoroutine(
    private val component: DeckCreationComponent,
    private val gameCategory: GameCategory,
) : suspend () -> Unit {

    /**
     * Forwards the chosen game category to gameCategorySource and returns nothing.
     */
    override suspend fun invoke() {
        component.gameCategorySource.recordCategoryUsage(gameCategory)
    }
}
