/*
 * Packs up to three captured values and a case number into one zero-argument function object, so
 * many different callbacks can share a single class. invoke switches on caseIndex, casts the
 * stored arguments to the types that case expects and runs that case's logic. The work ranges from
 * dialog and sheet state resets and coroutine launches to opening a database, a lock-free counter
 * decrement, bring-into-view bookkeeping, trace assembly and forwarding to library helpers. The
 * constructors only decide which parameter lands in which field, so whoever builds an instance
 * must pair each case number with arguments of the matching types.
 */
package app.scan

import actionstate.ActionState
import actionstate.CompletedActionState
import ads.InterstitialController
import collectionsort.CollectionSortOption
import com.braze.configuration.CachedConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import connection.ConnectionFactory
import dbopen.DatabaseConfig
import dbopen.JournalMode
import dbopen.OpenHelperCallback
import delegate.OpenDelegate
import driver.DriverHolder
import errors.Preconditions
import events.ScreenEvent
import focus.FocusController
import followup.FollowUpTrigger
import followup.FollowUpWithResult
import followup.FollowUpWithoutResult
import functions.TwoArgFunction
import geometry.Bounds
import keys.KeyIndexMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layout.CoordinateSpace
import layout.NodeCoordinates
import lazylist.ItemContent
import lazylist.ItemProvider
import lazylist.ItemScope
import lazylist.LazyItemsState
import loadresult.LoadFailure
import loadresult.LoadResult
import loadresult.LoadSuccess
import logging.Breadcrumbs
import material.DismissibleState
import material.SheetController
import material.SheetPosition
import app.collection3.CollectionId
import org.json.JSONArray
import org.json.JSONObject
import pager.IndexedContent
import paging.PagingState
import products.ProductOption
import providers.ValueProvider
import relocation.BringIntoViewNode
import relocation.RelocationRequest
import relocation.ScrollAnimator
import relocation.ScrollSpec
import responder.BringIntoViewResponder
import runtime.DerivedValueState
import runtime.GroupAnchor
import runtime.GroupWriter
import runtime.MutableValueState
import runtime.StateRegistry
import scheduling.Worker
import sync.Permit
import sync.TaggedCounter
import trace.TraceFrame
import trace.TraceResult
import tracing.ParentTraceSource
import transition.ChildTransition
import unit.IntSizes
import util.DirectionChecks
import util.SqlExecutor
import util.TraceBuilder
import vectors.ItemVector
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Unit
import kotlin.coroutines.resume
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

class DispatchingLambda0 : Function0<Any?> {
    /**
     * Picks the branch of invoke and is fixed at construction; 0 through 26 have their own
     * branches, and any other value runs the final else branch.
     */
    val caseIndex: Int
    /**
     * The meaning of firstArg, secondArg and thirdArg depends entirely on caseIndex; an argument
     * of the wrong type fails with ClassCastException only when invoke runs, not when the object
     * is built.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    /**
     * The Boolean only gives this constructor a signature distinct from the first one; its value
     * is not kept.
     */
    constructor(second: Any?, first: Any?, third: Any?, caseIndex: Int, reordered: Boolean) {
        this.caseIndex = caseIndex
        secondArg = second
        firstArg = first
        thirdArg = third
    }

    constructor(second: Any?, third: Any?, first: Function0<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        secondArg = second
        thirdArg = third
        firstArg = first
    }

    constructor(third: Any?, second: Function1<*, *>, first: Function0<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        thirdArg = third
        secondArg = second
        firstArg = first
    }

    /**
     * Always builds case 25; the page-number callback goes into secondArg and the paging state
     * into thirdArg, the reverse of the parameter order.
     */
    constructor(scope: CoroutineScope, loadState: PagingState, getPageNumber: Function1<*, *>) {
        caseIndex = 25
        firstArg = scope
        thirdArg = loadState
        secondArg = getPageNumber
    }

    /**
     * Most branches return Unit; case 2 returns true, 3 a log string, 6 a TraceResult, 12 the
     * opened connection, 18 and 19 newly built objects, 21 a moved rectangle or null, and the
     * forwarding branches whatever their helper returns.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val onConfirm = firstArg as Function0<*>
                val onDismiss = secondArg as Function1<Any?, Unit>
                val viewState = thirdArg as ListEntryItem
                // The first callback runs before the breadcrumb is recorded and before the action
                // carrying the entry id is dispatched.
                onConfirm.invoke()
                Breadcrumbs.record("list entry options")
                onDismiss.invoke(ListEntryOptionsAction(viewState.entry.id))
                Unit
            }

            1 -> {
                val onDescriptionChange = secondArg as Function1<String, Unit>
                val entryTitle = firstArg as FocusController
                val showDeleteDialog = thirdArg as MutableValueState<Boolean>
                // Clears the description, closes the delete dialog and only then drops focus.
                onDescriptionChange.invoke("")
                showDeleteDialog.value = false
                FocusController.clearFocus(entryTitle)
                Unit
            }

            2 -> {
                val searchState = firstArg as SheetController
                val scope = secondArg as CoroutineScope
                val dispatch = thirdArg as SheetController
                // Expansion is launched only if confirmChange accepts Expanded; the branch returns
                // true whether or not it was accepted.
                if (searchState.dragState.confirmChange.invoke(SheetPosition.Expanded) as Boolean) {
                    scope.launch { dispatch.expand() }
                }
                true
            }

            3 -> {
                // Only builds a message string from the three values; no state changes.
                val collectionId = firstArg as CollectionId
                val title = secondArg as String
                val description = thirdArg as String
                "Editing collection with id $collectionId with title ($title) " +
                    "and description ($description)"
            }

            4 -> {
                val uiState = firstArg as DismissibleState
                val onBackPress = secondArg as CoroutineScope
                val shouldBlockBack = thirdArg as MutableValueState<Boolean>
                // Nothing happens while the sheet is hidden; when it is visible, dismiss is
                // launched and the block flag is cleared at once, without waiting for dismiss to
                // complete.
                if (uiState.isVisible()) {
                    onBackPress.launch { uiState.dismiss() }
                    shouldBlockBack.value = false
                }
                Unit
            }

            5 -> {
                val trigger = firstArg as Function0<*>
                val state = secondArg as ActionState
                val reset = thirdArg as Function0<*>

                // trigger always runs; reset follows only if the ActionState instance captured at
                // construction is a CompletedActionState.
                trigger.invoke()
                if (state is CompletedActionState) {
                    reset.invoke()
                }

                Unit
            }

            6 -> {
                val divider = firstArg as GroupAnchor?
                val border = secondArg as GroupWriter
                val memoizer = thirdArg as ParentTraceSource
                // Example: anchorIndex 12 with currentGroup 5 gives advanceBy(7), so the trace
                // starts at the anchored group; with a null anchor it starts wherever the writer
                // already is.
                if (divider != null) {
                    border.advanceBy(border.anchorIndex(divider) - border.currentGroup)
                }
                // The writer supplies the innermost frames, and the parent source continues from
                // the last frame's offset, or from null when the writer produced no frames.
                val itemsWithMonthDividers = TraceBuilder.buildTrace(border, null, border.currentGroup, null)
                val lastItem = itemsWithMonthDividers.lastOrNull() as TraceFrame?
                val lastMonthLabel: Int? = lastItem?.offset
                var stickyMonthHeaders = memoizer.traceFrom(lastMonthLabel)
                // The first parent frame takes over the offset of the innermost frame.
                if (lastMonthLabel != null && stickyMonthHeaders.isNotEmpty()) {
                    // Example: if the writer frames end at offset 42 and the parents are [A at 7,
                    // B], the parent part becomes [A with offset 42 and a null middle field, B]
                    // and is appended after the writer frames.
                    val lastMonthHeader = stickyMonthHeaders.first() as TraceFrame
                    val filteredStickyHeaders = stickyMonthHeaders.drop(1)
                    val adjustedFirstItems = listOf(TraceFrame(lastMonthHeader.groupKey, null, lastMonthLabel))
                    stickyMonthHeaders = adjustedFirstItems + filteredStickyHeaders
                }
                TraceResult(itemsWithMonthDividers + stickyMonthHeaders)
            }

            7 -> {
                // Cases 7, 8 and 9 pass their three arguments unchanged to a static helper on the
                // request class and return its result; they differ only in the type of the second
                // argument.
                val request = firstArg as com.braze.requests.d_2
                val message = secondArg as IInAppMessage
                val errorMessage = thirdArg as String
                com.braze.requests.d_2.a(request, message, errorMessage)
            }

            8 -> {
                val request = firstArg as com.braze.requests.d_2
                val array = secondArg as JSONArray
                val errorMessage = thirdArg as String
                com.braze.requests.d_2.a(request, array, errorMessage)
            }

            9 -> {
                val request = firstArg as com.braze.requests.d_2
                val trigger = secondArg as com.braze.models.response.c_2
                val errorMessage = thirdArg as String
                com.braze.requests.d_2.a(request, trigger, errorMessage)
            }

            10 -> {
                val scope = secondArg as CoroutineScope
                val onComplete = firstArg as Function0<*>
                val showInterstitialAd = thirdArg as InterstitialController
                // Only the launch happens here, so this branch returns before show, which receives
                // onComplete, has finished.
                scope.launch { showInterstitialAd.show(onComplete) }
                Unit
            }

            11 -> {
                val trigger = thirdArg as FollowUpTrigger
                val followUpUiState = firstArg as Function0<*>
                val updateUiWithResult = secondArg as Function1<Any?, Unit>
                // A result is handed to updateUiWithResult, no result calls followUpUiState, and
                // any other FollowUpTrigger subtype throws NoWhenBranchMatchedException.
                when (trigger) {
                    is FollowUpWithResult -> updateUiWithResult(trigger.result)

                    is FollowUpWithoutResult -> followUpUiState()

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            12 -> {
                val callback = firstArg as OpenHelperCallback
                val managedDb = secondArg as DriverHolder
                val dbName = thirdArg as String

                // Guards against re-entry: isInitializing is true while initialize runs, so
                // opening the database again from inside initialization fails here with
                // IllegalStateException instead of recursing.
                if (callback.isInitializing) {
                    error(
                        "Recursive database initialization detected. Did you try to use the " +
                            "database instance during initialization? Maybe in one of the " +
                            "callbacks?",
                    )
                }

                (managedDb.driver as ConnectionFactory)
                    .open(dbName)
                    .also {
                        // An unconfigured callback gets full initialization; the finally block
                        // clears isInitializing even if initialize throws, so a later attempt is
                        // not reported as recursive.
                        if (!callback.isConfigured) {
                            try {
                                callback.isInitializing = true
                                OpenHelperCallback.initialize(callback, it)
                            } finally {
                                callback.isInitializing = false
                            }
                        } else {
                            val config = callback.configuration as DatabaseConfig
                            if (config.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                                SqlExecutor.execute(it, "PRAGMA synchronous = NORMAL")
                            } else {
                                SqlExecutor.execute(it, "PRAGMA synchronous = FULL")
                            }
                            OpenHelperCallback.applyPragmas(it)
                            (callback.openDelegate as OpenDelegate)
                                .onOpen(it)
                        }
                    }
            }

            13 -> {
                val wrapper = firstArg as Permit
                val loader = secondArg as Worker
                val loaderCallbacks = thirdArg as Ref.IntRef

                // The permit is released before the counter update, whether or not the tag still
                // matches.
                wrapper.release()

                val current: AtomicInteger = loader.counter as TaggedCounter
                val expectedTag = loaderCallbacks.element

                // Decrement only while the tag stored in bits 27..30 still matches.
                do {
                    // Example: 0x18000005 has tag (0x18000005 ushr 27) and 0xf = 3; with
                    // expectedTag 3 it becomes 0x18000004, with any other tag it is written back
                    // unchanged, and compareAndSet retries if another thread changed the value in
                    // between.
                    val currentValue = current.get()
                    val newValue =
                        if (((currentValue ushr 27) and 0xf) == expectedTag) currentValue - 1 else currentValue
                } while (!current.compareAndSet(currentValue, newValue))

                Unit
            }

            14 -> {
                val args = firstArg as ChildTransition
                val tag = secondArg
                val interactionList = thirdArg as MutableValueState<Map<Any?, ChildTransition>>
                // An exiting direction removes the entry for tag; otherwise the entry is added or
                // replaced by a copy of the transition with its fourth field null, and each write
                // assigns a new map instead of mutating the old one.
                if (DirectionChecks.isExiting(args.direction)) {
                    interactionList.value = interactionList.value - tag
                } else {
                    interactionList.value =
                        interactionList.value +
                            (tag to
                                ChildTransition(args.child, args.direction, args.isActive, null))
                }
                Unit
            }

            15 -> {
                val receiver = firstArg as BringIntoViewNode
                val modifier = secondArg as ScrollAnimator
                val constraints = thirdArg as ScrollSpec
                // requests is read once, but its items are re-read on every pass because each pass
                // removes the last element.
                val contentFocused = receiver.requests
                // Resume the pending requests whose bounds are already visible, newest first.
                while (true) {
                    val pending = contentFocused.items as ItemVector
                    var lastIndex = pending.size
                    if (lastIndex == 0) break
                    if (lastIndex == 0) throw NoSuchElementException("MutableVector is empty.")
                    lastIndex--
                    val requestBounds =
                        (pending.content[lastIndex] as RelocationRequest).currentBounds.invoke() as Bounds?
                    if (requestBounds != null &&
                        !BringIntoViewNode.isFullyVisible(receiver, requestBounds, 0L, 0L, 3)
                    ) {
                        // The loop stops at the newest request that has bounds and is not fully
                        // visible, so that request and all older ones stay queued; a request with
                        // null bounds is resumed too.
                        break
                    }
                    val queue = contentFocused.items as ItemVector
                    val handlerRequest = (queue.removeAt(queue.size - 1) as RelocationRequest).continuation
                    handlerRequest.resume(Unit)
                }
                // Focused-child tracking is switched off once that child's bounds are fully
                // visible; null bounds leave tracking on.
                if (receiver.trackingFocusedChild) {
                    val focusedBounds = receiver.focusedChildBounds.invoke() as Bounds?
                    if (focusedBounds != null &&
                        BringIntoViewNode.isFullyVisible(receiver, focusedBounds, 0L, 0L, 3)
                    ) {
                        receiver.trackingFocusedChild = false
                    }
                }
                // The scroll target is recomputed on every run, after the queue and the tracking
                // flag have been updated.
                modifier.target = BringIntoViewNode.computeScrollTarget(receiver, constraints, 0L)
                Unit
            }

            16 -> {
                val handleEvent = secondArg as Function1<Any?, Unit>
                val event = firstArg as ScreenEvent
                val showModal = thirdArg as MutableValueState<Boolean>
                // The event is handled before the modal is hidden.
                handleEvent(event)
                showModal.value = false
                Unit
            }

            17 -> {
                val setResult = firstArg as Ref.ObjectRef<Any?>
                val provider = secondArg as ValueProvider
                val scope = thirdArg as StateRegistry

                // The provider's value is written into the shared ref rather than returned; this
                // branch returns Unit.
                val result = provider.provide(scope)
                setResult.element = result
                Unit
            }

            18 -> {
                val result = firstArg as DerivedValueState
                val context = secondArg as LazyItemsState
                val scope = thirdArg as ItemScope
                // The derived state is read once, so the provider and the key map use the same
                // content object; the key map covers the range the tracker holds right now.
                val pager = result.value as ItemContent
                ItemProvider(
                    context,
                    pager,
                    scope,
                    KeyIndexMap(context.rangeTracker.range.value as IntRange, pager),
                )
            }

            19 -> {
                val pagerState = secondArg as MutableValueState<*>
                val state = thirdArg as MutableValueState<*>
                val invalidate = firstArg as Function0<*>
                // invalidate is called for its return value, which must be a Number; toInt narrows
                // it, so a Long outside Int range wraps around.
                IndexedContent(
                    pagerState.value as TwoArgFunction,
                    state.value as Function1<*, *>,
                    (invalidate() as Number).toInt(),
                )
            }

            20 -> {
                val showModal = firstArg as MutableValueState<Boolean>
                val entryTitle = secondArg as Function1<String, Unit>
                val updatedEntryTitle = thirdArg as MutableValueState<String>
                // Hides the modal, clears the stored title, then reports an empty title to the
                // callback.
                showModal.value = false
                updatedEntryTitle.value = ""
                entryTitle.invoke("")
                Unit
            }

            21 -> {
                val responder = firstArg as BringIntoViewResponder
                val toRect = secondArg as NodeCoordinates
                val coordinates = thirdArg as CoordinateSpace
                // Yields null when localRectOf finds no rectangle; otherwise it yields the child
                // rectangle moved by the relocation offset with both coordinates negated.
                BringIntoViewResponder.localRectOf(responder, toRect, coordinates)?.let { childRect ->
                    val relocationRequest = responder.node
                    // A zero viewport size means the parents are not placed yet, so the request
                    // goes to Preconditions.throwIllegalState before any offset is computed.
                    if (IntSizes.isEqual(relocationRequest.viewportSize, 0L)) {
                        Preconditions.throwIllegalState("Expected BringIntoViewRequester to not be used " +
                            "before parents are placed.")
                    }
                    val trackingInterval =
                        relocationRequest.relocationOffset(childRect, relocationRequest.viewportSize, 0L)
                    // Flipping both sign bits negates the two packed coordinates.
                    childRect.translate(trackingInterval xor 0x8000000080000000UL.toLong())
                }
            }

            22 -> {
                val reset = firstArg as Function0<*>
                val dispatch = secondArg as Function1<Any?, Unit>
                val result = thirdArg as LoadResult
                // Success dispatches the loaded value, failure calls reset, and any other
                // LoadResult subtype throws NoWhenBranchMatchedException.
                when (result) {
                    is LoadSuccess -> dispatch(result.value)
                    is LoadFailure -> reset()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            23 -> {
                val onSelect = secondArg as Function1<Any?, Unit>
                val modalType = thirdArg as CollectionSortOption
                val resetSheet = firstArg as Function0<*>
                // Cases 23 and 24 report the selection before resetting the sheet; 23 passes the
                // sort option itself and 24 passes the option's value.
                onSelect(modalType)
                resetSheet()
                Unit
            }

            24 -> {
                val onSelect = secondArg as Function1<Any?, Unit>
                val item = thirdArg as ProductOption
                val resetSheet = firstArg as Function0<*>
                onSelect(item.value)
                resetSheet()
                Unit
            }

            25 -> {
                val scope = firstArg as CoroutineScope
                val loadState = thirdArg as PagingState
                val getPageNumber = secondArg as Function1<Any?, Unit>
                // Returns once the coroutine is launched; getPageNumber receives a value only
                // after awaitPageNumber resumes.
                scope.launch { getPageNumber(loadState.awaitPageNumber()) }
                Unit
            }

            26 -> {
                val dispatch = firstArg as com.braze.requests.util.c_2
                val httpVerb = secondArg as Map<String, String>
                val paramsJson = thirdArg as JSONObject
                // Passes the stored map and JSON object unchanged to a static library helper and
                // returns its result.
                com.braze.communication.e_2.a(dispatch, httpVerb, paramsJson)
            }

            else -> {
                // Every caseIndex without a branch of its own lands here; the third argument is
                // passed without a cast.
                val dispatcher = firstArg as com.braze.configuration.d_2
                val apiKey = secondArg as String
                CachedConfigurationProvider.c(dispatcher, apiKey, thirdArg)
            }
        }
    }
}
