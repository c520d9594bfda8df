package app.collection.export

/**
 * What an export produces: [CSV] builds the output from the CSV or text output settings (the share
 * output mode picks which), [PRODUCT_LINK] lists one product link a line.
 */
enum class ExportFormat {
    CSV,
    PRODUCT_LINK,
}
