package app.compose

/**
 * The kind of an alert; AlertView picks its colours and icon from it.
 */
enum class ErrorType {
    ERROR,
    INFO,
    SUCCESS,
    WARNING,
    ERROR_CLOUD,
}
