package app.scan

import app.export.ExportProduct
import app.scan3.ScannedProduct

/** Turns scan list products into export rows. */
object ScanProductMapper {
    /** The variant is exported as the printing; a scanned product carries no set id. */
    fun toExportProducts(products: List<ScannedProduct>): List<ExportProduct> =
        products.map {
            ExportProduct(
                id = it.id,
                name = it.name,
                setName = it.setName,
                setNameId = null,
                marketPrice = it.marketPrice,
                rarityName = it.rarityName,
                quantity = it.quantity,
                condition = it.condition,
                printing = it.variant,
                language = it.language,
                collectorNumber = it.collectorNumber,
                sku = it.sku,
                setCode = it.setCode,
                productLineName = it.productLineName,
                categoryId = it.categoryId,
            )
        }
}
