/*
 * Packs several composable and gesture lambdas into one two-argument composable function type.
 * Each secondary constructor fixes or accepts a kind and puts its named arguments into five
 * generic slots: subject, primary, trailing, secondary and callback. The order differs per
 * constructor, so the slot a value lands in matters more than its name. invoke reads kind and
 * casts the slots back to the types its branch expects. Constructor and branch must agree on kind
 * and slot layout, or a cast fails when the lambda is called.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import app.account.AccountScreenState
import app.cards.PartialErrorDetails
import app.drag.DragState
import app.scan.ScanListState
import scan2.ScanSettingsState
import app.sets.SetSelectionState
import app.sheet.SheetController
import app.scan.list.DragSheetEffect
import app.collection2.StateSetterAction
import app.ui.slot.ActionContent
import com.lannotec.lannotec.account.screen.AccountSection
import com.lannotec.lannotec.collection.importflow.ErrorContent
import com.lannotec.lannotec.collection.importflow.ImportFlowState
import com.lannotec.lannotec.collection.selectset.SelectSetContent
import com.lannotec.lannotec.scan.list.SaveButtons
import com.lannotec.lannotec.settings.scan.VerificationSection
import com.lannotec.lannotec.ui.widget.alert.Alert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One shared body for several composable and gesture lambdas; kind selects the one that runs.
class AlertContentLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val primary: Any?,
    val trailing: Any?,
    val secondary: Any?,
    val callback: Function<*>
) : @Composable (Any?, Any?) -> Unit {

    /**
     * Kind 0 stores error→subject, message→primary, modifier→trailing, title→secondary and
     * onDismiss→callback, which branch 0 passes to Alert in that same order.
     */
    constructor(
        error: ErrorType,
        message: String,
        modifier: Modifier,
        title: String,
        onDismiss: () -> Unit,
        flags: Int
    ) : this(0, error, message, modifier, title, onDismiss)

    /**
     * Kind 4 puts state in secondary and modifier in trailing, matching the casts in the
     * ErrorContent branch.
     */
    constructor(
        details: PartialErrorDetails,
        itemType: String,
        state: ImportFlowState,
        modifier: Modifier,
        onAction: () -> Unit,
        flags: Int
    ) : this(4, details, itemType, modifier, state, onAction)

    /**
     * Kind 7 has no branch of its own and is served by the else branch: sizeState→subject,
     * content→primary, action→secondary, onClick→callback.
     */
    constructor(
        modifier: Modifier,
        sizeState: MutableState<*>,
        content: @Composable () -> Unit,
        action: ActionContent,
        onClick: () -> Unit
    ) : this(7, sizeState, content, modifier, action, onClick)

    /**
     * The caller supplies kind here; three no-argument callbacks fit the casts in branches 1 and
     * 5, where callback, primary and secondary are all () -> Unit.
     */
    constructor(
        subject: Any,
        action: () -> Unit,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        modifier: Modifier,
        flags: Int,
        kind: Int
    ) : this(kind, subject, firstAction, modifier, secondAction, action)

    /**
     * Single-argument callbacks fit branches 3 and 6; action is typed loosely because branch 3
     * casts callback as (Any?) -> Unit while branch 6 casts it as () -> Unit.
     */
    constructor(
        subject: Any,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        action: Function<*>,
        modifier: Modifier,
        flags: Int,
        kind: Int
    ) : this(kind, subject, firstAction, modifier, secondAction, action)

    /**
     * Kind 2 swaps the callbacks: firstAction goes to callback and secondAction to trailing, which
     * branch 2 hands to DragSheetEffect as its second and fifth arguments.
     */
    constructor(
        scope: CoroutineScope,
        controller: SheetController,
        firstAction: () -> Unit,
        dragState: DragState,
        secondAction: () -> Unit
    ) : this(2, scope, controller, secondAction, dragState, firstAction)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(input: Any?, value: Any?) {
        // All casts are unchecked, so a slot holding the wrong type throws only when its branch
        // runs, not at construction.
        when (kind) {
            0 -> Alert(
                subject as ErrorType,
                primary as String,
                trailing as Modifier,
                secondary as String,
                callback as () -> Unit
            )
            1 -> SaveButtons(
                subject as ScanListState,
                callback as () -> Unit,
                primary as () -> Unit,
                secondary as () -> Unit,
                trailing as Modifier
            )
            // This branch ignores input and renders nothing; it starts a coroutine in the stored
            // scope and returns without waiting for it.
            2 -> {
                // value must be a non-null Float, the drag amount; anything else throws at this
                // cast.
                val dragAmount = value as Float
                (subject as CoroutineScope).launch(
                    block = DragSheetEffect(
                        primary as SheetController,
                        callback as () -> Unit,
                        secondary as DragState,
                        dragAmount,
                        trailing as () -> Unit
                    )
                )
            }
            3 -> SelectSetContent(
                subject as SetSelectionState,
                primary as (Any?) -> Unit,
                secondary as (Any?) -> Unit,
                callback as (Any?) -> Unit,
                trailing as Modifier
            )
            4 -> ErrorContent(
                subject as PartialErrorDetails,
                primary as String,
                secondary as ImportFlowState,
                trailing as Modifier,
                callback as () -> Unit
            )
            5 -> AccountSection(
                subject as AccountScreenState,
                callback as () -> Unit,
                primary as () -> Unit,
                secondary as () -> Unit,
                trailing as Modifier
            )
            6 -> VerificationSection(
                subject as ScanSettingsState,
                primary as (Any?) -> Unit,
                secondary as (Any?) -> Unit,
                callback as () -> Unit,
                trailing as Modifier
            )
            else -> {
                // Any kind outside 0–6 ends up here; remember keeps one callback instance across
                // recompositions, so the positioning modifier does not get a new lambda each time.
                val onPositioned = remember { StateSetterAction(subject as MutableState<*>, 16) }
                // TopStart stacks both children at the top-left, with the action drawn over the
                // content because it comes second; propagateMinConstraints hands the box's minimum
                // size down to each child.
                Box(
                    modifier = (trailing as Modifier).onGloballyPositioned(
                        onPositioned as (LayoutCoordinates) -> Unit
                    ),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = true
                ) {
                    (primary as @Composable () -> Unit)()
                    (secondary as ActionContent).Content(callback as () -> Unit)
                }
            }
        }
    }
}
