/*
 * Defines the fixed set of tag values that name elements of the scan screen, each one a TestTag.
 * Nested sealed interfaces sort the tags by area: buttons, text, the more-options, clear-list and
 * exit dialogs, and product rows. Each leaf also names ScanScreenTestTag directly, so it can be
 * used as a screen tag and as a group tag. Data objects give each tag one equal instance with a
 * readable toString.
 */
package com.lannotec.lannotec.scan

import com.lannotec.lannotec.core.TestTag

sealed interface ScanScreenTestTag : TestTag {

    data object CameraPreview : ScanScreenTestTag

    data object NoCameraPermissionOverlay : ScanScreenTestTag

    data object DetectedCardLoading : ScanScreenTestTag

    data object ScanCategoryTooltip : ScanScreenTestTag

    /**
     * Grouping lets code match any button with `is Button`, and because the interface is sealed, a
     * `when` over it can cover every case.
     */
    sealed interface Button : ScanScreenTestTag {
        data object Back : ScanScreenTestTag, Button

        data object Torch : ScanScreenTestTag, Button

        data object AddManually : ScanScreenTestTag, Button

        data object Add : ScanScreenTestTag, Button

        data object ScanSetupBar : ScanScreenTestTag, Button

        data object ScanPlayPause : ScanScreenTestTag, Button

        data object More : ScanScreenTestTag, Button

        data object SaveToExistingCollection : ScanScreenTestTag, Button

        data object SaveToNewCollection : ScanScreenTestTag, Button

        data object LogIn : ScanScreenTestTag, Button

        data object SignUp : ScanScreenTestTag, Button
    }

    sealed interface Text : ScanScreenTestTag {
        data object ItemCountAndPrice : ScanScreenTestTag, Text
    }

    sealed interface MoreOptionsDialog : ScanScreenTestTag {
        data object Help : ScanScreenTestTag, MoreOptionsDialog

        data object Settings : ScanScreenTestTag, MoreOptionsDialog

        data object ClearList : ScanScreenTestTag, MoreOptionsDialog

        data object Share : ScanScreenTestTag, MoreOptionsDialog

        data object DefaultItemOptions : ScanScreenTestTag, MoreOptionsDialog
    }

    sealed interface ClearScanListDialog : ScanScreenTestTag {
        data object Dismiss : ScanScreenTestTag, ClearScanListDialog

        data object Confirm : ScanScreenTestTag, ClearScanListDialog
    }

    /**
     * Only this group carries data: the id lets each product row get its own tag, and declaring it
     * here makes it readable from any PotentialProduct.
     */
    sealed interface PotentialProduct : ScanScreenTestTag {
        val id: Long

        /**
         * Equality comes from the id, so ProductRoot(5) == ProductRoot(5), while ProductRoot(6) is
         * a different tag.
         */
        data class ProductRoot(override val id: Long) :
            ScanScreenTestTag,
            PotentialProduct
    }

    sealed interface ExitConfirmationDialog : ScanScreenTestTag {
        data object Dismiss : ScanScreenTestTag, ExitConfirmationDialog

        data object PrimaryButton : ScanScreenTestTag, ExitConfirmationDialog

        data object SecondaryButton : ScanScreenTestTag, ExitConfirmationDialog
    }
}
