/*
 * Handles Ctrl shortcuts on key-down events. Ctrl+F calls onFirstAction or onSecondAction
 * depending on firstKeyUsesFirst, and Ctrl+G calls onFirstAction or onThirdAction depending on
 * secondKeyUsesFirst. Both return true to mark the event consumed. Key-up events, other keys and
 * presses without Ctrl return false.
 */
package app.collection5

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

/**
 * Handles Ctrl key shortcuts on key-down events and reports whether the event was consumed.
 */
class ShortcutKeyHandler(
    private val firstKeyUsesFirst: Boolean,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val secondKeyUsesFirst: Boolean,
    private val onThirdAction: () -> Unit
) : (KeyEvent) -> Boolean {
    /**
     * run on nativeKeyEvent lets isCtrlPressed be read straight from the platform event.
     */
    override fun invoke(keyEvent: KeyEvent): Boolean = keyEvent.nativeKeyEvent.run {
        if (keyEvent.type == KeyEventType.KeyDown) {
            when {
                // For example, Ctrl+F with firstKeyUsesFirst false calls onSecondAction and
                // returns true.
                keyEvent.key == Key.F && isCtrlPressed -> {
                    if (firstKeyUsesFirst) onFirstAction() else onSecondAction()
                    true
                }
                keyEvent.key == Key.G && isCtrlPressed -> {
                    if (secondKeyUsesFirst) onFirstAction() else onThirdAction()
                    true
                }
                else -> false
            }
        } else false
    }
}
