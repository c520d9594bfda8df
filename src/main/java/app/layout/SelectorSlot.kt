package app.layout

/**
 * Layout id of each child of the multi-selector: the sliding indicator, an option, or the
 * trailing element.
 */
enum class SelectorSlot {
    BACKGROUND,
    OPTION,
    TRAILING,
}
