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
}
