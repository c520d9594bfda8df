/*
 * Sealed tree of test tag objects for this sheet, grouped by element kind; each one is passed to
 * testTag on its matching composable.
 */
package com.lannotec.lannotec.collection.selectset

import com.lannotec.lannotec.core.TestTag

sealed interface SelectSetBottomSheetTestTag : TestTag {
    sealed interface Text : SelectSetBottomSheetTestTag {
        data object Empty : Text
        data object Error : Text
    }

    sealed interface Search : SelectSetBottomSheetTestTag {
        data object Input : Search
    }

    data object Loading: SelectSetBottomSheetTestTag
}
