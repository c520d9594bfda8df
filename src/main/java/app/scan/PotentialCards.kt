package app.scan

import app.collection4.CollectionItemList

/**
 * Data class, so two states are equal when their card lists are equal.
 */
internal data class PotentialCards(val cards: CollectionItemList) : CardsState
