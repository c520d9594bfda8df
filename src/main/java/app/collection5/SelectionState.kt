package app.collection5

/**
 * Whether a row's revealed action is hidden or presented after a swipe or shake animation.
 */
enum class SelectionState { HIDDEN, PRESENTED }
