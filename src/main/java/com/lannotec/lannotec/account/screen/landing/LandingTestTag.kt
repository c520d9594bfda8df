/*
 * Defines the test tags that LandingButtons attaches to its skip, log-in and sign-up buttons.
 */
package com.lannotec.lannotec.account.screen.landing

import com.lannotec.lannotec.core.TestTag

internal sealed interface LandingTestTag : TestTag {
    sealed interface Button : LandingTestTag {
        data object Skip : Button
        data object LogIn : Button
        data object SignUp : Button
    }
}
