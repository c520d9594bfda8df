package app.collection.select

import kotlinx.collections.immutable.ImmutableList

/**
 * An action item holding a list of [items].
 */
data class Items(val items: ImmutableList<*>) : ActionItem
