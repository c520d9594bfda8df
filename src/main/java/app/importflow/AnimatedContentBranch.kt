/*
 * Supplies the body of an AnimatedContent call, with branch deciding how the shared fields and the
 * animated target state are read. Branch 0 treats state as a Boolean and shows a paste row when it
 * is false or a clear button when it is true, followed by a spacer. Any other branch treats state
 * as a migration state and shows MigrationSection only for LegacyAppDataMigrating. The untyped
 * accountState field changes meaning with branch, so each caller must pass the type that its
 * branch casts to.
 */
package app.importflow

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.migration.LegacyAppDataMigrating
import app.ui.compose.ButtonSize
import app.ui.compose.ClickableSlotRow
import app.ui.compose.OptionalIconButton
import app.theme.Dimens
import app.util.StringResources
import app.braze.dispatch.DeferredAction
import com.lannotec.lannotec.R
import com.lannotec.lannotec.account.screen.MigrationSection
import com.lannotec.lannotec.collection.importflow.TextImportTestTag
import com.lannotec.lannotec.core.testTag
import composable.ComposableFunction2
import text.ScreenState

// AnimatedContent content: paste/clear buttons for the text import, or the legacy app data migration section
public class AnimatedContentBranch(
    val branch: Int,
    val onPaste: () -> Unit,
    val onClear: () -> Unit,
    val accountState: Any,
) : ComposableFunction2 {
    @Composable
    override fun invoke(scope: AnimatedContentScope, state: Any) {
        // Any branch value other than 0 takes the migration path, not only 1.
        when (branch) {
            0 -> {
                // The cast throws ClassCastException unless the caller passed a ScreenState for
                // branch 0.
                val accountState = this.accountState as ScreenState
                val isEmpty = state as Boolean
                if (!isEmpty) {
                    val pasteLabel = StringResources.string(R.string.legacy_view_collection_select_paste)
                    ClickableSlotRow(
                        onClick = this.onPaste,
                        modifier = Modifier.testTag(TextImportTestTag.Button.Paste),
                        secondaryStyle = false,
                        buttonSize = ButtonSize.MEDIUM,
                        prefix = null,
                        text = pasteLabel,
                        suffix = null,
                        trailing = { }
                    )
                } else {
                    val clearLabel = StringResources.string(R.string.pulse_clear)
                    // remember is keyed on accountState and onClear, so the DeferredAction is
                    // rebuilt only when one of them changes.
                    OptionalIconButton(
                        onClick = remember(accountState, this.onClear) { DeferredAction(13, accountState, this.onClear) },
                        modifier = Modifier.testTag(TextImportTestTag.Button.Clear),
                        rightAligned = false,
                        buttonSize = ButtonSize.MEDIUM,
                        leadingIcon = null,
                        accessibilityDescription = clearLabel,
                        labelResId = 0,
                        leadingContent = null,
                        trailingContent = { },
                        modifier2 = null
                    )
                }
                // The spacer comes after either button, so the gap stays the same in both states.
                Spacer(Modifier.padding(Dimens.spacing))
            }
            else -> {
                // In this branch accountState carries the completion callback, and onPaste and
                // onClear are reused as the retry and discard actions.
                val onComplete = this.accountState as () -> Unit
                val migrationState = state
                // Any other target state renders nothing.
                if (migrationState is LegacyAppDataMigrating) {
                    MigrationSection(
                        migrationState = migrationState,
                        onRetry = this.onPaste,
                        onDiscard = this.onClear,
                        onComplete = onComplete
                    )
                }
            }
        }
    }
}
