/*
 * Collects base.retry into a new ListClickData built from a fresh empty list, state and 1.
 */
package app.fetch

class FetchSecondPage(
    private val base: BaseComponent,
    private val state: StateHolder,
) {

    suspend operator fun invoke() {
        val spList = mutableListOf<Any>()
        base.retry.collect(ListClickData(spList, state, 1))
    }
}
