/*
 * Defines a sealed tree of singleton tags under TestTag for the collection import screen's inputs,
 * buttons, partial and total error modals and loading overlay. The companion turns error types
 * from app.cards into the matching modal tag, so callers can tag a shown error without branching
 * on its type. Because every level is sealed, when checks over these tags can be exhaustive.
 */
package com.lannotec.lannotec.collection.importflow

import app.cards.PartialErrorType
import app.cards.TotalErrorType
import com.lannotec.lannotec.core.TestTag

sealed interface CollectionImportTestTag : TestTag {
    sealed interface Input : CollectionImportTestTag {
        /**
         * Data objects are singletons whose toString is their own simple name, such as Name.
         */
        data object Name : Input

        data object Description : Input
    }

    sealed interface Button : CollectionImportTestTag {
        data object Import : Button

        data object Back : Button

        data object ExportErrors : Button
    }

    // Partial and total import errors each get their own tag hierarchy.
    sealed interface ErrorModal : CollectionImportTestTag {
        sealed interface Partial : ErrorModal {
            data object ProductNotFound : Partial

            data object DoesNotMatchMassEntryFormat : Partial

            data object InvalidQuantity : Partial

            data object SkuNotFound : Partial

            data object SetCodeMissing : Partial

            data object InvalidCsvInput : Partial
        }

        sealed interface Total : ErrorModal {
            data object WishlistNotFound : Total

            data object WishlistAccessDenied : Total

            data object ImportFormatNotRecognized : Total

            data object ImportBodyMissing : Total
        }
    }

    sealed interface Overlay : CollectionImportTestTag {
        data object Loading : Overlay
    }

    companion object {
        // Maps a partial import error type to its error modal test tag.
        fun testTagForPartialError(errorType: PartialErrorType): ErrorModal.Partial = when (errorType) {
            // This is exhaustive with no else branch, so a new PartialErrorType value will not
            // compile until it gets a tag here.
            PartialErrorType.UNKNOWN_CARD -> ErrorModal.Partial.ProductNotFound
            PartialErrorType.INVALID_FORMAT -> ErrorModal.Partial.DoesNotMatchMassEntryFormat
            PartialErrorType.INVALID_QUANTITY -> ErrorModal.Partial.InvalidQuantity
            PartialErrorType.AMBIGUOUS_MATCH -> ErrorModal.Partial.SkuNotFound
            PartialErrorType.ALREADY_REGISTERED -> ErrorModal.Partial.SetCodeMissing
            PartialErrorType.INACTIVE_CARD -> ErrorModal.Partial.InvalidCsvInput
        }

        // Maps a total import error type to its error modal test tag.
        fun testTagForTotalError(errorType: TotalErrorType): ErrorModal.Total = when (errorType) {
            // The same exhaustive rule applies here: each of the four total error types yields
            // exactly one Total tag.
            TotalErrorType.MISSING_CARD -> ErrorModal.Total.WishlistNotFound
            TotalErrorType.INVALID_CSV_HEADER -> ErrorModal.Total.WishlistAccessDenied
            TotalErrorType.NO_RECOGNIZABLE_DATA -> ErrorModal.Total.ImportFormatNotRecognized
            TotalErrorType.INVALID_CSV -> ErrorModal.Total.ImportBodyMissing
        }
    }
}
