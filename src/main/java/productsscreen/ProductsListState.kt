package productsscreen

/** Which actions the products screen's FAB offers, as the new import flow flag sets them. */
sealed interface ProductsListState

/** Search, scan and import (the import sheet of the new import flow). */
data object DefaultFabActions : ProductsListState

/** Import text, import file, search and scan. */
data object ImportFabActions : ProductsListState
