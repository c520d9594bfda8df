/*
 * Plays one of several roles picked by the constructor and recorded in kind, reusing the six
 * untyped fields for each. Kind 0 holds key parameters that create() has checked. Kind 2 is a
 * container that lets a request through to the wrapped container only if its key is in the
 * matching declared set. Kind 4 holds a listener and two ordered sets read under a lock, and kind
 * 1 is a text field state. For kind 1, beginEdit raises the editing flag and hands out a working
 * copy; applyState or updateFromState later commits it through updateSelection2, which stores the
 * text, clears the flag and updates each registered input view, and handleMerge records undo
 * history.
 */
package app.support

import android.view.View
import collection.ObjectList
import com.google.crypto.tink.shaded.protobuf.ByteString
import components.ComponentDescriptor
import components.Container
import components.DeferredProvider
import components.DependencyEntry
import components.DependencyKey
import components.WrappedPublisher
import di.DependencyException
import errors.ExhaustiveException
import events.ComponentInfo
import foundation.Ranges
import inject.Provider
import app.dispatch2.ViewHolder
import input.ViewHolderHolder
import listeners.StateListener
import preconditions.Assertions
import proto.KeyData
import proto.OutputPrefixType
import runtime.CollectionViewModel
import runtime.MutableValue
import snapshots.ChangeSet
import flow.chain.TraceSession
import text.MergeHelper
import text.TextFieldListener
import textfield.AnnotatedText
import textfield.TextFieldStateActions
import textfield.TextFieldValue
import app.di2.TextRange
import textlayout.TextRangeFactory
import undo.MergeType
import java.security.GeneralSecurityException
import java.util.Collections

class TextFieldState : Container {
	@JvmField
	val kind: Int

	@JvmField
	var secondary: Any? = null

	@JvmField
	var editing: Any? = null

	@JvmField
	var stateValue: Any? = null

	@JvmField
	var session: Any? = null

	@JvmField
	var container: Any? = null

	@JvmField
	var primary: Any? = null

	constructor() {
		kind = 3
	}

	/**
	 * Sorts each declared dependency into one of five sets, each gating one accessor. Injection 0
	 * with type 2 goes to stateValue (setOf), and injection 0 with any other type goes to primary
	 * (get, getByClass). Injection 2 goes to editing (getDeferred). Any other injection goes to
	 * session (setOfProvider) if type is 2, or else to secondary (getProvider).
	 */
	constructor(state: ComponentDescriptor, factory: Container) {
		kind = 2
		val namedKeys = HashSet<Any?>()
		val unnamedKeys = HashSet<Any?>()
		val namedStateKeys = HashSet<Any?>()
		val unnamedStateKeys = HashSet<Any?>()
		val namedDeferredKeys = HashSet<Any?>()
		val keys = state.dependencies
		val published = state.publishedTypes
		for (entry in keys as Set<DependencyEntry>) {
			val injection = entry.injection
			val type = entry.type
			val isProvider = injection == 0
			val depKey = entry.key
			if (isProvider) {
				if (type == 2) {
					unnamedStateKeys.add(depKey)
				} else {
					namedKeys.add(depKey)
				}
			} else if (injection == 2) {
				namedStateKeys.add(depKey)
			} else if (type == 2) {
				namedDeferredKeys.add(depKey)
			} else {
				unnamedKeys.add(depKey)
			}
		}
		// A component that publishes types may ask for ComponentInfo, which getByClass hands out
		// wrapped in a WrappedPublisher.
		if (!published.isEmpty()) {
			namedKeys.add(DependencyKey.of(ComponentInfo::class.java))
		}
		this.primary = Collections.unmodifiableSet(namedKeys)
		this.secondary = Collections.unmodifiableSet(unnamedKeys)
		this.editing = Collections.unmodifiableSet(namedStateKeys)
		this.stateValue = Collections.unmodifiableSet(unnamedStateKeys)
		this.session = Collections.unmodifiableSet(namedDeferredKeys)
		this.container = factory
	}

	/**
	 * Only create() checks the pairing of prefix type and id before calling this.
	 */
	constructor(provider: String, subscribers: ByteString, method: KeyData, errorType: OutputPrefixType, id: Int?) {
		kind = 0
		this.primary = provider
		this.secondary = Identifiers.fromString(provider)
		this.editing = subscribers
		this.stateValue = method
		this.session = errorType
		this.container = id
	}

	constructor(item: TextFieldListener) {
		kind = 4
		this.secondary = Any()
		this.editing = LinkedHashSet<Any?>()
		this.stateValue = LinkedHashSet<Any?>()
		this.session = LinkedHashSet<Any?>()
		this.container = StateListener(this)
		this.primary = item
	}

	/**
	 * The cursor starts collapsed at the end of the text, so "abc" gets pack(3, 3). The observer
	 * list starts empty, with room for 16.
	 */
	constructor(initialText: String) {
		kind = 1
		val length = initialText.length
		val selection = TextRangeFactory.pack(length, length)
		val undoState = ViewHolder(1)
		this.primary = undoState
		this.secondary = TextFieldValue(
			AnnotatedText(initialText, TextRangeFactory.coerce(initialText.length, selection))
		)
		this.editing = CollectionViewModel.stateOf(false)
		this.stateValue = CollectionViewModel.stateOf(AnnotatedText(initialText, selection))
		this.session = TextFieldStateActions(this)
		this.container = ObjectList(0, arrayOfNulls<ViewHolderHolder>(16))
	}

	/**
	 * Only ComponentInfo is wrapped; all other declared types come straight from the wrapped
	 * container.
	 */
	override fun getByClass(type: Class<*>): Any? {
		if (!(primary as Set<*>).contains(DependencyKey.of(type))) {
			val message = "Attempting to request an undeclared dependency $type."
			throw DependencyException(message, 0)
		}
		val value = (container as Container).getByClass(type)
		if (type != ComponentInfo::class.java) {
			return value
		}
		val publisher = value as ComponentInfo
		return WrappedPublisher(publisher)
	}

	override fun getDeferred(key: DependencyKey): DeferredProvider {
		if (!(editing as Set<*>).contains(key)) {
			throw DependencyException("Attempting to request an undeclared dependency Deferred<$key>.", 0)
		}
		return (container as Container).getDeferred(key)
	}

	override fun getProviderByClass(type: Class<*>): Provider = getProvider(DependencyKey.of(type))

	override fun getProvider(key: DependencyKey): Provider {
		if (!(secondary as Set<*>).contains(key)) {
			throw DependencyException("Attempting to request an undeclared dependency Provider<$key>.", 0)
		}
		return (container as Container).getProvider(key)
	}

	override fun get(key: DependencyKey): Any? {
		if (!(primary as Set<*>).contains(key)) {
			throw DependencyException("Attempting to request an undeclared dependency $key.", 0)
		}
		return (container as Container).get(key)
	}

	override fun setOfProvider(key: DependencyKey): Provider {
		if (!(session as Set<*>).contains(key)) {
			throw DependencyException("Attempting to request an undeclared dependency Provider<Set<$key>>.", 0)
		}
		return (container as Container).setOfProvider(key)
	}

	override fun setOf(key: DependencyKey): Set<*> {
		if (!(stateValue as Set<*>).contains(key)) {
			throw DependencyException("Attempting to request an undeclared dependency Set<$key>.", 0)
		}
		return (container as Container).setOf(key)
	}

	/**
	 * Takes an externally produced value. Edits are recorded for undo and replace the working
	 * value. A bare selection change is applied to the current working value instead. Either way
	 * the result is committed through updateSelection2.
	 */
	fun updateFromState(newBody: TextFieldValue) {
		val hasEdits = (newBody.changes().first as ObjectList).size > 0
		// Despite the name, this is true when the two selections are equal.
		val newBodyHadSelectionChange = TextRange.same(newBody.selection, (this.secondary as TextFieldValue).selection)
		if (hasEdits) {
			handleMerge(
				this.getState(),
				newBody.toText(),
				newBody.changes(),
				MergeType.NeverMerge
			)
		}
		// Captured before the working value is replaced, so the commit below compares against the
		// text before this update.
		val oldBody = (this.secondary as TextFieldValue).toText()
		if (hasEdits) {
			this.secondary = TextFieldValue(
				AnnotatedText(newBody.buffer.toString(), newBody.selection)
			)
		} else if (!newBodyHadSelectionChange) {
			val current = this.secondary as TextFieldValue
			val s = newBody.selection
			// Unpacks the selection as start in the high 32 bits and end in the low 32 bits, so (2
			// shl 32) or 5 becomes pack(2, 5).
			current.applySelection(TextRangeFactory.pack((s shr 32).toInt(), (s and 0xFFFFFFFFL).toInt()))
		}
		// The composing region is dropped whenever the text, the selection or the composition
		// changed.
		if (hasEdits || !newBodyHadSelectionChange || oldBody.composition != newBody.composition) {
			(this.secondary as TextFieldValue).updateComposition(null)
		}
		this.updateSelection2(oldBody, (this.secondary as TextFieldValue).toText(), true)
	}

	/**
	 * Copies the set while holding the lock on secondary, so callers can iterate without seeing
	 * concurrent changes.
	 */
	fun getItems(): ArrayList<Any?> {
		synchronized(secondary!!) {
			return ArrayList(editing as LinkedHashSet<Any?>)
		}
	}

	fun getDeferredByClass(type: Class<*>): DeferredProvider = getDeferred(DependencyKey.of(type))

	fun getAllItems(): ArrayList<Any?> {
		val list: ArrayList<Any?>
		// The inner locks are on the same monitor, which the JVM lets a thread reenter, so this
		// nesting does not block. Items from editing come first, then those from session.
		synchronized(secondary!!) {
			list = ArrayList()
			list.addAll(getItems())
			val remaining: ArrayList<Any?>
			synchronized(secondary!!) {
				remaining = ArrayList(session as LinkedHashSet<Any?>)
			}
			list.addAll(remaining)
		}
		return list
	}

	fun getState(): AnnotatedText = (this.stateValue as MutableValue).value as AnnotatedText

	/**
	 * The merge type is chosen by ordinal. Ordinal 0 records the change with the flag set, and
	 * ordinal 2 records it with the flag cleared. Ordinal 1 records nothing: it nulls the pending
	 * value and empties both change sets.
	 */
	fun handleMerge(previous: AnnotatedText, next: AnnotatedText, changes: ViewHolder, mergeType: MergeType) {
		val undoState = this.primary as ViewHolder
		val ordinal = mergeType.ordinal
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					throw ExhaustiveException(0)
				}
				MergeHelper.record(undoState, previous, next, changes, false)
				return
			}
			(undoState.second as MutableValue).value = null
			val stacks = undoState.first as ViewHolder
			(stacks.first as ChangeSet).clear()
			(stacks.second as ChangeSet).clear()
			return
		}
		MergeHelper.record(undoState, previous, next, changes, true)
	}

	fun setEditing(isEditing: Boolean) {
		(this.editing as MutableValue).value = isEditing
	}

	/**
	 * Only one edit may be open at a time; a second call before a commit fails the assertion.
	 */
	fun beginEdit(): TextFieldValue {
		val span = TraceSession.current()
		val value = if (span != null) span.readObserver() else null
		val capturedSnapshot = TraceSession.makeCurrent(span)
		val isEditing: Boolean
		// The flag is read with the trace session made current, and the finally block restores the
		// previous session even if the read throws.
		try {
			isEditing = (this.editing as MutableValue).value as Boolean
		} finally {
			TraceSession.restore(span, capturedSnapshot, value)
		}
		if (isEditing) {
			Assertions.fail("TextFieldState does not support concurrent or nested editing.")
		}
		this.setEditing(true)
		return TextFieldValue(this.getState())
	}

	/**
	 * Stores new as the committed state and ends the edit before any input method is told about
	 * it.
	 */
	fun updateSelection2(old: AnnotatedText, new: AnnotatedText, useNewComposingRegion: Boolean) {
		(this.stateValue as MutableValue).value = new
		this.setEditing(false)
		val observers = this.container as ObjectList
		val compositionAnnotation = observers.content
		val len = observers.size
		for (i in 0 until len) {
			val holder = compositionAnnotation[i] as ViewHolderHolder
			// If the text changed while old had a composing region, the input method is restarted
			// rather than just given a new selection.
			val takeNewComposition = useNewComposingRegion && !old.text.contentEquals(new) && old.composition != null
			val deviceState = holder.holder
			val oldSelection = old.selection
			val oldAnnotation = old.composition
			val newSelection = new.selection
			val annotation = new.composition
			if (takeNewComposition) {
				deviceState.getInputMethodManager().restartInput(deviceState.first as View)
			} else if (!TextRange.same(oldSelection, newSelection) || oldAnnotation != annotation) {
				val start = TextRange.start(newSelection)
				val end = TextRange.end(newSelection)
				var compositionEnd = -1
				val compositionStart = if (annotation != null) TextRange.start(annotation.packedValue) else -1
				if (annotation != null) {
					compositionEnd = TextRange.end(annotation.packedValue)
				}
				deviceState.getInputMethodManager().updateSelection(deviceState.first as View, start, end, compositionStart, compositionEnd)
			}
		}
	}

	// Kind 1 is the text field state form; the others use the default.
	override fun toString(): String {
		// Both reads of the state run inside the current trace session, which is restored
		// afterwards.
		when (kind) {
			1 -> {
				val span = TraceSession.current()
				val value = if (span != null) span.readObserver() else null
				val capturedSnapshot = TraceSession.makeCurrent(span)
				try {
					val selectionStr = TextRange.toStr(this.getState().selection)
					return "TextFieldState(selection=$selectionStr, text=\"${this.getState().text}\")"
				} finally {
					TraceSession.restore(span, capturedSnapshot, value)
				}
			}
			else -> return super.toString()
		}
	}

	companion object {
		@JvmStatic
		fun applyState(editState: TextFieldState, pendingEdit: Boolean, initialState: MergeType) {
			val previousState = editState.getState()
			if (((editState.secondary as TextFieldValue).changes().first as ObjectList).size == 0 &&
				TextRange.same(previousState.selection, (editState.secondary as TextFieldValue).selection)
			) {
				if (previousState.composition == (editState.secondary as TextFieldValue).composition &&
					previousState.spans == (editState.secondary as TextFieldValue).spans &&
					previousState.highlight == (editState.secondary as TextFieldValue).highlight
				) {
					return
				}
				// Only annotations differ here, so the state is committed without recording undo,
				// and pendingEdit decides whether a composition restart is allowed.
				val newStateValue = editState.secondary as TextFieldValue
				editState.updateSelection2(
					editState.getState(),
					AnnotatedText(
						newStateValue.buffer.toString(),
						newStateValue.selection,
						newStateValue.composition,
						newStateValue.spans,
						Ranges.combine(newStateValue.composition, newStateValue.highlight)
					),
					pendingEdit
				)
				return
			}
			// False when only the selection moved; handleMerge still receives the empty change
			// list.
			val hasEdits = ((editState.secondary as TextFieldValue).changes().first as ObjectList).size != 0
			val newStateValue = editState.secondary as TextFieldValue
			val newAnnotated = AnnotatedText(
				newStateValue.buffer.toString(),
				newStateValue.selection,
				newStateValue.composition,
				newStateValue.spans,
				Ranges.combine(newStateValue.composition, newStateValue.highlight)
			)
			// A composition restart is allowed only when edits exist and pendingEdit is set.
			val deferOnScreenUpdate = hasEdits && pendingEdit
			editState.updateSelection2(previousState, newAnnotated, deferOnScreenUpdate)
			// Runs after the commit, so undo is recorded against the value that has just been
			// stored.
			editState.handleMerge(previousState, newAnnotated, (editState.secondary as TextFieldValue).changes(), initialState)
		}

		@JvmStatic
		@Throws(GeneralSecurityException::class)
		fun create(name: String, inputType: ByteString, baselines: KeyData, isResolved: OutputPrefixType, errorType: Int?): TextFieldState {
			// A RAW prefix type must come with a null id, and every other prefix type needs a
			// non-null id. Otherwise GeneralSecurityException is thrown before anything is built.
			if (isResolved == OutputPrefixType.RAW) {
				if (errorType != null) {
					throw GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.")
				}
			} else if (errorType == null) {
				throw GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.")
			}
			return TextFieldState(name, inputType, baselines, isResolved, errorType)
		}
	}
}
