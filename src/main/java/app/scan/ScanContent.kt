/*
 * Sends one captured set of untyped arguments to a composable chosen by kind, casting each slot to
 * the type that branch's callee expects. The six slots have no fixed meaning: the same slot feeds
 * different parameters in different branches, and any kind outside 0..7 falls through to
 * CardDetailListItem. A slot whose runtime type does not match its cast throws ClassCastException
 * when Content runs. changedFlags is used only by kind 6.
 */
package app.scan

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import app.collection5.ScanResultItem
import app.widgets.CardDetailListItem
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.scan.GlassActionMenu
import com.lannotec.lannotec.scan.ScanControls
import com.lannotec.lannotec.webview.WebViewActions
import com.lannotec.lannotec.collection.importflow.ErrorBody

/** Calls one of several composables, picked by [kind], with the captured arguments. */
class ScanContent(
    private val kind: Int,
    private val enabled: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val changedFlags: Int,
) {
    /**
     * Every branch passes enabled on, and in kind 6 it also decides whether the handles are drawn.
     */
    @Composable
    fun Content() {
        // fifth is the Modifier in every branch except 6, where it goes into the measure policy
        // instead.
        when (kind) {
            // sixth is passed ahead of fifth here, so the call order differs from the constructor
            // order.
            0 ->
                GlassActionMenu(
                    enabled,
                    first as e1.w,
                    second as e1.w,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    sixth as () -> Unit,
                    fifth as Modifier,
                )
            // sixth moves to the front here, cast to ScanControlsState.
            1 ->
                ScanControls(
                    sixth as ScanControlsState,
                    enabled,
                    first as e1.w,
                    second as e1.w,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    fifth as Modifier,
                )
            // second is cast to a nullable type, so it is the only slot that may hold null; a null
            // in any non-nullable cast fails.
            2 ->
                H0.b(
                    first as @Composable () -> Unit,
                    third as () -> Unit,
                    fifth as Modifier,
                    second as (@Composable () -> Unit)?,
                    enabled,
                    fourth as H0.V_2,
                    sixth as androidx.compose.foundation.layout.o0_2,
                )
            3 ->
                WebViewActions(
                    enabled,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    sixth as () -> Unit,
                    first as () -> Unit,
                    second as () -> Unit,
                    fifth as Modifier,
                )
            // fourth and sixth must both be composables with a BoxScope receiver.
            4 ->
                J0.b(
                    enabled,
                    third as () -> Unit,
                    fifth as Modifier,
                    first as J0.v_2,
                    second as Z0.j_2,
                    fourth as @Composable BoxScope.() -> Unit,
                    sixth as @Composable BoxScope.() -> Unit,
                )
            // first must be a String, and second and sixth must both be TestTag values.
            5 ->
                ErrorBody(
                    first as String,
                    enabled,
                    second as TestTag,
                    sixth as TestTag,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    fifth as Modifier,
                )
            // Text field layout, then the selection handles and, when shown, the cursor handle.
            6 -> {
                val manager = first as F0.n0_2
                val state = second as r0.a0_2
                Layout(
                    modifier = Modifier,
                    measurePolicy =
                        r0.E_2(
                            state,
                            third as (Any?) -> Unit,
                            fourth as O1.w,
                            sixth as O1.q_2,
                            fifth as V1.c_2,
                            changedFlags,
                        ),
                )
                // For example, when a() is None, showHandles is false whatever c() and enabled
                // are; when a() is Cursor, c() is non-null, c().l() is true and enabled is true,
                // it is true.
                val showHandles =
                    if (state.a() != r0.O_2.None && state.c() != null) {
                        // c() is called a second time, and the !! relies on it still returning the
                        // non-null value just checked.
                        state.c()!!.l() && enabled
                    } else {
                        false
                    }
                // r0.j runs on every pass through kind 6, and receives false whenever the
                // conditions above fail.
                r0.j(manager, showHandles)
                // Only the Cursor value of a() reaches r0.k, and only while enabled.
                if (state.a() == r0.O_2.Cursor && enabled) {
                    r0.k(manager)
                }
            }
            // second is passed uncast, so this branch accepts any value in that slot.
            7 ->
                ScanResultItem(
                    first as ed.b_2,
                    second,
                    third as @Composable (Any?) -> Unit,
                    fourth as (Any?) -> Unit,
                    enabled,
                    fifth as Modifier,
                    sixth as (Any?) -> Unit,
                )
            else ->
                CardDetailListItem(
                    first as String,
                    enabled,
                    second as TestTag,
                    fourth as String,
                    third as () -> Unit,
                    fifth as Modifier,
                    sixth as String,
                )
        }
    }
}
