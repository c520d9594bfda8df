package app.change

import app.collection3.ProductKey

/** What a product change did ([status]) and the product's key after it. */
data class ChangeResult(val status: ChangeStatus, val productKey: ProductKey)

/** A product change: nothing to do, added, updated in place, merged into the chosen SKU's entry, or removed. */
enum class ChangeStatus { UNCHANGED, ADDED, UPDATED, MERGED, REMOVED }
