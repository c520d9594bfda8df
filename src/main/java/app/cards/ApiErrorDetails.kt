package app.cards

import kotlinx.collections.immutable.PersistentList

/**
 * Why an import failed: as a whole ([TotalErrorDetails]) or line by line ([PartialErrorDetails]).
 */
sealed class ApiErrorDetails(open val errorLines: PersistentList<ImportCollectionErrorLine>)

typealias CategoryItem = ApiErrorDetails
