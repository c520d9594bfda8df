/*
 * Acts as one function value whose behaviour is fixed by an integer given at construction. Most
 * kinds cast the argument to a Compose SemanticsPropertyReceiver and set accessibility properties
 * from the stored text. Kind 18 chooses between the argument string and the text, and kinds 19 to
 * 28 forward the text and a BrazeUser to static helpers. Each call reads only the two constructor
 * fields, so one instance can be invoked repeatedly.
 */
package app.scan

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import com.braze.BrazeUser
import com.braze.ui.UserJavascriptInterfaceBase

// One-argument lambda bodies that share a captured text; [kind] selects the body.
class SemanticsApplier(
    private val text: String?,
    private val kind: Int,
) : (Any?) -> Any? {

    /**
     * Semantics kinds return Unit; only kinds 18 to 28 return a meaningful value. An argument of
     * the wrong type, or null where a receiver is cast, fails before anything is set.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kinds 0, 9, 10, 11, 12, 15, 16, 17 and any unlisted value use text!!, so a null text
            // throws there. Kinds 1 to 8, 13 and 14 fall back to an empty description instead.
            0 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text!!
                return Unit
            }
            1 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.role = Role.RadioButton
                scope.contentDescription = text ?: ""
                return Unit
            }
            2 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.role = Role.Button
                scope.contentDescription = text ?: ""
                return Unit
            }
            3, 4, 5, 6, 7, 8, 13, 14 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text ?: ""
                return Unit
            }
            9 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text!!
                scope.role = Role.Image
                return Unit
            }
            10 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.paneTitle = text!!
                scope.traversalIndex = 0f
                return Unit
            }
            11 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.liveRegion = LiveRegionMode.Polite
                scope.paneTitle = text!!
                return Unit
            }
            12 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.error(text!!)
                return Unit
            }
            15, 17 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.role = Role.DropdownList
                scope.contentDescription = text!!
                return Unit
            }
            16 -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.contentDescription = text!!
                return Unit
            }
            // A non-null argument wins over the text; for example, arg "A" with text "B" returns
            // "A", and a null arg returns "B".
            18 -> return (arg as String?) ?: text
            // Kinds 19 to 28 each pass the text and the argument, cast to BrazeUser, to a
            // different static method on UserJavascriptInterfaceBase and return its result as is.
            19 -> return UserJavascriptInterfaceBase.D(text, arg as BrazeUser)
            20 -> return UserJavascriptInterfaceBase.u(text, arg as BrazeUser)
            21 -> return UserJavascriptInterfaceBase.x(text, arg as BrazeUser)
            22 -> return UserJavascriptInterfaceBase.k(text, arg as BrazeUser)
            23 -> return UserJavascriptInterfaceBase.r(text, arg as BrazeUser)
            24 -> return UserJavascriptInterfaceBase.z(text, arg as BrazeUser)
            25 -> return UserJavascriptInterfaceBase.G(text, arg as BrazeUser)
            26 -> return UserJavascriptInterfaceBase.c(text, arg as BrazeUser)
            27 -> return UserJavascriptInterfaceBase.B(text, arg as BrazeUser)
            28 -> return UserJavascriptInterfaceBase.n(text, arg as BrazeUser)
            else -> {
                val scope = arg as SemanticsPropertyReceiver
                scope.role = Role.Button
                scope.contentDescription = text!!
                return Unit
            }
        }
    }
}
