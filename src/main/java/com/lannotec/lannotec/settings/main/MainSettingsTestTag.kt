package com.lannotec.lannotec.settings.main

import com.lannotec.lannotec.core.TestTag

/** The Main settings screen's test tags. */
sealed interface MainSettingsTestTag : TestTag {
    sealed interface Scanning : MainSettingsTestTag {
        data object ScannerVerificationLevel : Scanning
        data object PlaySounds : Scanning
    }

    sealed interface Debug : MainSettingsTestTag {
        data object AppVersionText : Debug
    }
}
