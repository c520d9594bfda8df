package ui.paging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The orders a product list can be sorted in; the fixed serial name keeps stored values readable.
 */
@Serializable
@SerialName("com.lannotec.lannotec.core.model.domain.ItemSort")
enum class ItemSortOrder {
    NAME_ASCENDING,
    NAME_DESCENDING,
    PRICE_LOW_TO_HIGH,
    PRICE_HIGH_TO_LOW,
    LISTINGS_LOW_TO_HIGH,
    LISTINGS_HIGH_TO_LOW,
    VALUE_HIGH_TO_LOW,
    VALUE_LOW_TO_HIGH,
    SET_ASC,
    SET_DESC,
    DATE_ASC,
    DATE_DESC,
}
