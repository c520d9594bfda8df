package app.export

/**
 * This field's cell for [item], quoted for CSV. Prices the product does not carry (direct low,
 * low prices, marketplace price) and the photo URL stay empty.
 */
fun CsvOutputField.value(item: ExportProduct): String = csvCell(
    when (this) {
        CsvOutputField.NAME, CsvOutputField.TITLE -> item.name
        CsvOutputField.PRODUCT_ID -> item.id.id.toString()
        CsvOutputField.LANNOTEC_ID -> item.sku?.id?.toString()
        CsvOutputField.PRINTING -> item.printing
        CsvOutputField.CONDITION -> item.condition
        CsvOutputField.QUANTITY, CsvOutputField.TOTAL_QUANTITY -> item.quantity.toString()
        CsvOutputField.PRODUCT_LINE -> item.productLineName
        CsvOutputField.RARITY -> item.rarityName
        CsvOutputField.SET_NAME -> item.setName
        CsvOutputField.CARD_NUMBER -> item.collectorNumber
        CsvOutputField.TCG_MARKET_PRICE -> item.marketPrice?.toString()
        CsvOutputField.TCG_DIRECT_LOW, CsvOutputField.TCG_LOW_PRICE_WITH_SHIPPING, CsvOutputField.TCG_LOW_PRICE,
        CsvOutputField.TCG_MARKETPLACE_PRICE, CsvOutputField.PHOTO_URL -> null
    },
)

/**
 * A CSV cell (RFC 4180): null is empty; a value holding a comma, a quote or a line break is put in
 * quotes, with each quote doubled.
 */
fun csvCell(value: String?): String = when {
    value == null -> ""
    value.any { it == ',' || it == '"' || it == '\n' || it == '\r' } -> "\"" + value.replace("\"", "\"\"") + "\""
    else -> value
}
