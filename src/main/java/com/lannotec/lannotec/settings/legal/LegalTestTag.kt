/*
 * Declares the test tags for the legal screen's buttons as singleton objects under a sealed Button
 * interface, so a tag's type alone names its button, and LegalButtons passes them to each entry's
 * testTag.
 */
package com.lannotec.lannotec.settings.legal

import com.newrelic.agent.android.instrumentation.Instrumented
import com.lannotec.lannotec.core.TestTag

@Instrumented
sealed interface LegalTestTag : TestTag {
    @Instrumented
    sealed interface Button : LegalTestTag {
        @Instrumented
        data object AccountDetails : Button

        @Instrumented
        data object DeleteAccount : Button

        @Instrumented
        data object StoreCreditBalance : Button

        @Instrumented
        data object PrivacyPolicy : Button

        @Instrumented
        data object TermsOfService : Button
    }
}
