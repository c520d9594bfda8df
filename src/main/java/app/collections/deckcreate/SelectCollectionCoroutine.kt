/*
 * Invokes component.gameCategoryUsage.m with the userId given at construction.
 */
package app.collections.deckcreate

class SelectCollectionCoroutine(
    private val component: DeckCreationComponent,
    private val userId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        component.gameCategoryUsage.m(userId)
    }
}
