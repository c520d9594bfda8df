/*
 * Routes a one-argument callback to one of many receivers: the kind given to the constructor picks
 * the branch of invoke, and the bound receiver is cast in that branch to the type it needs. Kinds
 * 0 to 8 act on a deck component and 9 to 19 on a collections component, mostly by launching a
 * task built from the argument and the component. Kind 20 handles key input for a text field, 21
 * starts a press job, and 22 registers a listener. Kinds 23 and up read or test a value through
 * date-time format accessors, directives or predicates, and return that result instead of Unit.
 */
package deck

import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.isTypedEvent
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.text.input.CommitTextCommand
import analytics.InteractionType
import app.collection5.ProductItem
import catalog.UserCollection
import categories.CollectionCategory
import collections.CollectionLogMessage
import collections.CollectionsComponent
import collections.DeleteCollectionTask
import collections.DuplicateCollectionTask
import collections.EditCollectionTask
import collections.OpenCollectionTask
import collections.OpenUriTask
import collections.RenameCollectionTask
import collections.SearchCollectionsTask
import collections.SelectCategoryTask
import collections.SelectCollectionTask
import collections.ShareCollectionTask
import collectionsort.CollectionSortOrder
import display.ViewMode
import app.collection3.CollectionId
import app.collection3.ProductKey
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.internal.format.NamedUnsignedIntFieldFormatDirective
import kotlinx.datetime.internal.format.Predicate
import kotlinx.datetime.internal.format.PropertyAccessor
import kotlinx.datetime.internal.format.Truth
import app.cache.CollectionIdLogMessage
import listeners.ListenerOwner
import logging.Logger
import mapping.ValueLogMessage
import messages.StaticLogMessage
import model.Selected
import press.PressCallback
import press.PressJob
import press.PressNode
import presshandling.LocalPressHandler
import ui.paging.ItemSortOrder
import textinput.KeyCommandAction

// One function reference class for several bound members; kind picks the member.
class DeckActionDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * Each branch casts both arg and receiver, so a receiver or argument of the wrong type for the
     * kind throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Accepts any Number and truncates it to Int, so a Long or Double index also
                // works.
                val index = (arg as Number).toInt()
                val component = receiver as DeckComponentSuspend
                component.launchTask(SelectBoardTask(index, null, component))
                return Unit
            }
            1 -> {
                val productKey = arg as ProductKey
                val component = receiver as DeckComponentSuspend
                Logger.log(3, StaticLogMessage(10))
                component.trackInteraction(InteractionType.LONG_PRESS)
                // A long press replaces any earlier selection with a set holding just this product
                // key.
                component.selection.update { Selected(setOf(productKey)) }
                return Unit
            }
            2 -> {
                val destination = arg as Destination
                val component = receiver as DeckComponentSuspend
                component.launchTask(NavigateTask(component, destination, null))
                return Unit
            }
            3 -> {
                val query = arg as String
                val component = receiver as DeckComponentSuspend
                component.launchTask(SearchTask(query, component, null))
                return Unit
            }
            4 -> {
                val sort = arg as ItemSortOrder
                val component = receiver as DeckComponentSuspend
                // Sort and view mode are written straight into the component's state; no task is
                // launched.
                component.sort.value = sort
                return Unit
            }
            5 -> {
                val viewMode = arg as ViewMode
                val component = receiver as DeckComponentSuspend
                component.viewMode.value = viewMode
                return Unit
            }
            6 -> {
                val product = arg as ProductItem
                val component = receiver as DeckComponentSuspend
                component.launchTask(OpenProductTask(null, component, product))
                return Unit
            }
            7 -> {
                val product = arg as ProductItem
                val component = receiver as DeckComponentSuspend
                component.launchTask(RemoveProductTask(null, component, product))
                return Unit
            }
            // Behaves exactly like kind 7: it launches a RemoveProductTask for the product.
            8 -> {
                val product = arg as ProductItem
                val component = receiver as DeckComponentSuspend
                component.launchTask(RemoveProductTask(null, component, product))
                return Unit
            }
            9 -> {
                val category = arg as CollectionCategory
                val component = receiver as CollectionsComponent
                component.launchTask(SelectCategoryTask(component, category, null))
                return Unit
            }
            10 -> {
                val uri = arg as String
                val component = receiver as CollectionsComponent
                Logger.log(3, CollectionLogMessage(1))
                // Unlike most branches, the URI and open-collection cases send an event through
                // sendEvent instead of launching a task.
                component.sendEvent(OpenUriTask(uri, null))
                return Unit
            }
            11 -> {
                val collectionId = arg as CollectionId
                val component = receiver as CollectionsComponent
                component.launchTask(SelectCollectionTask(component, collectionId, null))
                return Unit
            }
            12 -> {
                val query = arg as String
                val component = receiver as CollectionsComponent
                component.launchTask(SearchCollectionsTask(query, component, null))
                return Unit
            }
            13 -> {
                val id = arg as CollectionId
                val component = receiver as CollectionsComponent
                component.launchTask(DuplicateCollectionTask(component, id, null))
                return Unit
            }
            14 -> {
                val sort = arg as CollectionSortOrder
                val component = receiver as CollectionsComponent
                Logger.log(3, ValueLogMessage(sort, 2))
                // The update lambda ignores the current value, so the new sort always replaces it.
                component.sort.update { sort }
                return Unit
            }
            15 -> {
                val collection = arg as UserCollection
                val component = receiver as CollectionsComponent
                component.launchTask(EditCollectionTask(collection, component, null))
                return Unit
            }
            16 -> {
                val id = arg as CollectionId
                val component = receiver as CollectionsComponent
                Logger.log(3, CollectionIdLogMessage(8, id))
                component.sendEvent(OpenCollectionTask(id, null))
                return Unit
            }
            17 -> {
                val id = arg as CollectionId
                val component = receiver as CollectionsComponent
                component.launchTask(ShareCollectionTask(component, id, null))
                return Unit
            }
            18 -> {
                val id = arg as CollectionId
                val component = receiver as CollectionsComponent
                component.launchTask(DeleteCollectionTask(component, id, null))
                return Unit
            }
            19 -> {
                val id = arg as CollectionId
                val component = receiver as CollectionsComponent
                component.launchTask(RenameCollectionTask(component, id, null))
                return Unit
            }
            20 -> {
                val event = arg as KeyEvent
                val keyInput = receiver as TextFieldKeyInput
                val selectionState = keyInput.preparedSelectionState
                val editable = keyInput.editable
                var consumed = true
                // Only typed events go through the key combiner, which turns the event into a code
                // point or yields null.
                val codePoint = if (event.isTypedEvent) keyInput.keyCombiner.consume(event) else null
                val typedCommand = if (codePoint != null) {
                    // The code point becomes a one-character string committed with new cursor
                    // position 1, which puts the caret after the inserted text.
                    CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
                if (typedCommand != null) {
                    // A read-only field does not insert typed text and leaves the event
                    // unconsumed, so it can reach other handlers.
                    if (editable) {
                        keyInput.apply(listOf(typedCommand))
                        // Clears the remembered horizontal caret position, so a later up or down
                        // move starts from the new caret.
                        selectionState.cachedX = null
                    } else {
                        consumed = false
                    }
                } else if (event.type == KeyEventType.KeyDown) {
                    val command = keyInput.keyMapping.map(event)
                    // Commands that edit text run only when the field is editable; navigation and
                    // selection commands run either way.
                    if (command != null && (!command.editsText || editable)) {
                        // Starts as handled; the command action can clear it, and whatever it ends
                        // as becomes the return value.
                        val handled = Ref.BooleanRef()
                        handled.element = true
                        val action = KeyCommandAction(command, keyInput, handled, 22)
                        val value = keyInput.value
                        val preparedSelection = TextFieldPreparedSelection(
                            value,
                            keyInput.offsetMapping,
                            keyInput.state.layoutResult,
                            selectionState,
                        )
                        // The action works on a prepared copy of the current text and selection;
                        // the field value is untouched until the comparison below.
                        action.invoke(preparedSelection)
                        // onValueChange is called only when the text or selection really changed,
                        // so commands with no effect cause no value update.
                        if (preparedSelection.selection != value.selection ||
                            preparedSelection.annotatedString != value.annotatedString
                        ) {
                            keyInput.onValueChange(
                                value.copy(
                                    annotatedString = preparedSelection.annotatedString,
                                    selection = preparedSelection.selection,
                                ),
                            )
                        }
                        val undoManager = keyInput.undoManager
                        if (undoManager != null) {
                            // Makes the next edit start a new undo snapshot instead of merging
                            // into the previous one.
                            undoManager.forceNextSnapshot = true
                        }
                        consumed = handled.element
                    } else {
                        consumed = false
                    }
                } else {
                    // Key-up events that produce no typed character fall through as unconsumed.
                    consumed = false
                }
                return consumed
            }
            21 -> {
                val offset = arg as Offset
                val node = receiver as PressNode
                // Reads the press handler from the node's composition locals; without one the
                // press is ignored.
                val handler = node.currentValueOf(LocalPressHandler)
                if (handler != null) {
                    val callback = PressCallback(node, offset)
                    // The press job runs in the node's own coroutine scope, so it lives only as
                    // long as that scope.
                    node.coroutineScope.launch(block = PressJob(node, offset, handler, callback, null))
                }
                return Unit
            }
            22 -> {
                // The function is added to the owner's listener collection without any duplicate
                // check here.
                val function = arg as Function1<*, *>
                (receiver as ListenerOwner).listeners.add(function)
                return Unit
            }
            23 -> return (receiver as PropertyAccessor<Any?, *>).getter(arg)
            24 -> {
                val directive = receiver as NamedUnsignedIntFieldFormatDirective<Any?>
                val field = directive.field
                // The field's value comes from its accessor, and its offset from the field's
                // minimum value is used as an index into the directive's strings.
                val value = (field.accessor.getter(arg) as Number).toInt()
                val values = directive.values
                // For example, with minValue 1 and value 3 the string at index 2 is returned; a
                // value below the minimum or past the end gives a descriptive message string
                // instead of throwing.
                return values.getOrNull(value - field.minValue)
                    ?: ("The value " + value + " of " + field.name +
                        " does not have a corresponding string representation")
            }
            25 -> return (receiver as PropertyAccessor<Any?, *>).property.get(arg)
            26 -> return (receiver as Predicate<Any?>).test(arg)
            27 -> {
                // The cast only checks the receiver's type; this kind always returns true whatever
                // the argument.
                receiver as Truth
                return true
            }
            28 -> return (receiver as PropertyAccessor<Any?, *>).getter(arg)
            else -> return (receiver as PropertyAccessor<Any?, *>).getter(arg)
        }
    }
}
