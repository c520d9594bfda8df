package app.importflow

/**
 * State of the game category selection on the text import screen (GameCategorySelectionContent).
 */
interface PageIndex
