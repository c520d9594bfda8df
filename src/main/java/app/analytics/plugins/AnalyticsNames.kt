package app.analytics.plugins

import model.BaseModel
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone
import ui.paging.ItemSortOrder

/** The sort order as analytics names it: the enum name in lower case, e.g. "price_low_to_high". */
fun ItemSortOrder.sortTypeName(): String = name.lowercase()

/** The list view mode as analytics names it. */
fun BaseModel.viewTypeName(): String = when (this) {
    ListItemCompact -> "list_item_compact"
    ListVariantNone -> "list_variant_none"
    ListVariantCompact -> "list_variant_compact"
    ListItemMode -> "list_item"
    else -> javaClass.simpleName
}
