/*
 * Packs many small actions into one function object, and the integer kind picks which one runs.
 * Most kinds write text as a Compose semantics content description, and some of them also set a
 * role. Kinds 3 and 4 change a Braze user's subscription group membership, and kind 6 returns a
 * slice of text. The argument must be the type that the chosen branch casts to, or the cast throws
 * ClassCastException.
 */
package app.user

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.braze.BrazeUser

/**
 * kind is fixed at construction, so one instance always runs the same branch; text is the only
 * data any branch uses.
 */
class SemanticsAction(val text: String, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        // Here the role is set before the description. Kind 2 reverses that order, so keep each branch's order as
        // written.
        1 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.role = Role.Button
            scope.contentDescription = text
        }

        // Sets the description first and then the Image role.
        2 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
            scope.role = Role.Image
        }

        3 -> {
            // Uses text as the subscription group id to join.
            val args = p1 as BrazeUser
            args.addToSubscriptionGroup(text)
        }

        4 -> {
            // Uses text as the subscription group id to leave.
            val args = p1 as BrazeUser
            args.removeFromSubscriptionGroup(text)
        }

        // Same steps as kind 1: Button role, then description.
        5 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.role = Role.Button
            scope.contentDescription = text
        }

        // Kind 6 expects an IntRange and returns that part of text.
        6 -> {
            // The range is inclusive at both ends: with text "Hello", 1..3 yields "ell", while a
            // range past the text's end throws IndexOutOfBoundsException.
            val range = p1 as IntRange
            text.substring(range)
        }

        7 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        8 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        9 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        10 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        11 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        // Same steps as kind 1: Button role, then description.
        12 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.role = Role.Button
            scope.contentDescription = text
        }

        13 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        14 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        15 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        16 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        17 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        18 -> {
            val scope = p1 as SemanticsPropertyReceiver
            // text is a non-null String, so this assignment always runs.
            text?.let { scope.contentDescription = it }
            Unit
        }

        19 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        20 -> {
            val scope = p1 as SemanticsPropertyReceiver
            scope.contentDescription = text
        }

        else -> {
            // Catches every kind without its own branch, including negatives and values above 20,
            // and marks the node as a Switch.
            val scope = p1 as SemanticsPropertyReceiver
            scope.role = Role.Switch
            scope.contentDescription = text
        }
    }
}
