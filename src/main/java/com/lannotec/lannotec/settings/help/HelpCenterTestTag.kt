/*
 * Enumerates help center tags as data objects split into text and button groups, each group a
 * sealed subtype of HelpCenterTestTag.
 */
package com.lannotec.lannotec.settings.help

import com.lannotec.lannotec.core.TestTag

sealed interface HelpCenterTestTag : TestTag {
    sealed interface Text : HelpCenterTestTag {
        data object Title : Text
    }

    sealed interface Button : HelpCenterTestTag {
        data object Back : Button
        data object OpenHelpCenter : Button
        data object ChatNow : Button
    }
}
