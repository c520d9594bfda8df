package model

/**
 * The sizes a product image is requested in.
 */
enum class DefaultsHolder {
    SMALL,
    MEDIUM,
    XX_LARGE,
}
