/*
 * Collects base.retry into a new ListClickData built from a fresh empty list, state and 0.
 */
package app.fetch

class FetchFirstPage(
    private val base: BaseComponent,
    private val state: StateHolder,
) {

    suspend operator fun invoke() {
        val fpList = mutableListOf<Any>()
        base.retry.collect(ListClickData(fpList, state, 0))
    }
}
