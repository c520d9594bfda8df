package app.collection5

/**
 * Where the tooltip's arrow sits along its top edge; showTooltip maps the entries by ordinal to
 * TopCenter, TopStart and TopEnd.
 */
enum class TooltipAnchor {
    CENTER,
    START,
    END,
}
