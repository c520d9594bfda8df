/*
 * Test tags for the main settings screen, grouped by section as sealed interfaces. Each tag is a
 * data object, so tags compare by identity and print by name.
 */
package com.lannotec.lannotec.settings.main

import com.lannotec.lannotec.core.TestTag

/** The Main settings screen's test tags. */
sealed interface MainSettingsTestTag : TestTag {
    sealed interface Scanning : MainSettingsTestTag {
        data object ScannerVerificationLevel : Scanning
        data object PlaySounds : Scanning
    }

    sealed interface Sharing : MainSettingsTestTag {
        data object ShareViaApp : Sharing
    }

    sealed interface Output : MainSettingsTestTag {
        data object PlainText : Output
        data object CSV : Output
    }

    sealed interface Debug : MainSettingsTestTag {
        data object AppVersionText : Debug
    }
}
