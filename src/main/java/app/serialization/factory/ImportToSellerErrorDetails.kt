/*
 * Holds the title, message and error category shown for a failed import.
 */
package app.serialization.factory

data class ImportToSellerErrorDetails(
    val title: String,
    val message: String,
    val errorType: ImportErrorType
)
