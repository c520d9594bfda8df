/*
 * A CardsState wrapping an immutable list whose element type is unrestricted.
 */
package app.scan

import kotlinx.collections.immutable.ImmutableList

internal data class PotentialCards(val cards: ImmutableList<*>) : CardsState
