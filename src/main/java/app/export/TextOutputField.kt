package app.export

/**
 * A detail the text output can include for each product; [key] names the boolean preference that
 * stores whether it is included.
 */
enum class TextOutputField(val key: String) {
    QUANTITY("text_output_quantity"),
    HEADER_SUMMARY("text_output_header_summary"),
    PRICE("text_output_price"),
    PRINTING("text_output_printing"),
    SET_CODE("text_output_set_code"),
    CONDITION("text_output_condition"),
    LANGUAGE("text_output_language"),
    CARD_NUMBER("text_output_card_number"),
}
