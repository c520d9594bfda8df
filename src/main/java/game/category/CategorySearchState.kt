package game.category

/**
 * What the game picker lists: the default lists or the results of a query.
 */
sealed interface CategorySearchState
