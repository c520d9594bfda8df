package app.collection5

/**
 * The way the tooltip's arrow points; showTooltip only draws the upward arrow.
 */
enum class TooltipDirection {
    UP,
}
