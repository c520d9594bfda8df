package app.collection.select

/**
 * The action state of the select-collections screen: none yet, or the [Items] to act on.
 */
interface ActionItem
