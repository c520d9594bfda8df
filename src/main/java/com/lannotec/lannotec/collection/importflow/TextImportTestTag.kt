/*
 * Adds tags for pasted-text import: list and invalid-line inputs, extra buttons and a format-tips
 * modal.
 */
package com.lannotec.lannotec.collection.importflow

sealed interface TextImportTestTag : CollectionImportTestTag {
    sealed interface Input : TextImportTestTag {
        data object TextList : Input
        data object InvalidLines : Input
    }

    /**
     * Extends CollectionImportTestTag.Button rather than TextImportTestTag, so these buttons are
     * not TextImportTestTag instances.
     */
    sealed interface Button : CollectionImportTestTag.Button {
        data object Paste : Button
        data object Clear : Button
        data object FormatTips : Button
    }

    sealed interface Modal : TextImportTestTag {
        data object FormatTips : Modal
    }
}
