/*
 * Builds the collections screen's state flows as a chain of suspending transforms, with caseIndex
 * choosing one of five bodies. b makes a fresh instance for each upstream value, keeping viewModel
 * and caseIndex, storing the collector in scope and the value in result. It then runs
 * invokeSuspend. Case 0 turns a Boolean into a LoadedState flow or into the products flow, which
 * md.m_2.y joins with a new case-1 instance. Case 1 turns a RefreshStatus into an ErrorDetailState
 * flow or into the collections flow, joined with a case-2 instance. Case 2 turns a ResourceResult
 * into a fixed state or into a query pipeline that uses cases 3 and 4.
 */
package app.collections2

import javax.net.ssl.SSLHandshakeException

import app.cache.FlowWrapper
import mapping.MappedFlow
import refresh.Completed
import refresh.Failed
import refresh.Idle
import app.migration2.InProgress
import refresh.RefreshStatus
import app.migration2.RetryRequest
import app.migration2.Skipped
import repository.CollectionsRepository
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import results.ResourceResult
import app.paging.SuccessResult
import transforms.TransformLatestHelper

/* Suspending transform taking (collector, value, continuation); caseIndex selects the body. */
class CollectionSuspendLambda(
    completion: Hc.a_2?,
    val viewModel: CollectionViewModel,
    val caseIndex: Int
) : Jc.j_2(3, completion), Sc.c_2 {
    /**
     * Resume state: 0 on first entry, set to 1 just before the one call that may suspend. Later
     * entries with 1 only pass outcome to Dc.s_2.b and return Unit; any other value throws.
     */
    var label = 0
    /**
     * lateinit and assigned only in b, so reading it before b has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: md.f_2
    /**
     * The upstream value for this run: a Boolean in case 0, a RefreshStatus in case 1, a
     * ResourceResult in case 2, and a List in cases 3 and 4. The casts are unchecked, so a
     * different type throws ClassCastException.
     */
    var result: Any? = null

    override fun b(collector: Any?, value: Any?, continuation: Any?): Any? {
        val flowCollector = collector as md.f_2
        val completion = continuation as Hc.a_2
        // A fresh instance per value keeps label separate. If this instance were reused, a second
        // value would see label 1 and return Unit without emitting anything.
        val lambda = CollectionSuspendLambda(completion, viewModel, caseIndex)
        lambda.scope = flowCollector
        lambda.result = value
        // Unit is the outcome of a first entry; label is still 0 here.
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        val suspended = Ic.a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // Emits a single state when the flag is off, otherwise follows the source flow
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Dc.s_2.b(outcome)
                    return Unit
                }
                Dc.s_2.b(outcome)
                val flowScope = scope
                // Example: false gives FlowWrapper(20, LoadedState); true switches to the products
                // source.
                val enabled = result as Boolean
                val flow: md.e_2 = if (!enabled) {
                    FlowWrapper(20, LoadedState)
                } else {
                    val source = viewModel.productsSource.observe()
                    md.m_2.y(
                        TransformLatestHelper(source, 9),
                        CollectionSuspendLambda(null, viewModel, 1)
                    )
                }
                // label must be 1 before the call, so that a resumption lands in the label-1
                // branch and does not rebuild the flow.
                label = 1
                // Only the suspension marker, compared by identity, is passed up; any other return
                // means the call finished without suspending.
                if (md.m_2.o(flowScope, flow, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            1 -> {
                // Maps the refresh status to a progress state or to the collections flow
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Dc.s_2.b(outcome)
                    return Unit
                }
                Dc.s_2.b(outcome)
                val flowScope = scope
                val request = result as RefreshStatus
                val flow: md.e_2 = if (request is InProgress) {
                    // Example: InProgress with migratedCount 3 and totalCount 10 becomes
                    // ErrorDetailState(3, 10).
                    val errorState = ErrorDetailState(request.migratedCount, request.totalCount)
                    FlowWrapper(20, errorState)
                } else {
                    // The five listed statuses all lead to the collections flow. A status that is
                    // none of these and not InProgress throws Dc.n_2(0).
                    if (request != RetryRequest && request != Skipped && request != Completed &&
                        request != Idle && request != Failed
                    ) {
                        throw Dc.n_2(0)
                    }
                    // collectionsSource is cast to CollectionsRepository, so any other
                    // implementation throws ClassCastException here.
                    md.m_2.m(
                        md.m_2.y(
                            (viewModel.collectionsSource as CollectionsRepository).observeCollections(),
                            CollectionSuspendLambda(null, viewModel, 2)
                        )
                    )
                }
                label = 1
                if (md.m_2.o(flowScope, flow, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            2 -> {
                // Maps the collections result to a UI state flow
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Dc.s_2.b(outcome)
                    return Unit
                }
                Dc.s_2.b(outcome)
                val flowScope = scope
                val response = result as ResourceResult
                // EmptyResult maps to LoadingState. SuccessResult maps to EmptyState or the query
                // pipeline. CachedResponse maps to NetworkErrorState or ErrorState, and any other
                // result throws.
                val flow: md.e_2 = if (response is EmptyResult) {
                    FlowWrapper(20, LoadingState)
                } else if (response is SuccessResult) {
                    val items = response.data as List<*>
                    if (items.isEmpty()) {
                        FlowWrapper(20, EmptyState)
                    } else {
                        // The query flow and 300L pass through md.m_2.l before the loaded items
                        // are joined to them.
                        val debouncedQueryFlow = md.m_2.l(viewModel.queryFlow, 300L)
                        // The inner md.m_2.y takes a case-3 instance and the outer one a case-4
                        // instance, so sort handling wraps the items first and filter handling
                        // wraps that.
                        val transformed: nd.n_2 = md.m_2.y(
                            md.m_2.y(
                                FlowTransformCoroutine(debouncedQueryFlow, items, 0),
                                CollectionSuspendLambda(null, viewModel, 3)
                            ),
                            CollectionSuspendLambda(null, viewModel, 4)
                        )
                        // Only this branch wraps its flow in MappedFlow; every other branch gives
                        // a FlowWrapper with 20.
                        MappedFlow(transformed, 2)
                    }
                } else {
                    if (response !is CachedResponse) {
                        throw Dc.n_2(0)
                    }
                    // The is check also matches subclasses of SSLHandshakeException; every other
                    // error gives ErrorState.
                    if (response.error is SSLHandshakeException) {
                        FlowWrapper(20, NetworkErrorState)
                    } else {
                        FlowWrapper(20, ErrorState)
                    }
                }
                label = 1
                if (md.m_2.o(flowScope, flow, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            3 -> {
                // Collects the sort state together with the current items
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Dc.s_2.b(outcome)
                    return Unit
                }
                Dc.s_2.b(outcome)
                val flowScope = scope
                val items = result as List<*>
                val state = viewModel.sortFlow
                label = 1
                // md.m_2.q receives the scope before the scope is passed on to ListEmitter.
                md.m_2.q(flowScope)
                // Unlike cases 0 to 2, this returns the suspension marker whatever state.b
                // returns; ListEmitter gets 1 here and 2 in the filter case.
                state.b(ListEmitter(flowScope, items, 1), this)
                return suspended
            }
            else -> {
                // Collects the filter state together with the current items
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    Dc.s_2.b(outcome)
                    return Unit
                }
                Dc.s_2.b(outcome)
                val flowScope = scope
                val items = result as List<*>
                val state = viewModel.filterFlow
                label = 1
                md.m_2.q(flowScope)
                // Same shape as case 3, but it reads filterFlow and gives ListEmitter 2.
                state.b(ListEmitter(flowScope, items, 2), this)
                return suspended
            }
        }
    }
}
