/*
 * Defines test tags for the verification level option items, one per sensitivity or prompting
 * option, compared by their option value.
 */
package com.lannotec.lannotec.settings.scan

import com.lannotec.lannotec.core.TestTag
import app.settings2.FrequencyOption
import app.settings2.PriorityOption

sealed interface ScannerVerificationLevelTestTag : TestTag {
    sealed interface Item : ScannerVerificationLevelTestTag {
        data class ScanSensitivity(
            val item: FrequencyOption,
        ) : Item

        data class ScanPrompting(
            val item: PriorityOption,
        ) : Item
    }
}
