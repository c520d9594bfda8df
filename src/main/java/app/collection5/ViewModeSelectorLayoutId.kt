package app.collection5

/**
 * Layout ids of the view-mode selector's children: the mode icons and the sliding background.
 */
enum class ViewModeSelectorLayoutId { LIST_VIEW_MODE, BACKGROUND }
