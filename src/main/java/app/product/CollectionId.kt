package app.product

/**
 * A state of the set-search screen: the searched products, or a loading, failed or empty search.
 */
interface CollectionId
