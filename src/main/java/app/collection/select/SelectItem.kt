package app.collection.select

/**
 * The selection state of the select-collections screen, such as [MultipleSelection].
 */
interface SelectItem
