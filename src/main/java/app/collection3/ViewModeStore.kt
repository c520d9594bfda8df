package app.collection3

/**
 * The collection list's view-mode store (ViewModeRepository).
 */
interface ViewModeStore
