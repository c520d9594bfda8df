/*
 * Declares the closed set of tag values that identify the scan list screen's elements in UI tests,
 * grouped by kind: buttons, two confirm/dismiss dialogs, the bottom sheet, search input, text
 * fields and more-options entries. Each leaf implements both the root interface and its group, so
 * a `when` can branch per group or over every tag.
 */
package com.lannotec.lannotec.scan.list

import com.lannotec.lannotec.core.TestTag
import app.pricing.PriceType as ListState

sealed interface ScanListScreenTestTag: TestTag {

    sealed interface Button: ScanListScreenTestTag {

        data object Add: ScanListScreenTestTag, Button

        data object SaveToNewCollection: ScanListScreenTestTag, Button

        data object SaveToExistingCollection: ScanListScreenTestTag, Button

        data object OpenDisplayPriceSelector: ScanListScreenTestTag, Button

        /**
         * Being a data class, two tags are equal only when their ListState values are equal, so
         * each price option gets its own tag.
         */
        data class SelectDisplayPrice(val displayPrice: ListState): ScanListScreenTestTag, Button

        data object Actions: ScanListScreenTestTag, Button

    }

    sealed interface ClearScanListDialog: ScanListScreenTestTag {

        /**
         * Confirm and Dismiss also exist under DeleteItemDialog, so refer to them by their
         * qualified names.
         */
        data object Confirm: ScanListScreenTestTag, ClearScanListDialog

        data object Dismiss: ScanListScreenTestTag, ClearScanListDialog

    }

    sealed interface DeleteItemDialog: ScanListScreenTestTag {

        data object Confirm: ScanListScreenTestTag, DeleteItemDialog

        data object Dismiss: ScanListScreenTestTag, DeleteItemDialog

    }

    sealed interface Draggable: ScanListScreenTestTag {

        data object BottomSheet: ScanListScreenTestTag, Draggable

    }

    sealed interface Input: ScanListScreenTestTag {

        data object Search: ScanListScreenTestTag, Input

    }

    /**
     * These three objects belong to no group and are matched only through the root type.
     */
    data object Loading: ScanListScreenTestTag

    data object Items: ScanListScreenTestTag

    data object Transient: ScanListScreenTestTag

    sealed interface Text: ScanListScreenTestTag {

        data object EmptyItems: ScanListScreenTestTag, Text

        data object HeaderTotalPrice: ScanListScreenTestTag, Text

        data object HeaderItemsCount: ScanListScreenTestTag, Text

    }

    sealed interface MoreOptionsDialog: ScanListScreenTestTag {

        data object ClearList: ScanListScreenTestTag, MoreOptionsDialog

        data object MultiSelect: ScanListScreenTestTag, MoreOptionsDialog

        data object Share: ScanListScreenTestTag, MoreOptionsDialog

    }

}
