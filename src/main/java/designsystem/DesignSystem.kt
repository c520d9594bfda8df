/*
 * Shared Compose building blocks for the screens: a floating add button that opens a menu, primary
 * and secondary buttons over AppPrimaryButton and AppSecondaryButton, two alert dialogs and a
 * titled modal bottom sheet. The callers own the state, apart from the menu's open flag, which
 * ExpandableFab keeps itself. Test tags and accessibility descriptions go on through modifiers, so
 * UI tests and screen readers find each action.
 */
package designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.Spacing
import app.theme.TextStyles
import buttons.AppPrimaryButton
import buttons.AppSecondaryButton
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.collections.immutable.ImmutableList

/** One entry of an [ExpandableFab]: label and description are string ids, icon a drawable id. */
data class FabMenuItem(
    val label: Int,
    val onClick: () -> Unit,
    val testTag: TestTag,
    val icon: Int,
    val contentDescription: Int,
)

/** Add button that opens its [items] above it; an item's click closes the menu. */
@Composable
fun ExpandableFab(
    items: ImmutableList<FabMenuItem>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    expandContentDescription: String,
    collapseContentDescription: String,
) {
    /**
     * Held only by this composition, so the menu starts closed each time the FAB enters the
     * composition.
     */
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier, horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        // The items sit in list order above the main button, aligned to the end, only while the
        // menu is open.
        if (expanded) {
            items.forEach { item ->
                val description = stringResource(item.contentDescription)
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                    Text(stringResource(item.label), style = TextStyles.body)
                    // A tap closes the menu first and then runs the item's action.
                    SmallFloatingActionButton(
                        onClick = {
                            expanded = false
                            item.onClick()
                        },
                        modifier = Modifier.testTag(item.testTag).semantics { contentDescription = description },
                    ) {
                        // No description here, since the button's semantics already carries one.
                        Icon(painterResource(item.icon), null)
                    }
                }
            }
        }
        // The announced description follows the state, so an open menu is announced with the
        // collapse text.
        val description = if (expanded) collapseContentDescription else expandContentDescription
        // While not enabled, taps leave the menu as it is, but the button is still drawn.
        FloatingActionButton(
            onClick = { if (enabled) expanded = !expanded },
            modifier = Modifier.semantics { contentDescription = description },
        ) {
            // Close while open, Add while closed.
            Icon(if (expanded) Icons.Default.Close else Icons.Default.Add, null)
        }
    }
}

/** The filled, primary button. */
@Composable
fun FilledActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, contentDescription: String? = null) {
    // A description is added to the semantics only when one is given.
    AppPrimaryButton(onClick, text, modifier.semantics { if (contentDescription != null) this.contentDescription = contentDescription })
}

/** The outlined, secondary button. */
@Composable
fun OutlinedActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, text: String, contentDescription: String? = null) {
    AppSecondaryButton(onClick, text, modifier.semantics { if (contentDescription != null) this.contentDescription = contentDescription })
}

/** A filled button, or an outlined one when [outlined]; [icon] is an optional drawable id. */
@Composable
fun ContainedButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, outlined: Boolean = false, icon: Int? = null) {
    // outlined picks the secondary style; both styles get the same onClick, text and modifier.
    if (outlined) AppSecondaryButton(onClick, text, modifier) else AppPrimaryButton(onClick, text, modifier)
}

/** Asks to confirm [confirmText]; confirming also dismisses. */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    confirmTestTag: TestTag,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier? = null,
) {
    // Confirm runs onConfirm and then onDismiss, so the caller does not close the dialog itself.
    // Cancel and an outside tap run only onDismiss. A null modifier becomes a plain Modifier.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(); onDismiss() }, modifier = Modifier.testTag(confirmTestTag)) { Text(confirmText) }
        },
        modifier = modifier ?: Modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/** A dialog with two choices. */
@Composable
fun TwoOptionDialog(
    title: String,
    message: String,
    primaryText: String,
    primaryTestTag: TestTag,
    secondaryText: String,
    secondaryTestTag: TestTag,
    onDismiss: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    modifier: Modifier? = null,
    dismissible: Boolean = true,
) {
    // Neither button calls onDismiss. With dismissible false, back and outside taps do nothing, so
    // the dialog stays until the caller stops showing it.
    AlertDialog(
        onDismissRequest = { if (dismissible) onDismiss() },
        confirmButton = {
            TextButton(onClick = onPrimaryClick, modifier = Modifier.testTag(primaryTestTag)) { Text(primaryText) }
        },
        modifier = modifier ?: Modifier,
        dismissButton = {
            TextButton(onClick = onSecondaryClick, modifier = Modifier.testTag(secondaryTestTag)) { Text(secondaryText) }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}

/** Bottom sheet with a [title] over its [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionBottomSheet(
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The sheet calls onDismissRequest when swiped away or tapped outside, and the caller removes
    // it.
    ModalBottomSheet(onDismissRequest = onDismissRequest, modifier = modifier) {
        // A medium horizontal inset, a small gap under the title and a large gap under the
        // content, so the last control is not flush with the sheet's edge.
        Column(modifier = Modifier.padding(horizontal = Spacing.medium)) {
            Text(title, style = TextStyles.title)
            Spacer(Modifier.height(Spacing.small))
            content()
            Spacer(Modifier.height(Spacing.large))
        }
    }
}
