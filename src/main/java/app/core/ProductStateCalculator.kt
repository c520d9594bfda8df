package app.core

import app.change.ChangeStatus

object ProductStateCalculator {
    /**
     * A quantity of 0 removes the product; a chosen SKU that already had its own entry merges into
     * it; otherwise the product was updated in place or added.
     */
    fun calculateProductState(quantity: Int, previousProductExists: Boolean, wasAddedToCollection: Boolean): ChangeStatus = when {
        quantity == 0 -> ChangeStatus.REMOVED
        previousProductExists -> ChangeStatus.MERGED
        wasAddedToCollection -> ChangeStatus.UPDATED
        else -> ChangeStatus.ADDED
    }
}
