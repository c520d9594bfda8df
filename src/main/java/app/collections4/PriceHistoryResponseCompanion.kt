package app.collections4

/**
 * How the collections-toggle intro was dismissed, reported as dismiss_method: by the toggle itself
 * (SyncToggleAction) or by the intro's button (ButtonClickJob).
 */
enum class PriceHistoryResponseCompanion(val dismissMethod: String) {
    TOGGLE("toggle"),
    BUTTON("button"),
}
