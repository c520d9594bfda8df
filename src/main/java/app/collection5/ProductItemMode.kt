package app.collection5

/**
 * How a product row is shown: plain (enabled or disabled) or, while selecting, selected or not.
 */
enum class ProductItemMode { ENABLED, DISABLED, SELECTED, NOT_SELECTED }
