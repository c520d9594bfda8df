/*
 * Runs one of four single-argument text field callbacks against a shared SettingsChildConfig:
 * applying an autofilled value, reporting the layout result into a list, replacing the whole text,
 * or inserting text over the selection. Index 3 comes from the secondary constructor, and any
 * index other than 0 to 2 runs the insert body. Inserting goes through the input session's edit
 * processor when a session exists. Otherwise a new TextValue is built and handed to onValueChange
 * directly.
 */
package app.dispatch2

import android.view.autofill.AutofillValue
import autofill.PlatformAutofillValue
import collections.ListUtils
import inputs.CommitTextCommand
import inputs.DeleteAllCommand
import inputs.EditCommand
import app.collection3.TextValue
import richtext.AnnotatedText
import richtext.TextRangeInfo
import richtext.TextRanges

// Text field callbacks bundled in one class; [index] selects the body that runs.
class TextFieldLambda(@JvmField val state: SettingsChildConfig, @JvmField val index: Int) : Function1<Any?, Any?> {

    /**
     * Sets index 3, the insert-over-selection body; the semantics scope is not kept.
     */
    constructor(state: SettingsChildConfig, scope: androidx.compose.ui.semantics.B_2) : this(state, 3)

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val b = p1 as PlatformAutofillValue
                // Both flags are set before the text is touched, so they turn on even for a
                // non-text value.
                state.textState.justAutofilled.value = true
                state.textState.autofillHighlight.value = true
                val fieldState = state.textState
                val autofillValue: AutofillValue = b.value
                var sequence: CharSequence? = null
                if (autofillValue.isText) {
                    sequence = autofillValue.textValue
                }
                // A non-text autofill value leaves sequence null, and the text is then left as is.
                if (sequence != null) SettingsChildConfig.replaceText(fieldState, sequence.toString(), state.editable)
                // The value counts as handled whether or not the text changed.
                return true
            }
            1 -> {
                val list = p1 as MutableList<Any?>
                var added = false
                // Appends the layout result's value only when one exists and returns whether it
                // did, so a field with no layout result leaves the list unchanged and returns
                // false.
                if (state.textState.layoutResult() != null) {
                    val layout = state.textState.layoutResult()
                    list.add(layout!!.value)
                    added = true
                }
                return added
            }
            2 -> {
                val g = p1 as AnnotatedText
                // Replaces the whole text with the plain string, dropping annotations, and passes
                // the editable flag on.
                SettingsChildConfig.replaceText(state.textState, g.text, state.editable)
                return true
            }
            else -> {
                val g1 = p1 as AnnotatedText
                var handled = false
                // A non-editable field gets no change, and the call returns false.
                if (state.editable) {
                    val e = state.textState.inputSession
                    if (e != null) {
                        // The commands run in order, deleting all text and then committing g1, so
                        // with a session the whole text is replaced rather than only the
                        // selection.
                        val list = ListUtils.listOf(*arrayOf<EditCommand>(DeleteAllCommand(), CommitTextCommand(g1, 1)))
                        val fieldState = state.textState
                        val processor = fieldState.processor
                        val callback = fieldState.onValueChange
                        val updated = processor.apply(list)
                        // The session is updated with the processed value before onValueChange
                        // receives the same value.
                        e.updateState(null, updated)
                        callback.invoke(updated)
                    } else {
                        val current = state.value
                        val currentText = current.annotatedText.text
                        val selection = current.selection
                        val marker = TextRangeInfo.marker
                        // Selection packs start in the high 32 bits and end in the low 32. The
                        // selected range is replaced by g1, so "abcd" with selection (1,3) or the
                        // backwards (3,1) and g1 "XY" becomes "aXYd".
                        val start = (selection shr 32).toInt()
                        val end = (selection and 0xffffffffL).toInt()
                        val selectionStart = minOf(start, end)
                        val newText = kotlin.text.v_2.O(currentText, selectionStart, maxOf(start, end), g1).toString()
                        // The cursor collapses just after the inserted text: lower end 1 plus
                        // length 2 gives 3.
                        val newCursor = g1.text.length + selectionStart
                        val state2 = TextRanges.pack(newCursor, newCursor)
                        state.textState.onValueChange.invoke(TextValue(4, newText, state2))
                    }
                    // Both paths count as handled for an editable field.
                    handled = true
                }
                return handled
            }
        }
    }
}
