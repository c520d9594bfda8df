/*
 * Packs many small flow-operator behaviours into one FlowCollector. Each instance holds three
 * untyped slots, first, second and third, plus an integer kind. emit uses kind to pick one private
 * case method, which casts the incoming value and the slots to the types it expects. Most cases
 * transform, filter or deduplicate a value and then forward it to a downstream collector held in a
 * slot. State that must persist across emissions lives in Ref objects supplied by the caller. The
 * secondary constructors fix which argument goes into which slot, so a wrong slot order or kind
 * only shows up as a ClassCastException at emit time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine2

import android.os.SystemClock
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import com.lannotec.lannotec.R
import app.action.ActionHandler
import app.valvolix.ValvoLixApi
import app.valvolix.error.ValvoLixError
import app.valvolix.error.ValvoLixFailure
import app.valvolix.retry.RetryConfig
import app.cache.SearchedProductItem
import app.collection2.EventListUtils
import app.collection3.CollectionId
import app.collections.CollectionItemList
import app.collections.ItemLookup
import app.core.CoreFlows
import app.core.ItemMapper
import app.core.PersistentCollections
import app.deeplink.CollectionsDeepLink
import app.deeplink.DeepLink2
import app.deeplink.HomeDeepLink
import app.deeplink.ProductDeepLink
import app.deeplink.ScanDeepLink
import app.deeplink.Search
import app.deeplink.ShopDeepLink
import app.deeplink.Url
import app.experiment.ExperimentStoreImpl
import app.experiment.model.ExperimentKey
import app.experiment.model.ExperimentState
import app.flags.FeatureFlagRepository
import app.home.tabs.FocusFailureMessage
import app.ids.IdFormatter
import app.ids.LongIds
import app.items.SlotWriter
import ui.paging.ItemSortOrder
import ui.paging.PaginatedViewState
import logging.Logger
import app.navigation.DeepLinkRouter
import app.paging.PaginatedStateWithMetaData
import app.paging.ShelfPager
import app.permissions.Permission
import app.permissions.PermissionState
import app.permissions3.PermissionsRepository
import app.product.DefaultSettings
import app.product.ProductsCachedState
import app.product.ProductsEmptyState
import app.product.SearchComponent
import app.product.SearchedProducts
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.sorting.ItemComparator
import app.storage.InvalidationSignal
import collection.service.CollectionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAbort
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

/** Flow collector whose behaviour is selected by [kind]. */
class CoroutineStateMachine(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Builds a kind 1 collector with slots lastKey, lastEmit and downstream, in that order, which
     * is the layout case1 reads.
     */
    constructor(
        router: DeepLinkRouter,
        lastKey: ObjectRef<String?>,
        lastEmit: ObjectRef<Long?>,
        downstream: FlowCollector<Any?>,
    ) : this(lastKey, lastEmit, downstream, 1)

    /**
     * Builds a kind 12 collector with slots matched, downstream and predicate; case12 uses the
     * BooleanRef to remember that the predicate has failed once.
     */
    constructor(
        matched: BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(matched, downstream, predicate, 12)

    /**
     * Builds a kind 15 collector with slots accumulator, operation and downstream; the accumulator
     * Ref must start as the NULL sentinel for case15 to treat the first value as the seed.
     */
    constructor(
        accumulator: ObjectRef<Any?>,
        operation: suspend (Any?, Any?) -> Any?,
        downstream: FlowCollector<Any?>,
    ) : this(accumulator, operation, downstream, 15)

    /**
     * Builds a kind 11 collector. The slot order differs from the parameter order: previousKey
     * goes to first and distinct goes to second, matching the casts in case11.
     */
    constructor(
        distinct: DistinctFlowImpl<*>,
        previousKey: ObjectRef<Any?>,
        downstream: FlowCollector<Any?>,
    ) : this(previousKey, distinct, downstream, 11)

    /**
     * Builds a kind 9 collector with slots downstream, collectData and collectionId, in the same
     * order as the parameters.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        collectData: (Any?) -> Any?,
        collectionId: CollectionId,
    ) : this(downstream, collectData, collectionId, 9)

    /**
     * Builds a kind 16 collector. It computes the thread context elements of emitContext once
     * here, so case16 does not redo that work on every emission.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext,
    ) : this(
        emitContext,
        threadContextElements(emitContext),
        run {
            // Wraps downstream.emit in a plain suspend lambda, so case16 can hand it to
            // withContextUndispatched as the block to run.
            val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
            emitRef
        },
        16,
    )

    /**
     * Each branch casts value before dispatch, so a value of the wrong type fails here. Any kind
     * outside 0 to 16 falls through to case17, which requires Unit.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> case0(value)
            1 -> case1(value as DeepLink2)
            2 -> case2(value as Unit)
            3 -> case3(value as Set<*>)
            4 -> case4(value as ImportSource)
            5 -> case5(value as List<*>)
            6 -> case6(value as Pair<*, *>)
            7 -> case7(value as Boolean)
            8 -> case8(value as ImportSource)
            9 -> case9(value as ImportSource)
            10 -> case10(value as PermissionState)
            11 -> case11(value)
            12 -> case12(value)
            13 -> case13(value)
            14 -> case14(value)
            15 -> case15(value)
            16 -> case16(value)
            else -> case17(value as Unit)
        }
    }

    /**
     * Keeps at most one launched action per jobRef. The previous job is cancelled and joined
     * before the new one starts, so two actions driven by consecutive values never run at the same
     * time.
     */
    private suspend fun case0(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val jobRef = first as ObjectRef<Job?>
        val scope = second as CoroutineScope
        @Suppress("UNCHECKED_CAST")
        val action = third as Function2<Any?, Any?, Any?>

        jobRef.element?.apply {
            // join suspends until the cancelled job has fully completed, so its cleanup finishes
            // before the replacement is launched.
            cancel(Anomaly())
            join()
        }

        // The new job is stored in the shared Ref so the next emission can cancel it. The action
        // receives both the value and the scope.
        jobRef.element = scope.launch {
            action(value, scope)
        }
    }

    /**
     * Drops a repeated deep link to the same destination that arrives within the window measured
     * from the last forwarded link. For example, two identical product links at 1000 ms and 2500
     * ms differ by 1500, so the second is dropped; one at 3100 ms differs by 2100 and is
     * forwarded.
     */
    private suspend fun case1(deepLink: DeepLink2) {
        @Suppress("UNCHECKED_CAST")
        val flow = third as FlowCollector<Any?>
        @Suppress("UNCHECKED_CAST")
        val lastEmit = second as ObjectRef<Long?>
        @Suppress("UNCHECKED_CAST")
        val lastKey = first as ObjectRef<String?>
        // elapsedRealtime is monotonic, so changes to the wall clock cannot shrink or stretch the
        // duplicate window.
        val now = SystemClock.elapsedRealtime()
        // Search and Url keys are trimmed and lowercased with Locale.ROOT, so " Cards" and "cards"
        // produce the same key and count as duplicates.
        val key = when (deepLink) {
            is ProductDeepLink -> "product:${deepLink.productId}"
            is Search -> "shop:search:${deepLink.query.trim().lowercase(Locale.ROOT)}"
            is Url -> "shop:url:${deepLink.url.trim().lowercase(Locale.ROOT)}"
            ShopDeepLink -> "shop:default"
            is ScanDeepLink -> "scan:${deepLink.category?.id ?: "default"}"
            HomeDeepLink -> "home"
            CollectionsDeepLink -> "collections"
        }
        // The same destination within two seconds is dropped
        val isDuplicate = lastKey.element == key &&
            lastEmit.element != null &&
            now - lastEmit.element!! <= 2000L
        // The refs change only when a link is forwarded, so dropped duplicates do not push the
        // window forward.
        if (!isDuplicate) {
            lastEmit.element = now
            lastKey.element = key
            flow.emit(deepLink)
        }
    }

    /**
     * Ignores the Unit trigger and reads the experiment variant again on each emission. It emits
     * true only when the variant value is exactly "on"; a null client or a missing variant yields
     * false.
     */
    private suspend fun case2(value: Unit) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        val repository = second as FeatureFlagRepository
        val experiment = third as ExperimentKey
        // The cast requires the repository's experiments to be an ExperimentStoreImpl; any other
        // implementation throws here.
        val store = repository.experiments as ExperimentStoreImpl
        val variant = store.client?.variant(experiment.name)
        val state = if (variant?.value == "on") ExperimentState.ON else ExperimentState.OFF
        flow.emit(state == ExperimentState.ON)
    }

    /**
     * Uses the incoming set only as a trigger. Each emission forwards whatever
     * CoreFlows.awaitState returns for the stored signal and transform, with blocking enabled and
     * no wait for a local update.
     */
    private suspend fun case3(value: Set<*>) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        val local = second as InvalidationSignal
        @Suppress("UNCHECKED_CAST")
        val transform = third as Function1<Any?, Any?>
        flow.emit(
            CoreFlows.awaitState(
                local = local,
                shouldBlock = true,
                awaitLocalUpdate = false,
                transform = transform,
            )
        )
    }

    /**
     * In this file the alias ImportSource names FetchResult and CachedResponse names ImportSource,
     * so the when covers the three FetchResult outcomes.
     */
    private suspend fun case4(value: ImportSource) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        @Suppress("UNCHECKED_CAST")
        val sortOrder = second as Function1<Any?, Boolean>
        val process = third as SlotWriter
        // Cached and empty results pass through unchanged. Only a success has its list filtered by
        // the predicate in second, sorted by the writer's order, and rewrapped in a new
        // SuccessResult.
        val resolved = when (value) {
            is CachedResponse, is EmptyResult -> value
            is SuccessResult -> {
                @Suppress("UNCHECKED_CAST")
                val data = value.data as List<Any?>
                SuccessResult(EventListUtils.sorted(data.filter { sortOrder(it) }, process.order))
            }
        }
        flow.emit(resolved)
    }

    /**
     * Keeps the items the predicate accepts, then sorts them with the comparator tied to the sort
     * order's ordinal and emits them as a SuccessResult.
     */
    private suspend fun case5(value: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        @Suppress("UNCHECKED_CAST")
        val source = second as Function1<Any?, Boolean>
        val mapper = third as ItemSortOrder
        val filtered = value.filter { source(it) }
        // Each of the eight ordinals maps to its own ItemComparator argument; any other ordinal
        // throws NoWhenBranchMatchedException.
        val sorter = when (mapper.ordinal) {
            0 -> filtered.sortedWith(ItemComparator(19))
            1 -> filtered.sortedWith(ItemComparator(15))
            2 -> filtered.sortedWith(ItemComparator(20))
            3 -> filtered.sortedWith(ItemComparator(16))
            4 -> filtered.sortedWith(ItemComparator(21))
            5 -> filtered.sortedWith(ItemComparator(17))
            6 -> filtered.sortedWith(ItemComparator(18))
            7 -> filtered.sortedWith(ItemComparator(22))
            else -> throw NoWhenBranchMatchedException()
        }
        flow.emit(SuccessResult(sorter))
    }

    /**
     * The value is a pair of a scrolling flag and an item index. The tag action runs only when
     * scrolling has stopped and the index is below the list size.
     */
    private suspend fun case6(value: Pair<*, *>) {
        val tagList = second as ItemLookup
        val itemList = first as CollectionItemList
        @Suppress("UNCHECKED_CAST")
        val tagAction = third as Function1<ActionHandler?, Unit>

        // Returns without doing anything once the collecting coroutine has been cancelled, so a
        // late pair does not fire an action.
        if (!currentCoroutineContext().isActive) return

        val isScrolling = value.first as Boolean
        val index = (value.second as Number).toInt()
        if (!isScrolling && index < itemList.size) {
            try {
                val item = itemList[index]
                val actionHandler = tagList[item]
                // The finally releases a non-null handler even when tagAction throws, so the
                // handler is released exactly once per lookup.
                try {
                    tagAction(actionHandler)
                } finally {
                    if (actionHandler != null) {
                        ActionHandler.release(actionHandler)
                    }
                }
            } catch (e: IllegalStateException) {
                Logger.errorLazy(throwable = null, message = FocusFailureMessage(index, tagList, itemList, e))
            }
        }
    }

    /**
     * Writes into the produce-state scope rather than into a downstream flow. A false input sets
     * false. A true input sets the result of the stored function applied to the transition's
     * current and target states, cast to Boolean.
     */
    private fun case7(it: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val scheme = first as ProduceStateScope<Boolean>
        @Suppress("UNCHECKED_CAST")
        val breakpoint = second as Transition<Any?>
        @Suppress("UNCHECKED_CAST")
        val mutableStateMap = third as State<Function2<Any?, Any?, Any?>>
        scheme.value =
            if (it) {
                mutableStateMap.value(breakpoint.currentState, breakpoint.targetState) as Boolean
            } else {
                false
            }
    }

    /**
     * Maps a fetch result to a product screen state. A cached result becomes ProductsCachedState
     * and an empty result becomes ProductsEmptyState. A success becomes a paginated list of search
     * items.
     */
    private suspend fun case8(value: ImportSource) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        val paginator = second as ShelfPager
        val userSessionData = third as SearchComponent
        val resolved: Any = when (value) {
            is CachedResponse -> ProductsCachedState
            is EmptyResult -> ProductsEmptyState
            is SuccessResult -> {
                val products = value.data as PaginatedStateWithMetaData
                // distinctBy keeps the first item for each id and drops later ones. Each kept item
                // gets quantity 0, several null fields, and a region string read from resources.
                val personHashes = PersistentCollections.from(
                    products.items.distinctBy { LongIds(it.id) }.map { cachedBook ->
                        SearchedProductItem(
                            cardId = cachedBook.id,
                            ownedCount = null,
                            name = cachedBook.name,
                            editionCode = IdFormatter.format(
                                id = cachedBook.id,
                                id02 = DefaultSettings.DEFAULT_PRIORITY,
                                digitizePrefixChances = 4
                            ),
                            quantity = 0,
                            price = cachedBook.price,
                            lang = cachedBook.language,
                            foil = null,
                            region = userSessionData.resources.getString(R.string.region_us),
                            collectorNumber = cachedBook.collectorNumber,
                            subTypes = null,
                            watchListId = null,
                            rarity = cachedBook.rarity,
                        )

                    }
                )

                // hasMoreRemaining is taken from isNextPageLoading. The two callbacks are bound to
                // this paginator instance, so the view can load the next page or reset it.
                SearchedProducts(
                    state = PaginatedViewState(
                        items = personHashes,
                        hasMoreRemaining = products.isNextPageLoading,
                        findOps = paginator::loadNextPage,
                        retryOps = paginator::reset,
                    ),
                )
            }
        }
        flow.emit(resolved)
    }

    /**
     * Passes cached and empty results through unchanged. For a success, it looks for the response
     * whose wishlist key matches the collection id and maps that response with collectData.
     */
    private suspend fun case9(value: ImportSource) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        @Suppress("UNCHECKED_CAST")
        val collectData = second as Function1<Any?, Any?>
        val collectionId = third as CollectionId
        val data = when (value) {
            is CachedResponse -> value
            is SuccessResult -> {
                @Suppress("UNCHECKED_CAST")
                val searchedProducts = value.data as List<CollectionResponse>
                // Keys are compared with their dashes removed
                val ipfsData = searchedProducts
                    .find { it.wishlistKey?.replace("-", "") == collectionId.value.replace("-", "") }
                    ?.let { ItemMapper.map(it, collectData) }
                // When no response matches, or the matching response has a null key, ipfsData is
                // null and SuccessResult(null) is still emitted. For example, "ab-cd" matches an
                // id of "abcd".
                SuccessResult(ipfsData)
            }
            is EmptyResult -> value
        }
        flow.emit(data)
    }

    /**
     * Only NotGranted can change. If the stored flag for this permission is set, the flag is saved
     * and NotDetermined is emitted instead; every other state is forwarded as received.
     */
    private suspend fun case10(value: PermissionState) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<PermissionState>
        val repository = second as PermissionsRepository
        val permission = third as Permission
        val result = when (value) {
            PermissionState.NotGranted -> {
                if (repository.readPermissionFlag(permission)) {
                    repository.savePermissionFlag(permission)
                    PermissionState.NotDetermined
                } else {
                    value
                }
            }
            else -> value
        }
        flow.emit(result)
    }

    /**
     * Forwards a value only when its key differs from the previous key, using the distinct flow's
     * keySelector and areEquivalent. The NULL sentinel means no key has been seen yet, so the
     * first value always passes. For example, keys 1, 1, 2 forward the first and third values.
     */
    private suspend fun case11(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val previousKey = first as ObjectRef<Any?>
        @Suppress("UNCHECKED_CAST")
        val compare = second as DistinctFlowImpl<Any?>
        @Suppress("UNCHECKED_CAST")
        val flow = third as FlowCollector<Any?>
        val currentKey = compare.keySelector(value)
        val matched = previousKey.element as Any?

        if (matched != NULL &&
            compare.areEquivalent(matched, currentKey)) {
            return
        }

        // The stored key is updated only for forwarded values, so each comparison is always
        // against the last key that was emitted.
        previousKey.element = currentKey
        flow.emit(value)
    }

    /**
     * Drops values while the predicate holds. Once a value fails the predicate, the BooleanRef is
     * set and every later value is forwarded without calling the predicate. For example, with x <
     * 3 the values 1, 2, 3, 1 emit 3 and then 1.
     */
    private suspend fun case12(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val matches = first as BooleanRef
        @Suppress("UNCHECKED_CAST")
        val flow = second as FlowCollector<Any?>
        @Suppress("UNCHECKED_CAST")
        val predicate = third as suspend (Any?) -> Boolean
        if (matches.element) {
            flow.emit(value)
            return
        }

        if (!predicate(value)) {
            matches.element = true
            flow.emit(value)
        }
    }

    /**
     * The counter is incremented before the check. Once it reaches 1 or more, the value goes
     * through emitAbort with the object held in third instead of a plain emit; third must be
     * non-null or the !! throws.
     */
    private suspend fun case13(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val index = first as IntRef
        @Suppress("UNCHECKED_CAST")
        val flow = second as FlowCollector<Any?>
        index.element += 1
        if (index.element >= 1) {
            flow.emitAbort(value, third!!)
        } else {
            flow.emit(value)
        }
    }

    /**
     * Keeps a running fold. Each value is combined with the stored result, the new result replaces
     * it, and the new result is emitted. For example, addition starting from 0 on 1, 2, 3 emits 1,
     * 3 and 6.
     */
    private suspend fun case14(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val currentValue = first as ObjectRef<Any?>
        @Suppress("UNCHECKED_CAST")
        val transform =
            second as suspend (Any?, Any?) -> Any?
        @Suppress("UNCHECKED_CAST")
        val flow = third as FlowCollector<Any?>
        val result = transform(currentValue.element, value)
        currentValue.element = result
        flow.emit(currentValue.element)
    }

    /**
     * Acts like a scan without an initial value. While the accumulator is the NULL sentinel, the
     * first value is stored and emitted without calling the operation. For example, addition on 1,
     * 2, 3 emits 1, 3 and 6.
     */
    private suspend fun case15(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val accumulator = first as ObjectRef<Any?>
        @Suppress("UNCHECKED_CAST")
        val operation =
            second as suspend (Any?, Any?) -> Any?
        @Suppress("UNCHECKED_CAST")
        val flow = third as FlowCollector<Any?>
        val newValue =
            if (accumulator.element !== NULL) {
                operation(accumulator.element, value)
            } else {
                value
            }
        accumulator.element = newValue

        flow.emit(newValue)
    }

    /**
     * Runs the stored emit lambda with the value inside the saved context and its precomputed
     * thread context elements, without dispatching. second must be non-null or the !! throws.
     */
    private suspend fun case16(value: Any?) {
        val context = first as CoroutineContext
        @Suppress("UNCHECKED_CAST")
        withContextUndispatched(
            context,
            value,
            second!!,
            third as suspend (Any?) -> Unit,
        )
    }

    /**
     * Each Unit trigger performs one fetch, updates the retry counters according to the failure
     * code, and then emits the Result whether it succeeded or failed. Successes and failures of
     * other exception types leave the counters untouched.
     */
    private suspend fun case17(value: Unit) {
        @Suppress("UNCHECKED_CAST")
        val flow = first as FlowCollector<Any?>
        val api = second as ValvoLixApi
        val retryConfig = third as RetryConfig
        val clientTransient = retryConfig.bindFailureCount
        val internal = retryConfig.retryableErrorCount
        val result = api.fetchValvoLix()

        (result.exceptionOrNull() as? ValvoLixFailure)?.let { valvoLixException ->
            val errorCode = valvoLixException.errorCode

            if (errorCode in listOf(ValvoLixError.CLIENT_TRANSIENT_ERROR, ValvoLixError.INTERNAL_ERROR, ValvoLixError.UNKNOWN)) {
                // The current count is read from the replay cache only when the cache is
                // non-empty, because first() on an empty shared flow would suspend until another
                // value arrived. An empty cache counts as 0.
                val internalValue = if (internal.replayCache.isNotEmpty()) internal.first() else null
                // Retryable errors are counted up to ten times
                if ((internalValue ?: 0) < 10) {
                    // For example, a cached count of 9 emits 10, while a count of 10 emits
                    // nothing.
                    internal.emit((internalValue ?: 0) + 1)
                }
            } else if (errorCode == ValvoLixError.CANNOT_BIND_TO_SERVICE) {
                val clientTransientValue = if (clientTransient.replayCache.isNotEmpty()) clientTransient.first() else null
                // Bind failures are counted with no upper limit: the stored count plus one is
                // emitted on every such failure.
                clientTransient.emit((clientTransientValue ?: 0) + 1)
            }
        }
        flow.emit(result)
    }
}
