/*
 * Connects a View to the platform input method for text editing. Keyboard show/hide and input
 * start/stop requests become AuthState commands in a queue, and a single runnable on a
 * Choreographer-backed executor processes them later. Text and selection changes go straight to
 * the InputMethodManager and to the input connections, which are held through weak references.
 * sessionState holds the value, layout and bounds used for updates under its own lock:
 * updateTextFieldValue clears it and updateState refills it. startInput stores the value, options
 * and callbacks before it queues StartInput.
 */
package input

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.u_2
import bridge.InputMethodBridge
import collection.ObjectList
import app.dispatch.TaskRunnable
import edit.EditCommandHandler
import geometry.FloatRect
import ime.ImeActionHandler
import app.navigation.CallbackFunction
import text.LayoutResult
import app.di2.TextRange
import util.ExtractedTextMapper
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.roundToInt

class ImportViewModel(view: View, platformContext: u_2) : TextInputService {
    val view = view
    val inputMethodBridge = InputMethodBridge(view)
    /**
     * Choreographer.getInstance() needs a thread with a Looper, so this object must be built on
     * one.
     */
    val executor = AuthChildConfig(Choreographer.getInstance())

    /**
     * Replaced by startInput with the caller's handlers and by stopInput with the stopped
     * placeholders.
     */
    var onEditCommand: (Function1<*, *>) = ChildFactory.initialEditCommand
    var onImeAction: (Function1<*, *>) = ChildFactory.initialImeAction
    /**
     * Set by notifyFocusedRect in whole pixels; stopInput clears it.
     */
    var focusedRect: Rect? = null
    var textFieldValue = SlotTableChecks(4, "", TextRange.zero)
    var imeOptions = CategoryFiltersResponseCompanion.defaultOptions

    /**
     * Non-null once a processing run has been scheduled, which stops enqueueCommand from
     * scheduling a second one.
     */
    var pendingUpdate: TaskRunnable? = null
    /**
     * Holds queued commands in arrival order until the scheduled runnable handles them.
     */
    val commandQueue = ObjectList(0, arrayOfNulls<AuthState>(16))
    /**
     * LazyThreadSafetyMode.NONE does not guard its initializer, so the first access must not race
     * with access from another thread.
     */
    val inputMethodManagerLazy = lazy(LazyThreadSafetyMode.NONE) { inputMethodBridge.lazyInputMethodManager.value }
    var started = false
    /**
     * Weak references let unused connections be collected. get() then returns null, and every loop
     * below skips those entries.
     */
    val inputConnections = ArrayList<WeakReference<ErrorLinesFieldUpdater>>()
    val sessionState = ComposerContext(platformContext, inputMethodBridge)

    override fun showSoftwareKeyboard() {
        enqueueCommand(AuthState.ShowKeyboard)
    }

    override fun hideSoftwareKeyboard() {
        enqueueCommand(AuthState.HideKeyboard)
    }

    /**
     * Sets started and stores the new state before queueing StartInput.
     */
    override fun startInput(
        value: SlotTableChecks,
        imeOptions: CategoryFiltersResponseCompanion,
        onEditCommand: EditCommandHandler,
        onImeActionPerformed: ImeActionHandler
    ) {
        started = true
        textFieldValue = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        onImeAction = onImeActionPerformed
        enqueueCommand(AuthState.StartInput)
    }

    /**
     * Queues another start that reuses the value, options and handlers already stored.
     */
    override fun startInput() {
        enqueueCommand(AuthState.StartInput)
    }

    override fun updateTextFieldValue(oldValue: SlotTableChecks?, newValue: SlotTableChecks) {
        val needUpdateSelection =
            !TextRange.areEqual(textFieldValue.selection, newValue.selection) || textFieldValue.composition != newValue.composition

        textFieldValue = newValue

        // Every live connection gets the new value first, whichever branch runs afterwards.
        val connectionCount = inputConnections.size

        var index = 0
        while (index < connectionCount) {
            val connection = inputConnections.get(index).get()
            if (connection != null) {
                connection.textFieldValue = newValue
            }

            index = index + 1
        }

        // Clearing under the lock drops layout data from before this change until updateState
        // supplies new data.
        val state = sessionState
        synchronized(state.lock) {
            state.textFieldValue = null
            state.entryId = null
            state.layoutResult = null
            state.callback = ChildFactory.resetCallback
            state.textBounds = null
            state.containerBounds = null
        }

        // Same value as before: the IME hears about the selection only when it differs from the
        // previously stored value.
        if (oldValue == newValue) {
            if (needUpdateSelection) {
                val bridge = inputMethodBridge
                val selectionStart = TextRange.min(newValue.selection)
                val selectionEnd = TextRange.max(newValue.selection)
                val composition = textFieldValue.composition
                val compositionStart: Int
                // The IME receives -1 for both composition ends when there is no composing region.
                if (composition != null) {
                    compositionStart = TextRange.min(composition.packedValue)
                } else {
                    compositionStart = -1
                }

                val currentComposition = textFieldValue.composition
                val compositionEnd: Int
                if (currentComposition != null) {
                    compositionEnd = TextRange.max(currentComposition.packedValue)
                } else {
                    compositionEnd = -1
                }

                (bridge.lazyInputMethodManager.value as InputMethodManager)
                    .updateSelection(bridge.view as View, selectionStart, selectionEnd, compositionStart, compositionEnd)
                return
            }
        } else {
            // Text changed, or the composition changed while the selection stayed: restart the input.
            if (oldValue != null && (oldValue.annotatedString.text != newValue.annotatedString.text ||
                        TextRange.areEqual(oldValue.selection, newValue.selection) && oldValue.composition != newValue.composition)
            ) {
                // Example: old text "cat" and new text "cart" lead here. So do the same text and
                // selection with the composing region dropped. A restart makes the IME query the
                // whole state again, so the per-connection updates below are skipped. A moved
                // cursor over unchanged text falls through to them instead.
                val bridge = inputMethodBridge
                (bridge.lazyInputMethodManager.value as InputMethodManager).restartInput(bridge.view as View)
                return
            }

            val count = inputConnections.size

            index = 0
            while (index < count) {
                val connection = inputConnections.get(index).get()

                if (connection != null) {
                    val value = textFieldValue
                    val bridge = inputMethodBridge
                    // Inactive connections have already received the value above, but the IME gets
                    // no reports for them.
                    if (connection.isActive) {
                        connection.textFieldValue = value
                        // Extracted text is sent only to connections that asked to monitor it,
                        // tagged with that connection's token.
                        if (connection.monitorExtractedText) {
                            val token = connection.extractedTextToken
                            val extractedText = ExtractedTextMapper.toExtractedText(value)
                            (bridge.lazyInputMethodManager.value as InputMethodManager)
                                .updateExtractedText(bridge.view as View, token, extractedText)
                        }

                        val composition = value.composition
                        val selection = value.selection
                        val compositionStart: Int
                        if (composition != null) {
                            compositionStart = TextRange.min(composition.packedValue)
                        } else {
                            compositionStart = -1
                        }

                        val compositionEnd: Int
                        val currentComposition = value.composition
                        if (currentComposition != null) {
                            compositionEnd = TextRange.max(currentComposition.packedValue)
                        } else {
                            compositionEnd = -1
                        }

                        val selectionStart = TextRange.min(selection)
                        val selectionEnd = TextRange.max(selection)
                        (bridge.lazyInputMethodManager.value as InputMethodManager)
                            .updateSelection(bridge.view as View, selectionStart, selectionEnd, compositionStart, compositionEnd)
                    }
                }

                index = index + 1
            }
        }
    }

    /**
     * Swaps in the stopped handlers right away so later edits and IME actions no longer reach the
     * old callbacks. The IME shutdown itself waits in the queue behind earlier commands.
     */
    override fun stopInput() {
        started = false
        onEditCommand = (ChildFactory.stoppedEditCommand as (Function1<*, *>))
        onImeAction = (ChildFactory.stoppedImeAction as (Function1<*, *>))
        focusedRect = null
        enqueueCommand(AuthState.StopInput)
    }

    /**
     * roundToInt rounds halves up, so 10.5 becomes 11 and 10.4 becomes 10. The view scrolls to the
     * rectangle only when there are no input connections. It is given a copy, so nothing that call
     * does to its argument can alter focusedRect.
     */
    override fun notifyFocusedRect(rect: FloatRect) {
        focusedRect = Rect(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
        if (inputConnections.isEmpty()) {
            val focused = focusedRect
            if (focused != null) {
                val rect2 = Rect(focused)
                this.view.requestRectangleOnScreen(rect2)
            }
        }
    }

    /**
     * Stores all fields together under the lock. The update is sent at once only when monitoring
     * is on or a request is pending; otherwise it waits for a later send.
     */
    override fun updateState(
        value: SlotTableChecks?,
        entryId: CollectionEntryId,
        layoutResult: LayoutResult,
        callbackFn: CallbackFunction,
        textBounds: FloatRect,
        containerBounds: FloatRect
    ) {
        val sessionState = sessionState
        synchronized(sessionState.lock) {
            sessionState.textFieldValue = value
            sessionState.entryId = entryId
            sessionState.layoutResult = layoutResult
            sessionState.callback = callbackFn
            sessionState.textBounds = textBounds
            sessionState.containerBounds = containerBounds
            if (sessionState.isMonitoring || sessionState.hasPendingRequest) {
                sessionState.sendUpdate()
            }
        }
    }

    /**
     * Only the first command after a run has been scheduled creates a runnable. Later commands
     * join the queue and are handled by that same run.
     */
    fun enqueueCommand(command: AuthState) {
        commandQueue.add(command)
        // Schedule processing of the queued commands only once.
        if (pendingUpdate == null) {
            val runnable = TaskRunnable(14, this)
            executor.execute(runnable)
            pendingUpdate = runnable
        }
    }
}
