package app.export

import collection.service.LongIds
import app.network.api.AppUrls
import java.text.NumberFormat
import java.util.Locale

/**
 * Builds a newline-separated list of product links.
 */
class ProductExporter(
    val links: AppUrls,
) : CollectionExporter {
    override val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale.US)

    /** Returns one product link per line for the given product ids. */
    override fun formatProducts(products: List<LongIds>): String {
        return buildString {
            // Every id is turned into a link with the remaining arguments null. An empty list
            // yields an empty string, and each line ends with a newline.
            val result = products.map { links.buildProductUrl(it.id, null, null, null) }
            for (product in result) {
                appendLine(product)
            }
        }
    }
}
