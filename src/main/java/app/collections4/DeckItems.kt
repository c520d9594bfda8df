/*
 * Deck content wrapping a pricing row list; isEmpty is false even for an empty list.
 */
package app.collections4

import pricing.PricingRowList

internal data class DeckItems(val value: PricingRowList) : DeckContent {
    override val isEmpty: Boolean
        get() = false

    override fun toString(): String = "Items(value=$value)"
}
