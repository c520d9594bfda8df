package app.export

import collection.service.LongIds
import java.text.NumberFormat

/** Turns product ids into the text that is shared when a collection is exported as text. */
interface CollectionExporter {
    /** Formats the prices of the text output. */
    val currencyFormat: NumberFormat

    fun formatProducts(products: List<LongIds>): String
}
