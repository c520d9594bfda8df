package com.lannotec.lannotec.ui.widget.alert

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ModalType
import app.compose.TcgModalAction
import modal.DialogType

/**
 * The root's modal: a StatusDialog of the dialog type that [type] stands for, a full error with the
 * error icon, an information notice as a plain content dialog.
 */
@Composable
fun ModalDialog(type: ModalType, title: String, message: String, onDismissRequest: () -> Unit, modifier: Modifier = Modifier, primaryAction: TcgModalAction? = null, secondaryAction: TcgModalAction? = null) {
    val dialogType = when (type) {
        ModalType.FULL_ERROR -> DialogType.ERROR
        ModalType.INFORMATION -> DialogType.CONTENT
    }
    StatusDialog(dialogType, title, message, onDismissRequest, modifier, primaryAction, secondaryAction)
}
