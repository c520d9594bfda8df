/*
 * Test tags for the text output settings rows: one data object per TextOutputField, matched by the
 * screen's testTag mapping, so tests can locate each toggle.
 */
package com.lannotec.lannotec.settings.textoutput

import com.lannotec.lannotec.core.TestTag

sealed interface TextOutputSettingsTestTag : TestTag {
    sealed interface Item : TextOutputSettingsTestTag {
        data object Quantity : Item
        data object HeaderSummary : Item
        data object Price : Item
        data object Printing : Item
        data object SetCode : Item
        data object Condition : Item
        data object Language : Item
        data object CardNumber : Item
    }
}
