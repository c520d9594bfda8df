/*
 * A two-button confirmation AlertDialog built from ready strings, with a confirm button tagged for
 * tests and a cancel button.
 */
package components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag

/**
 * A confirmation dialog: [title], [message], a confirm button labelled [confirmText] and a cancel
 * button. Dismissing it counts as cancel.
 */
@Composable
fun twoLabeledButtons(
    title: String,
    message: String,
    confirmText: String,
    confirmTestTag: TestTag,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier?,
) {
    // Confirm calls only onConfirm and does not close the dialog; the caller must stop showing it.
    // Back, an outside tap and cancel all call onCancel.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(onClick = onConfirm, modifier = Modifier.testTag(confirmTestTag)) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.common_cancel)) }
        },
        modifier = modifier ?: Modifier,
        title = { Text(title) },
        text = { Text(message) },
    )
}
