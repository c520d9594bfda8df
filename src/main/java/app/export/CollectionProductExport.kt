package app.export

import app.collection3.CollectionProduct

/** A collection's product as an export row; every field copies by name. */
fun CollectionProduct.toExportProduct(): ExportProduct = ExportProduct(
    id = id,
    name = name,
    setName = setName,
    setNameId = setNameId,
    marketPrice = marketPrice,
    rarityName = rarityName,
    quantity = quantity,
    condition = condition,
    printing = printing,
    language = language,
    collectorNumber = collectorNumber,
    sku = sku,
    setCode = setCode,
    productLineName = productLineName,
    categoryId = categoryId,
)
