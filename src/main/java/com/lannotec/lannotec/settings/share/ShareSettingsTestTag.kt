/*
 * Test tags for the share settings rows, one object per output mode.
 */
package com.lannotec.lannotec.settings.share

import com.lannotec.lannotec.core.TestTag

sealed interface ShareSettingsTestTag : TestTag {
    sealed interface Item : ShareSettingsTestTag {
        data object CSVText : Item
        data object PlainText : Item
    }
}
