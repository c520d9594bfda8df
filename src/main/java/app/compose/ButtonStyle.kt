package app.compose

/**
 * How a modal's action button is drawn.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    SIMPLE,
}
