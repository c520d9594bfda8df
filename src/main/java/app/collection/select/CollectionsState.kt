package app.collection.select

import app.collection3.Collection2

/** The collections to pick from on the select-collections screen. */
sealed interface CollectionsState

data object CollectionsLoading : CollectionsState

/** The user has no collections. */
data object CollectionsEmpty : CollectionsState

/** The collections shown, with the ids of the picked ones. */
data class CollectionsLoaded(val collections: List<Collection2>, val selected: Set<Any>) : CollectionsState
