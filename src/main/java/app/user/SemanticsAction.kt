package app.user

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.y_2
import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.AddToSubscriptionGroupStep
import com.braze.ui.actions.brazeactions.steps.RemoveFromSubscriptionGroupStep
import kotlin.text.v_2

/**
 * One callable that covers several actions. kind selects the branch, and p1 must have the type
 * that branch casts to, or ClassCastException is thrown.
 */
class SemanticsAction(val text: String, val kind: Int) : (Any?) -> Any {
    /**
     * Any kind not listed here, negatives included, falls through to the else branch.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        // Here f runs before d. Kind 2 reverses that order, so keep each branch's order as
        // written.
        1 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.f(scope, 0)
            y_2.d(scope, text)
        }

        2 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
            y_2.f(scope, 5)
        }

        // Kinds 3 and 4 expect a BrazeUser, not a semantics receiver, and pass text on as the
        // first argument.
        3 -> {
            val args = p1 as BrazeUser
            AddToSubscriptionGroupStep.a(text, args)
        }

        4 -> {
            val args = p1 as BrazeUser
            RemoveFromSubscriptionGroupStep.a(text, args)
        }

        5 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.f(scope, 0)
            y_2.d(scope, text)
        }

        // Kind 6 expects an IntRange and returns the result of v_2.W.
        6 -> {
            val range = p1 as IntRange
            v_2.W(text, range)
        }

        7 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        8 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        9 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        10 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        11 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        12 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.f(scope, 0)
            y_2.d(scope, text)
        }

        13 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        14 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        15 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        16 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        17 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        // This branch returns Unit explicitly instead of the value of the last call.
        18 -> {
            val scope = p1 as SemanticsPropertyReceiver
            text?.let { y_2.d(scope, it) }
            Unit
        }

        19 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        20 -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.d(scope, text)
        }

        else -> {
            val scope = p1 as SemanticsPropertyReceiver
            y_2.f(scope, 2)
            y_2.d(scope, text)
        }
    }
}
