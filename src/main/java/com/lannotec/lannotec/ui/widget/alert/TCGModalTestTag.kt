package com.lannotec.lannotec.ui.widget.alert

import modal.DialogType
import com.lannotec.lannotec.core.CommonTestTag

/*
Test tags for the TCGModal widget.
 */
sealed interface TCGModalTestTag: CommonTestTag {
    /**
     * Data class, so two tags are equal when their DialogType is equal, and tests can match a
     * modal by its owner.
     */
    data class Type(val type: DialogType): TCGModalTestTag
    data object CloseButton: TCGModalTestTag
    data object Title: TCGModalTestTag
    data object Body: TCGModalTestTag
    data object PrimaryButton: TCGModalTestTag
    data object SecondaryButton: TCGModalTestTag
    data object ErrorMessage: TCGModalTestTag
}
