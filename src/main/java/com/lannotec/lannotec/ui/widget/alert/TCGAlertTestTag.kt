/*
 * Tags for finding parts of the Alert composable in UI tests; Type is a data class, so tags with
 * equal ErrorType compare equal.
 */
package com.lannotec.lannotec.ui.widget.alert

import app.compose.ErrorType
import com.lannotec.lannotec.core.CommonTestTag

/*
Test tags for the TCGAlert widget.
 */
sealed interface TCGAlertTestTag: CommonTestTag {
    data class Type(val type: ErrorType): TCGAlertTestTag
    data object Title: TCGAlertTestTag
    data object Message: TCGAlertTestTag
    data object Action: TCGAlertTestTag
    data object Dismiss: TCGAlertTestTag
}
