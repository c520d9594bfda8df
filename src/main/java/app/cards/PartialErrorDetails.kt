/*
 * Partial import failure: the main error type, the failed lines, and how many lines each known
 * error type has.
 */
package app.cards

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap

data class PartialErrorDetails(
    val errorType: PartialErrorType,
    override val errorLines: PersistentList<ImportCollectionErrorLine>,
    val errorCountByType: PersistentMap<PartialErrorType, Int>
) : CategoryItem(errorLines)
