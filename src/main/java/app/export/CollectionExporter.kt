package app.export

import collection.service.LongIds

/** Turns product ids into the text that is shared when a collection is exported as text. */
interface CollectionExporter {
    fun formatProducts(products: List<LongIds>): String
}
