/*
 * Lists the columns a CSV export can include, each tied to the boolean preference that stores
 * whether it is chosen and to its header text. The header is written on the export's first line
 * and recognised on import. The value extension turns each column into one product's quoted cell,
 * so a column is declared here and filled there.
 */
package app.export

/**
 * A column the CSV output can include; [key] names the boolean preference that stores whether it
 * is included.
 */
enum class CsvOutputField(val key: String) {
    NAME("csv_output_name"),
    PRODUCT_ID("csv_output_product_id"),
    LANNOTEC_ID("csv_output_lannotec_id"),
    PRINTING("csv_output_printing"),
    CONDITION("csv_output_condition"),
    QUANTITY("csv_output_quantity"),
    PRODUCT_LINE("csv_output_product_line"),
    RARITY("csv_output_rarity"),
    SET_NAME("csv_output_set_name"),
    CARD_NUMBER("csv_output_card_number"),
    TCG_MARKET_PRICE("csv_output_tcg_market_price"),
    TCG_DIRECT_LOW("csv_output_tcg_direct_low"),
    TCG_LOW_PRICE_WITH_SHIPPING("csv_output_tcg_low_price_with_shipping"),
    TCG_LOW_PRICE("csv_output_tcg_low_price"),
    TOTAL_QUANTITY("csv_output_total_quantity"),
    TCG_MARKETPLACE_PRICE("csv_output_tcg_marketplace_price"),
    PHOTO_URL("csv_output_photo_url"),
    TITLE("csv_output_title"),
    ;

    /** The column's header in CSV text (export's first line, and the names import recognises as CSV). */
    val header: String
        get() = when (this) {
            NAME -> "Name"
            PRODUCT_ID -> "Product ID"
            LANNOTEC_ID -> "LannoTec ID"
            PRINTING -> "Printing"
            CONDITION -> "Condition"
            // Its cell holds the item's quantity, the same number TOTAL_QUANTITY writes under its
            // own header.
            QUANTITY -> "Add to Quantity"
            PRODUCT_LINE -> "Product Line"
            RARITY -> "Rarity"
            SET_NAME -> "Set Name"
            CARD_NUMBER -> "Card Number"
            TCG_MARKET_PRICE -> "TCG Market Price"
            TCG_DIRECT_LOW -> "TCG Direct Low"
            TCG_LOW_PRICE_WITH_SHIPPING -> "TCG Low Price With Shipping"
            TCG_LOW_PRICE -> "TCG Low Price"
            TOTAL_QUANTITY -> "Total Quantity"
            TCG_MARKETPLACE_PRICE -> "TCG Marketplace Price"
            PHOTO_URL -> "Photo URL"
            TITLE -> "Title"
        }
}
