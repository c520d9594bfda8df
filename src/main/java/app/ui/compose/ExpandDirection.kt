package app.ui.compose

/** The side a FAB's action list opens towards. */
enum class ExpandDirection {
    UP,
    DOWN,
}
