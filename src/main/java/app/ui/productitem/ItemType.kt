package app.ui.productitem

/** The kind of list a product item is shown in. */
enum class ItemType { COLLECTION, SEARCH, PRODUCT_DETAILS, SCAN_LIST, SCAN }
