/*
 * Provides a zero-argument callback whose behaviour is chosen by an integer kind, working on two
 * captured values, first and second. Each call casts both captures to the types its kind expects,
 * so whoever creates it must pair the kind with matching arguments or a ClassCastException is
 * thrown. Depending on kind, a call writes a MutableState, forwards to a callback, launches a
 * coroutine or delegates to a static helper and returns Unit, or it returns a computed value such
 * as a number, an Offset, a transformed text or true. Kinds outside 0..28 use the final branch.
 */
package app.scan

import android.net.Uri
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import analytics.events.AnalyticsEvents
import app.core.ComposerAlias
import app.core.ParametersKt
import app.collection3.ProductDetails
import app.flow.CombineStep
import app.items.ItemSource
import app.search.SearchQueryTask
import app.search.SearchViewModel
import app.cache.DetailItem
import app.scan.ScanSetup
import app.cache.SortOptions
import app.text.SetupCallback
import app.time.Timestamp
import app.ui.compose.DelayedAction
import app.ui.compose.FabAction
import app.compose.TcgModalAction

import com.braze.images.DefaultBrazeImageLoader

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

import org.json.JSONArray

/**
 * The kind never changes, so one instance always runs the same branch; first and second are typed
 * Any? and are cast inside each branch.
 */
@Suppress("UNCHECKED_CAST")
class SwitchAction(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val source = first as ListEntrySource
                (second as MutableState<Any?>).value = ListStateValue(source.id)
                return Unit
            }
            1 -> {
                val onAction = first as (Any?) -> Any?
                val entry = second as ListEntry
                // The analytics event is tracked before the callback runs; the entry must be a
                // SelectedListEntry for the cast to succeed.
                AnalyticsEvents.track("list entry options")
                onAction(ListEntryOptions((entry as SelectedListEntry).item))
                return Unit
            }
            2 -> return ParametersKt.create(first as ComposerAlias, (second as ListEntryOptions).item)
            3 -> {
                val entry = first as ListEntry
                (second as MutableState<Any?>).value = ScanState((entry as QuantityPicker).count)
                return Unit
            }
            4 -> {
                (first as (Any?) -> Any?)((second as ProductSelected).key)
                return Unit
            }
            5 -> {
                val onTimestamp = first as (Any?) -> Any?
                val holder = second as ListItemHolder
                val selected = holder.selected
                // Prefers the selected item's millis and falls back to the defaults when nothing
                // is selected; for example, with no selection and defaults of 1000 the callback
                // receives Timestamp(1000).
                val millis = if (selected != null) selected.millis else holder.defaults.millis
                onTimestamp(Timestamp(millis))
                return Unit
            }
            6 -> {
                (first as (Any?) -> Any?)((second as SetupHolder).selection.value)
                return Unit
            }
            7 -> {
                // Flips the sign of the shared counter on every call.
                val node = first as B0.p0_2
                val sign = second as Ref.IntRef
                node.f.d()
                // The factor is 2 when the node is detached or the second check fails, else 1;
                // with element 1 and factor 2 the call returns 2 and leaves element at -1, so the
                // next call returns -2.
                val factor = if (!node.isAttached ||
                    !(A1.m_2.h(node, androidx.compose.ui.platform.l0_2.t) as androidx.compose.ui.platform.z0_2).a()
                ) 2 else 1
                val value = sign.element
                sign.element = value * -1
                return factor * value
            }
            8 -> {
                val owner = first as C0.Q_2
                val node = second as B0.M0_2
                // Nothing happens unless the owner's d flag is false and the child is attached.
                if (!owner.d) {
                    val child = node.k
                    if (child.isAttached) {
                        e1.D_2.R0(child.h)
                    }
                }
                return Unit
            }
            9 -> {
                val holder = first as B0.Z0_2
                second as B0.e0_2
                val text = holder.a.n()
                val selectionState = holder.d.value as B0.d0_2?
                val offsetMapping = A1.v_2(1, false)
                val builder = StringBuilder()
                var changed = false
                var index = 0
                // Line feeds become spaces and carriage returns become U+FEFF; offset changes are recorded.
                while (index < text.c.length) {
                    // Reads whole code points, so a surrogate pair advances the index by two chars
                    // and is copied intact.
                    val codePoint = Character.codePointAt(text, index)
                    val replacement = when (codePoint) {
                        10 -> 32
                        13 -> 65279
                        else -> codePoint
                    }
                    val charCount = Character.charCount(codePoint)
                    if (replacement != codePoint) {
                        // Records the replaced range in output coordinates with the replacement's
                        // length; for "a\nb" it records (1, 2, 1) and builds "a b".
                        offsetMapping.i(builder.length, builder.length + charCount, Character.charCount(replacement))
                        changed = true
                    }
                    builder.appendCodePoint(replacement)
                    index += charCount
                }
                val transformed = builder.toString()
                // When nothing was replaced, the original text object is kept, so the identity
                // check below fails and the call returns null.
                val result: CharSequence = if (changed) transformed else text
                var output: Any? = null
                if (result !== text) {
                    // The selection, and the composition only when the original has one, are
                    // passed with offsetMapping and selectionState to the same helper before the
                    // new value is assembled.
                    val selection = B0.e0_2.b(text.d, offsetMapping, selectionState)
                    var composition: J1.X_2? = null
                    val originalComposition = text.e
                    if (originalComposition != null) {
                        composition = J1.X_2(B0.e0_2.b(originalComposition.a, offsetMapping, selectionState))
                    }
                    output = B0.W0_2(A0.c_2(result, selection, composition), offsetMapping)
                }
                return output
            }
            // Kinds 10 to 15, 18 and the default branch only cast both captures and return the
            // result of a static helper.
            10 -> return DefaultBrazeImageLoader.d(first as Map.Entry<*, *>, second as Uri)
            11 -> return DefaultBrazeImageLoader.b(first as String, second as DefaultBrazeImageLoader)
            12 -> return com.braze.managers.h_2.a(first as com.braze.managers.h_2, second as List<*>)
            13 -> return com.braze.managers.i.a(first as com.braze.managers.i, second as String)
            14 -> return com.braze.managers.s0_2.a(
                first as com.braze.events.internal.t_2,
                second as com.braze.managers.o0_2,
            )
            15 -> return com.braze.managers.y_2.a(first as String, second as com.braze.managers.y_2)
            16 -> {
                val source = first as md.r_2
                val setup = second as ScanSetup
                val selection = setup.selectionFlow
                val items = (setup.source as ItemSource).items
                // The same setup object supplies the selection flow and the item source and is
                // held by the callback given to the last step.
                val callback = SetupCallback(2, setup)
                return md.m_2.y(
                    md.m_2.j(source, selection, items, CombineStep(4, null, 2)),
                    ScanFlowStep(null, callback, 20),
                )
            }
            17 -> {
                val detailItem = first as DetailItem
                (second as MutableState<Any?>).value = SortOptions(detailItem)
                return Unit
            }
            18 -> return com.braze.models.g.a(first, second as JSONArray)
            19 -> {
                (first as (Any?) -> Any?)(second as ProductDetails)
                return Unit
            }
            20 -> {
                val viewModel = first as SearchViewModel
                val dialogVisible = second as MutableState<Any?>
                // Runs a search with an empty query before hiding the dialog, so the query is
                // reset even while the dialog closes.
                viewModel.execute(SearchQueryTask(viewModel, "", null))
                dialogVisible.value = false
                return Unit
            }
            21 -> {
                // Center point on the line of the dragged handle, or unspecified when it cannot be placed.
                val manager = first as F0.n0_2
                val magnifierSize = (second as MutableState<Any?>).value as IntSize
                val dragPosition = manager.i()
                var center = Offset.Unspecified
                if (dragPosition != null) {
                    val text = manager.m()
                    if (text != null && text.b.length != 0) {
                        val handle = manager.q.value as r0.N_2?
                        val handleCase = if (handle == null) -1 else F0.q0_2.`$SwitchMap$r0$N_2`[handle.ordinal]
                        if (handleCase != -1) {
                            val rawOffset = if (handleCase != 1 && handleCase != 2) {
                                if (handleCase != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                manager.n().b and 0xffffffffL
                            } else {
                                manager.n().b shr 32
                            }
                            val offset = rawOffset.toInt()
                            val state = manager.d
                            if (state != null) {
                                val layoutResult = state.d()
                                if (layoutResult != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotatedText = currentState.a.a
                                        if (annotatedText != null) {
                                            val transformedOffset =
                                                manager.b.s(offset).coerceIn(0, annotatedText.b.length)
                                            val x = layoutResult.d(dragPosition).x
                                            val layout = layoutResult.a
                                            val paragraph = layout.b
                                            val line = paragraph.d(transformedOffset)
                                            val left = layout.e(line)
                                            val right = layout.f(line)
                                            // Keeps the drag x between the line's left and right
                                            // edges, whichever of the two is smaller.
                                            val clampedX = x.coerceIn(min(left, right), max(left, right))
                                            // A zero magnifier size skips the distance test;
                                            // otherwise, with a width of 100, a drag at x 180
                                            // against a line edge at 120 is 60 away, which is more
                                            // than 50, so the center stays unspecified.
                                            if (magnifierSize == IntSize.Zero ||
                                                !(abs(x - clampedX) > magnifierSize.width / 2)
                                            ) {
                                                val top = paragraph.f(line)
                                                // Vertical midpoint of the line: with f(line) at 40
                                                // and b(line) at 60, centerY is 50.
                                                val centerY = (paragraph.b(line) - top) / 2 + top
                                                center = Offset(clampedX, centerY)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return center
            }
            22 -> {
                val scope = first as CoroutineScope
                val action = second as () -> Unit
                // Launching returns at once, so the action runs later inside the coroutine, not
                // during this call.
                scope.launch(block = DelayedAction(action, null))
                return Unit
            }
            23 -> {
                val button = first as () -> Unit
                val fabAction = second as FabAction
                // The button callback always runs before the FAB's onClick.
                button()
                fabAction.onClick()
                return Unit
            }
            24 -> {
                val serialName = first as String
                val serializer = second as Fd.f_2
                // The descriptor gets the serial name, no element descriptors, and a nested part
                // built from the serializer with 0.
                return app.util.J2_2.c(serialName, Hd.c_2.d, arrayOf<SerialDescriptor>(), Fd.e_2(serializer, 0))
            }
            25 -> {
                val modalAction = first as TcgModalAction
                val onDone = second as () -> Unit
                // Closes the modal first, then runs onDone.
                modalAction.onClose()
                onDone()
                return Unit
            }
            26 -> {
                val sheetState = first as H0.v1_2
                val scope = second as CoroutineScope
                // Launches the coroutine only when the check on PartiallyExpanded returns true,
                // but returns true either way.
                if (sheetState.d.d.invoke(H0.w1.PartiallyExpanded) as Boolean) {
                    scope.launch(block = H0.D0_2(sheetState, null))
                }
                return true
            }
            27 -> {
                val onExit = first as () -> Unit
                val webView = (second as MutableState<Any?>).value as WebView?
                if (webView != null) {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        onExit()
                    }
                } else {
                    onExit()
                }
                return Unit
            }
            28 -> {
                val scope = first as CoroutineScope
                val sheetHost = second as H0.n2_2
                // Always launches, and returns true without waiting for the coroutine.
                scope.launch(block = I0.z_2(sheetHost, null))
                return true
            }
            else -> return com.braze.models.outgoing.event.a_2.b(first as String, second as com.braze.enums.h_2)
        }
    }
}
