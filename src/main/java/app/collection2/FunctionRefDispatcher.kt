/*
 * Dispatches invoke to a branch picked by kind, casting p1 and the receiver given to the
 * constructor to the types that branch expects, so a mismatched kind and receiver fails with
 * ClassCastException. Most branches hand a lambda built from the receiver and the argument to the
 * receiver's launch or navigate, or log and then write a sort state. Others change a selection
 * set, end press interactions on a node, set a search query, quote a text value, route e4 events,
 * or wrap a response value in DeckId or ListId. Branches that only cause effects return Unit,
 * while kinds 13 and 15 to 20 return a value.
 */
package app.collection2

import collection.service.CollectionIdResponse
import app.settings2.FrequencyOption
import app.collection5.ProductItem
import com.lannotec.lannotec.collection.importflow.ImportTextChecks
import deck.DeckSuspendBase
import decks.ProductLambda
import decks.ProductsActionLambda
import displaysettings.DisplayPriceLambda
import app.onboarding.ListState
import displaysettings.ScanSettingsLambda
import app.onboarding.SettingsComponent
import health.CameraHealthLogger
import model.BaseModel
import app.collection3.ProductsListKey
import logging.Logger
import app.collection3.CollectionId
import app.collection3.DeckId
import app.collection3.ListId
import app.collection3.ProductKey
import app.cache.AddProductsMode
import picker.AddScanList
import picker.CollectionComponent
import app.collection.select.CopyProductsList
import app.collection.select.CopyScanList
import app.collection.select.MoveProductsList
import app.collection.select.MoveScanList
import picker.QueryLambda
import app.collections2.SortAction
import querylog.QueryLogMessage
import scansettings.PromptingLambda
import scan2.ScanSettingsComponent
import scansettings.SensitivityLambda
import app.settings2.OutputFormat
import app.settings2.PriorityOption
import scanning.ScanSensitivity
import app.cache.CollectionIdLogMessage
import app.cache.SortChangeLogMessage
import app.product.ProductBase
import app.product.SearchComponent
import searchlog.ProductIdLogMessage
import searchmodel.ProductId
import searchmodel.SortOrder
import share.OutputModeLambda
import app.share.ShareComponent
import ui.paging.ItemSortOrder
import analytics.events2.TrackedEvent

// Several function references merged into one class; [kind] selects the target.
class FunctionRefDispatcher(
    arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int,
    val kind: Int,
) : Tc.n_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    /**
     * Kinds 0 to 28 match exactly; any other kind, including negatives, runs the final else
     * branch, which launches a ProductLambda on a DeckSuspendBase receiver.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> { val productKey = p1 as ProductKey; val viewModel = receiver as CollectionProductsComponent; viewModel.launch(ProductKeyActionLambda(viewModel, productKey)); Unit }
            1 -> { val productKey = p1 as ProductKey; val viewModel = receiver as CollectionProductsComponent; viewModel.launch(LoadCollectionLambda(viewModel, productKey)); Unit }
            // Kinds 2 and 8 log first and then pass the new order to sortState.l on the receiver;
            // neither calls launch.
            2 -> { val sort = p1 as ItemSortOrder; val viewModel = receiver as CollectionProductsComponent; Logger.debugLazy(3, SortChangeLogMessage(sort, 1)); viewModel.sortState.l(sort); Unit }
            3 -> { val mode = p1 as BaseModel; val viewModel = receiver as CollectionProductsComponent; viewModel.launch(ModeChangeLambda(viewModel, mode)); Unit }
            4 -> { val product = p1 as ProductItem; val viewModel = receiver as CollectionProductsComponent; viewModel.launch(ProductActionLambda(viewModel, product)); Unit }
            5 -> { val product = p1 as ProductItem; val viewModel = receiver as CollectionProductsComponent; viewModel.launch(ProductSecondaryActionLambda(viewModel, product)); Unit }
            // Unlike its neighbours this branch goes through navigate rather than launch, and it
            // logs a ToCollection message built from the view model first.
            6 -> { val uri = p1 as String; val viewModel = receiver as CollectionProductsComponent; Logger.debugLazy(3, ToCollection(viewModel, 2)); viewModel.navigate(OpenUriLambda(uri, viewModel)); Unit }
            7 -> { val query = p1 as String; val component = receiver as CollectionComponent; component.launch(QueryLambda(query, component)); Unit }
            8 -> { val sort = p1 as SortOrder; val component = receiver as CollectionComponent; Logger.debugLazy(3, SortAction(sort, 1)); component.sortState.l(sort); Unit }
            9 -> {
                val id = p1 as CollectionId
                val component = receiver as CollectionComponent
                val selected = component.selectedItems
                // Retry until the selection is swapped without a concurrent change.
                while (true) {
                    // updated is computed from the current value read in this same pass, so a
                    // retry recomputes it from the newer value instead of reusing a stale result.
                    val current = selected.value
                    val currentSet = current as Set<*>
                    // An id already in the set goes with it to Ec.a0_2.c under log code 5; an
                    // absent id, under code 6, depends on component.action: add modes get
                    // f(currentSet, id), while copy and move modes get Y_2.b(id), built from id
                    // alone and ignoring the current set.
                    val updated = if (currentSet.contains(id)) {
                        Logger.debugLazy(3, CollectionIdLogMessage(5, id))
                        Ec.a0_2.c(currentSet, id)
                    } else {
                        Logger.debugLazy(3, CollectionIdLogMessage(6, id))
                        when (component.action) {
                            is AddScanList, AddProductsMode -> Ec.a0_2.f(currentSet, id)
                            is CopyProductsList, is CopyScanList, is MoveProductsList, is MoveScanList -> Ec.Y_2.b(id)
                        }
                    }
                    if (selected.k(current, updated)) break
                }
                Unit
            }
            10 -> {
                // With p1 true only T0 is called; with false, when node.c is set, k_2 is launched
                // for every filled slot of node.p and l_2 for node.r.
                val focused = p1 as Boolean
                val node = receiver as androidx.compose.foundation.q_2
                val pressInteractions = node.p
                if (focused) {
                    node.T0()
                } else {
                    if (node.c != null) {
                        val values = pressInteractions.c
                        val metadata = pressInteractions.a
                        // metadata holds one Long per group of eight slots; lastIndex is its size
                        // minus 2, so with a single entry it is -1 and the scan is skipped.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // Walk the map's control bytes; a byte below 0x80 marks a filled slot.
                            while (true) {
                                var slot = metadata[i]
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                    // count is 8 for every group before lastIndex and 7 on
                                    // lastIndex, since (i - lastIndex).inv() ushr 31 is 1 only
                                    // when i equals lastIndex; with size 4, groups 0 and 1 check
                                    // eight slots and group 2 checks seven.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            // Slot j of group i maps to values index 8 * i + j, so
                                            // group 2, slot 3 reads index 19.
                                            val interaction = values[(i shl 3) + j] as h0.n_2
                                            jd.G_2.w(node.coroutineScope, null,
                                                androidx.compose.foundation.k_2(node, interaction, null), 3)
                                        }
                                        // Shifting moves the next slot's byte into the low eight
                                        // bits tested above.
                                        slot = slot shr 8
                                    }
                                    // A short count means this was the last group, so the scan
                                    // ends here.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        val press = node.r
                        if (press != null) {
                            jd.G_2.w(node.coroutineScope, null,
                                androidx.compose.foundation.l_2(node, press, null), 3)
                        }
                    }
                    // These three steps run whenever p1 is false, even when node.c is null and
                    // nothing was launched.
                    pressInteractions.a()
                    node.r = null
                    node.U0()
                }
                Unit
            }
            11 -> {
                val query = p1 as String
                val component = receiver as SearchComponent
                Logger.debugLazy(3, QueryLogMessage(query, 5))
                val searchQuery = component.searchQuery
                // The value written does not depend on current, so each retry offers the same
                // string derived through d0 until k accepts it.
                while (true) {
                    val current = searchQuery.value
                    if (searchQuery.k(current, kotlin.text.v_2.d0(query).toString())) break
                }
                Unit
            }
            12 -> { val productId = (p1 as ProductId).value; val component = receiver as SearchComponent; Logger.debugLazy(3, ProductIdLogMessage(18, productId)); component.loadProductDetails(ProductBase(productId)); Unit }
            // Returns a String: a value matching ImportTextChecks.reservedNames is wrapped in
            // double quotes after t_2.r is applied with the quote and doubled-quote strings, and
            // any other value comes back unchanged.
            13 -> { val value = p1 as String; if (ImportTextChecks.reservedNames.containsMatchIn(value)) "\"" + kotlin.text.t_2.r(value, "\"", "\"\"") + "\"" else value }
            14 -> {
                val event = p1 as e4.j_2
                val owner = receiver as e4.f_2
                val pending = owner.a
                val mainThreadId = d4.a_2.a
                // The thread check runs only when d4.a_2.a holds a value; a mismatch is reported
                // through V3.b_2.a with the current thread's name, and the event is still
                // processed.
                if (mainThreadId.value as Long? != null) {
                    val id = Thread.currentThread().id
                    val expected = mainThreadId.value as Long?
                    if (expected == null || id != expected) {
                        V3.b_2.a.invoke(E.Q_2("Expected to be called on the main thread, but was " +
                            (Thread.currentThread().name ?: "unknown")))
                    }
                }
                // e4.h_2 payloads go straight to owner.b when it is set and wait in pending until
                // then; e4.i installs its router and replays pending; any other event type throws
                // Dc.n_2(0).
                when (event) {
                    is e4.h_2 -> {
                        val router = owner.b
                        if (router != null) {
                            router.f(event.a)
                        } else {
                            pending.add(event.a)
                        }
                    }
                    is e4.g -> {
                        val router = owner.b
                        if (router != null) {
                            val stack = router.a as com.google.firebase.messaging.z_2
                            val stateProvider = router.h as Function0<*>?
                            if (stateProvider != null) {
                                val navState = stateProvider.invoke() as e4.k_2?
                                if (navState != null) {
                                    // previous must be read before stack.b is overwritten, so that
                                    // router.g receives both the new and the prior state; nothing
                                    // happens if the router, provider or provided state is null.
                                    val previous = stack.b as e4.k_2?
                                    stack.o(navState.a())
                                    stack.b = navState
                                    router.g(navState, previous)
                                }
                            }
                        }
                    }
                    is e4.i -> {
                        val router = event.a
                        owner.b = router
                        for (item in pending) {
                            router.f(item)
                        }
                        // Clearing after the loop means each queued item is delivered once, to the
                        // first router installed.
                        pending.clear()
                    }
                    else -> throw Dc.n_2(0)
                }
                Unit
            }
            // Kinds 15 to 20 return the id rather than Unit: 15, 17 and 18 wrap the response value
            // in DeckId, and 16, 19 and 20 wrap it in ListId.
            15 -> DeckId((p1 as CollectionIdResponse).value)
            16 -> ListId((p1 as CollectionIdResponse).value)
            17 -> DeckId((p1 as CollectionIdResponse).value)
            18 -> DeckId((p1 as CollectionIdResponse).value)
            19 -> ListId((p1 as CollectionIdResponse).value)
            20 -> ListId((p1 as CollectionIdResponse).value)
            // Stores the number as an Int, dropping any fraction, on the FrequencyOption receiver
            // before logging it with TrackedEvent.INSTANCE.
            21 -> { val value = (p1 as Number).toInt(); (receiver as FrequencyOption).value = value; CameraHealthLogger.log(TrackedEvent.INSTANCE, value); Unit }
            22 -> { val displayPrice = p1 as ListState; val component = receiver as SettingsComponent; component.launch(DisplayPriceLambda(component, displayPrice)); Unit }
            23 -> { val enabled = p1 as Boolean; val component = receiver as SettingsComponent; component.launch(ScanSettingsLambda(component, enabled)); Unit }
            24 -> { val sensitivity = p1 as ScanSensitivity; val component = receiver as ScanSettingsComponent; component.launch(SensitivityLambda(component, sensitivity)); Unit }
            25 -> { val prompting = p1 as PriorityOption; val component = receiver as ScanSettingsComponent; component.launch(PromptingLambda(component, prompting)); Unit }
            26 -> { val outputMode = p1 as OutputFormat; val component = receiver as ShareComponent; component.launch(OutputModeLambda(component, outputMode)); Unit }
            27 -> { (receiver as jd.r0_2).k(p1 as Throwable); Unit }
            28 -> { val action = p1 as ProductsListKey; val component = receiver as DeckSuspendBase; component.launch(ProductsActionLambda(component, action)); Unit }
            else -> { val product = p1 as ProductItem; (receiver as DeckSuspendBase).launch(ProductLambda(product)); Unit }
        }
    }
}
