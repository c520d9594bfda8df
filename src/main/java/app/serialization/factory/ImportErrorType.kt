package app.serialization.factory

/**
 * Category of a failed import, reported with ImportToSellerErrorDetails.
 */
enum class ImportErrorType {
    UNKNOWN,
    NOT_LEVEL_4,
    INVALID_ITEMS,
}
