/*
 * Whole-import failure: carries only the error type and an empty line list.
 */
package app.cards

import kotlinx.collections.immutable.persistentListOf

data class TotalErrorDetails(
    val errorType: TotalErrorType
) : CategoryItem(persistentListOf())
