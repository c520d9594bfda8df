package app.collection.select

import items.CollectionItemList

/**
 * An action item holding a list of [items].
 */
data class Items(val items: CollectionItemList) : ActionItem
