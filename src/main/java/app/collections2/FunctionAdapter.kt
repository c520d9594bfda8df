/*
 * Routes one-argument calls to actions on a bound receiver, choosing the action by the index fixed
 * at construction. Most branches target collections, product, search or screen view models. Each
 * branch casts the argument and receiver to the types its index expects. It then launches a task,
 * sends or posts an effect, writes a state flow, or forwards an event, sometimes logging first.
 * Branch 24 is the only one that builds and returns a value, an OkHttpClient; every other branch
 * returns Unit. If the index does not match the receiver's type, the call fails at the receiver
 * cast.
 */
package app.collections2

import app.actions.ProductAction
import app.collection3.CollectionId
import app.collection3.PreferredVariant
import app.collection3.ProductKey
import app.collection3.ProductVariant
import app.collection3.SelectionRange
import app.collectiondata.CollectionData
import app.common.ProductId
import app.common.SortOrder
import app.messages.LogMessages
import app.productdetails2.ArtistSearchTask
import app.productdetails2.LoadProductTask
import app.productdetails2.OpenExpandedImageEffect
import app.productdetails2.OpenProductTask
import app.productdetails2.ProductActionTask
import app.productdetails2.ProductViewModel
import app.productdetails2.SelectedProduct
import app.productdetails2.TabType
import app.screen.ScreenEvent
import app.screen.ScreenViewModel
import app.search.AddSearchResultTask
import app.search.RemoveSearchResultTask
import app.search.SearchActionTask
import app.search.SearchPageTask
import app.search.SearchTask
import app.search.SearchViewModel
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.update
import logging.Logger
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Bound function reference; [index] selects which receiver member is invoked.
 */
class FunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val index: Int,
) : Tc.n_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    /**
     * The branch depends only on index, never on the argument's runtime type. A null or wrongly
     * typed argument fails at its cast, except in branch 24, whose argument type is nullable.
     */
    override fun invoke(p0: Any?): Any? {
        return when (index) {
            0 -> {
                val query = p0 as String
                val vm = this.receiver as CollectionsViewModel
                // The query string is passed on unchanged, so an empty query still launches a
                // search task.
                vm.launchTask(CollectionSearchTask(query, vm, null))
                Unit
            }
            1 -> {
                val uri = p0 as String
                val vm = this.receiver as CollectionsViewModel
                Logger.log(3, LogMessages(14))
                vm.sendEffect(OpenUriEffect(uri, null))
                Unit
            }
            2 -> {
                val collectionId = p0 as CollectionId
                val vm = this.receiver as CollectionsViewModel
                // Opening a collection here goes through a task, whereas branch 6, with the same
                // argument type, sends an effect directly.
                vm.launchTask(OpenCollectionTask(vm, collectionId, null))
                Unit
            }
            3 -> {
                val sort = p0 as SortOrder
                val vm = this.receiver as CollectionsViewModel
                // The new order is logged and then assigned straight to sortOrder, so the change
                // is made within this call rather than in a task.
                Logger.log(3, SortLogMessage(sort, 0))
                vm.sortOrder.value = sort
                Unit
            }
            4 -> {
                // Branches 4, 5, 7, 8 and 9 each wrap their argument in a different task on the
                // collections view model; only the task type differs.
                val id = p0 as CollectionId
                val vm = this.receiver as CollectionsViewModel
                vm.launchTask(DeleteCollectionTask(vm, id, null))
                Unit
            }
            5 -> {
                val collection = p0 as CollectionData
                val vm = this.receiver as CollectionsViewModel
                vm.launchTask(SaveCollectionTask(collection, vm, null))
                Unit
            }
            6 -> {
                val id = p0 as CollectionId
                val vm = this.receiver as CollectionsViewModel
                Logger.log(3, CollectionLogMessage(id, 2))
                vm.sendEffect(OpenCollectionEffect(id, null))
                Unit
            }
            7 -> {
                val id = p0 as CollectionId
                val vm = this.receiver as CollectionsViewModel
                vm.launchTask(DuplicateCollectionTask(vm, id, null))
                Unit
            }
            8 -> {
                val id = p0 as CollectionId
                val vm = this.receiver as CollectionsViewModel
                vm.launchTask(ExportCollectionTask(vm, id, null))
                Unit
            }
            9 -> {
                val id = p0 as CollectionId
                val vm = this.receiver as CollectionsViewModel
                vm.launchTask(ClearCollectionTask(vm, id, null))
                Unit
            }
            10 -> {
                // The argument is only checked to be a Set and is then passed whole to every
                // observer.
                p0 as Set<*>
                val tracker = this.receiver as S2.g
                // The values of c are copied while lock d is held, and notification happens after
                // the lock is released. Observer callbacks therefore never run under the lock, and
                // a callback that changes c cannot disturb the iteration over the copy.
                val observers = tracker.d.withLock { tracker.c.values.toList() }
                val iterator = observers.iterator()
                while (iterator.hasNext()) {
                    iterator.next().notifyByTableIds(p0)
                }
                Unit
            }
            11 -> {
                val value = p0 as j4.d_2
                (this.receiver as j4.g).g(value)
                Unit
            }
            12 -> {
                val tabType = p0 as TabType
                val vm = this.receiver as ProductViewModel
                // Updating with a constant replaces the selected tab whatever its previous value.
                vm.selectedTab.update { tabType }
                Unit
            }
            13 -> {
                val productKey = p0 as ProductKey
                val vm = this.receiver as ProductViewModel
                // Branches 13 and 14 both launch tasks, one keyed by a product key and the other
                // by a product id.
                vm.launchTask(OpenProductTask(vm, productKey, null))
                Unit
            }
            14 -> {
                val productId = p0 as ProductId
                val vm = this.receiver as ProductViewModel
                vm.launchTask(LoadProductTask(vm, productId, null))
                Unit
            }
            15 -> {
                val productId = p0 as ProductId
                val vm = this.receiver as ProductViewModel
                // Any earlier selection is replaced by a new SelectedProduct wrapping this id.
                vm.productSelection.update { SelectedProduct(productId) }
                Unit
            }
            16 -> {
                val preferred = p0 as PreferredVariant
                val vm = this.receiver as ProductViewModel
                val group = preferred.group
                val option = preferred.option
                val value = preferred.value
                // A variant is built only when group, option and value are all non-null. If any is
                // missing, the stored preferred variant is left as it was, not cleared. For
                // example, a group and option with a null value change nothing.
                val variant = if (group != null && option != null && value != null) {
                    ProductVariant(group, option, value)
                } else {
                    null
                }
                if (variant != null) {
                    vm.preferredVariant.update { variant }
                }
                Unit
            }
            17 -> {
                val artist = p0 as String
                val vm = this.receiver as ProductViewModel
                vm.launchTask(ArtistSearchTask(artist, vm, null))
                Unit
            }
            18 -> {
                val productId = p0 as ProductId
                val vm = this.receiver as ProductViewModel
                // Only a change of id resets state: the new id is stored, and the details and
                // preferred variant tied to the old id are set to null. Passing the current id
                // again leaves all three untouched.
                if (vm.productId.value != productId) {
                    vm.productId.update { productId }
                    vm.productDetails.update { null }
                    vm.preferredVariant.update { null }
                }
                Unit
            }
            19 -> {
                val productId = p0 as ProductId
                val vm = this.receiver as ProductViewModel
                Logger.logMessage("User wants to open expanded product image for " + productId.value + " product id.")
                vm.postEffect(OpenExpandedImageEffect(productId, null))
                Unit
            }
            20 -> {
                val action = p0 as ProductAction
                val vm = this.receiver as ProductViewModel
                vm.launchTask(ProductActionTask(vm, action, null))
                Unit
            }
            21 -> {
                val range = p0 as SelectionRange
                val vm = this.receiver as ProductViewModel
                vm.selectedRange.update { range }
                Unit
            }
            22 -> {
                // Branches 22 and 23 behave identically, forwarding the event unchanged to the
                // screen view model's onEvent.
                val event = p0 as ScreenEvent
                (this.receiver as ScreenViewModel).onEvent(event)
                Unit
            }
            23 -> {
                val event = p0 as ScreenEvent
                (this.receiver as ScreenViewModel).onEvent(event)
                Unit
            }
            24 -> {
                // A null timeout config is accepted and means only the base client settings and
                // config.a apply.
                val timeoutConfig = p0 as app.lambdas2.V_2?
                val config = (this.receiver as Yb.f_2).d
                val preconfigured = config.b
                // The builder starts from config.b when it is set, otherwise from the client in
                // Yb.f_2.i. Because newBuilder is used, the changes below affect only the new
                // client, not the base one.
                val builder = (preconfigured ?: Yb.f_2.i.value as OkHttpClient).newBuilder()
                // A fresh Dispatcher gives the built client its own dispatcher instead of the base
                // client's.
                builder.dispatcher(Dispatcher())
                // config.a runs before the timeouts are applied, so any timeouts given below
                // override ones it sets.
                config.a.invoke(builder)
                if (timeoutConfig != null) {
                    val connectTimeout = timeoutConfig.b
                    // The connect timeout is set only when given. Long.MAX_VALUE maps to 0, which
                    // OkHttp treats as no timeout; any other value, such as 5000, is used as that
                    // many milliseconds.
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    }
                    val socketTimeout = timeoutConfig.c
                    // One socket timeout sets both the read and write timeouts, using the same
                    // mapping of Long.MAX_VALUE to 0.
                    if (socketTimeout != null) {
                        val millis = socketTimeout.toLong()
                        val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                        builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                        builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    }
                }
                builder.build()
            }
            25 -> {
                val query = p0 as String
                val vm = this.receiver as SearchViewModel
                vm.launchTask(SearchTask(query, vm, null))
                Unit
            }
            26 -> {
                val action = p0 as ProductAction
                val vm = this.receiver as SearchViewModel
                vm.launchTask(SearchActionTask(vm, action, null))
                Unit
            }
            27 -> {
                // Any Number is accepted and converted with toInt, so a Long 3 gives page 3 and a
                // Double 2.7 gives page 2.
                val page = (p0 as Number).toInt()
                val vm = this.receiver as SearchViewModel
                vm.launchTask(SearchPageTask(vm, page, null))
                Unit
            }
            28 -> {
                val productKey = p0 as ProductKey
                val vm = this.receiver as SearchViewModel
                vm.launchTask(AddSearchResultTask(vm, productKey, null))
                Unit
            }
            else -> {
                // Index 29 and every other index outside 0..28, including negative ones, reach
                // this branch and remove a search result.
                val productKey = p0 as ProductKey
                val vm = this.receiver as SearchViewModel
                vm.launchTask(RemoveSearchResultTask(vm, productKey, null))
                Unit
            }
        }
    }
}
