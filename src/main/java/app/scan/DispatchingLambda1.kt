/*
 * Packs a completion callback, a value callback and a case number into one single-argument
 * function object used for selection handling. invoke casts its argument to the type that case
 * expects and passes it, or a value built from it, to onValue, and also calls onComplete. Case 0
 * calls onComplete before onValue, while every other case calls it afterwards, and case 2 first
 * records an analytics event.
 */
package app.scan

import analytics.AnalyticsEvent
import analytics.AnalyticsProvider
import analytics.SortOrderProperty
import collectionsort.CollectionSortOption
import model.Card
import app.collection5.ProductItem
import products.ProductItemMapper
import sorting.SortOption
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class DispatchingLambda1 : Function1<Any?, Any?> {
    /**
     * Branches 0 to 4 are explicit and any other value uses the else branch; the two-argument
     * constructor always sets 0.
     */
    val caseIndex: Int
    val onComplete: Function0<*>
    val onValue: Function1<*, *>

    constructor(onComplete: Function0<*>, onValue: Function1<*, *>) {
        caseIndex = 0
        this.onComplete = onComplete
        this.onValue = onValue
    }

    constructor(onValue: Function1<*, *>, onComplete: Function0<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.onValue = onValue
        this.onComplete = onComplete
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val onComplete = onComplete as Function0<*>
                val onValue = onValue as Function1<ProductSelection, Unit>
                val resultWrapper = p1 as ProductItem

                onComplete.invoke()

                // The item is mapped to a product and paired with its own position before onValue
                // sees it.
                val product = ProductItemMapper.toProduct(resultWrapper)
                val position = resultWrapper.position
                onValue(ProductSelection(product, position))

                Unit
            }

            1 -> {
                val onValue = onValue as Function1<Card, Unit>
                val errorResponse = p1 as Card
                onValue(errorResponse)

                val onComplete = onComplete as Function0<*>
                onComplete()

                Unit
            }

            2 -> {
                val onValue = onValue as Function1<CollectionSortOption, Unit>
                val sort = p1 as CollectionSortOption
                val analytics = AnalyticsProvider.Instance
                val position = sort.ordinal
                // The label comes from the enum ordinal, e.g. ordinal 3 gives "alphabetically:
                // descending"; ordinal 4 or above throws NoWhenBranchMatchedException before
                // anything is tracked or selected.
                val sortText = when (position) {
                    0 -> "created: newest"
                    1 -> "created: oldest"
                    2 -> "alphabetically: ascending"
                    3 -> "alphabetically: descending"
                    else -> throw NoWhenBranchMatchedException()
                }
                // Tracking runs before onValue and onComplete, so the event is recorded even if
                // either callback throws.
                analytics.track(
                    AnalyticsEvent.SORT_SELECTED,
                    listOf(
                        SortOrderProperty(
                            sortText,
                        ),
                    ),
                )
                onValue(sort)

                val onComplete = onComplete as Function0<*>
                onComplete()
                Unit
            }

            3 -> {
                val addListener = onValue as Function1<SortOption, Unit>
                val viewTypeIndex = p1 as SortOption
                addListener(viewTypeIndex)
                val removeListener = onComplete as Function0<*>
                removeListener()
                Unit
            }

            4 -> {
                val onValue = onValue as Function1<SortOption, Unit>
                val viewTypeIndex = p1 as SortOption
                onValue(viewTypeIndex)

                val onComplete = onComplete as Function0<*>
                onComplete()
                Unit
            }

            else -> {
                val onValue = onValue as Function1<CollectionSortOption, Unit>
                val viewTypeIndex = p1 as CollectionSortOption
                onValue(viewTypeIndex)

                val onComplete = onComplete as Function0<*>
                onComplete()

                Unit
            }
        }
    }
}
