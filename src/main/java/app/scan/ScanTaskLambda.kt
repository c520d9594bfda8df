/*
 * Several two-argument suspend bodies share one class, and the integer passed at construction
 * picks the body. Each invoke call builds a fresh instance, stores the two arguments in firstArg
 * and secondArg and runs invokeSuspend at once, so no state carries over between calls. None of
 * the bodies suspends; each casts its arguments and receiver to the types it needs and returns a
 * computed value. Bodies 7 and 8 store their two parameters in swapped order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scan

import action.LoadMoreAction
import deck.BoardMoveOptions
import deck.CollectionComponent
import deck.DeckBoard
import deck.DeckHeader
import deck.EmptyDeckState
import deck.VisibleSelection
import deck.toDeckCard
import app.importflow.ImportScreenState
import importflow.ImportTextComponent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import listentry.ListEntryOptions
import loader.PageLoader
import model.CollectionId
import app.collection3.CollectionProduct
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.PreferredVariant
import app.collection3.ProductVariant
import app.collection3.ProductVariants
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.paging.Paginated
import app.permissions.Permission
import app.permissions.PermissionState
import app.collection2.CollectionProductsComponent
import app.collection2.PersistedData
import scanmode.CollectionScanMode
import scanmode.HomeScanMode
import selection.DeckSelection
import selection.EmptySelection
import selection.PopulatedSelection
import state.LoadState
import app.home.tabs.MainTabsComponent
import app.home.tabs.PendingLastTabSelection
import util.productKey
import util.selectIndex
import util.toPersistentList

/**
 * Suspend lambda taking two arguments. The body that runs is selected by [stateIndex].
 */
internal class ScanTaskLambda(
    val receiver: Any?,
    completion: Continuation<Any?>?,
    val stateIndex: Int,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * These hold the arguments from invoke until invokeSuspend reads them; for index 7 and above,
     * firstArg holds the second parameter and secondArg the first.
     */
    var firstArg: Any? = null
    var secondArg: Any? = null

    /**
     * The arity of 3 given to SuspendLambda counts the trailing continuation, which arrives as p3,
     * so callers supply two real arguments.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as Continuation<Any?>?
        return when (stateIndex) {
            0 -> {
                // Both arguments are cast to List here, so a non-list argument fails with
                // ClassCastException before the body runs.
                val lambda = ScanTaskLambda(receiver, completion, 0)
                lambda.firstArg = p1 as List<*>?
                lambda.secondArg = p2 as List<*>?
                lambda.invokeSuspend(Result.success(Unit))
            }
            1 -> {
                val lambda = ScanTaskLambda(receiver, completion, 1)
                lambda.firstArg = p1
                lambda.secondArg = p2 as PreferredVariant?
                lambda.invokeSuspend(Result.success(Unit))
            }
            2 -> {
                val lambda = ScanTaskLambda(receiver, completion, 2)
                lambda.firstArg = p1
                lambda.secondArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
            3 -> {
                val lambda = ScanTaskLambda(receiver, completion, 3)
                lambda.firstArg = p1
                lambda.secondArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
            4 -> {
                val lambda = ScanTaskLambda(receiver, completion, 4)
                lambda.firstArg = p1
                lambda.secondArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
            5 -> {
                val lambda = ScanTaskLambda(receiver, completion, 5)
                lambda.firstArg = p1
                lambda.secondArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
            6 -> {
                val lambda = ScanTaskLambda(receiver, completion, 6)
                lambda.firstArg = p1
                lambda.secondArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
            7 -> {
                val lambda = ScanTaskLambda(receiver, completion, 7)
                lambda.secondArg = p1
                lambda.firstArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
            else -> {
                // Every index other than 0 to 7 ends up here and builds an instance with index 8,
                // which in turn reaches the else body of invokeSuspend.
                val lambda = ScanTaskLambda(receiver, completion, 8)
                lambda.secondArg = p1
                lambda.firstArg = p2
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val receiver = receiver
        // Any failure passed in is rethrown, although invoke only ever passes success.
        result.getOrThrow()
        return when (stateIndex) {
            0 -> {
                // Example: previous null with an empty current list gives no changes, previous
                // null with one item gives changes, and an equal previous list gives none.
                val currentScannedProducts = firstArg as List<*>
                val previous = secondArg as List<*>?
                val hasChanges =
                    (previous?.let { previous == currentScannedProducts } ?: currentScannedProducts.isEmpty()).not()
                when ((receiver as ScanListComponent).mode) {
                    HomeScanMode -> SavePickerOption(hasChanges)
                    is CollectionScanMode -> SaveToCollectionOption(hasChanges)
                }
            }
            1 -> {
                // Only a SuccessResult is rewritten; the other two result kinds are returned as
                // they are.
                val details = firstArg as ImportSource
                val preferredDescription = secondArg as PreferredVariant?
                when (details) {
                    is CachedResponse -> details
                    is SuccessResult -> {
                        val value = details.value as ListEntryOptions
                        val variants = value.variantOptions
                        val conditions = value.conditionOptions
                        val languages = value.languageOptions
                        // Keep the preferred option if offered, else fall back to the default one, else the first.
                        val variant = preferredDescription?.selectedVariant?.let(::EntryVariant)
                        // Example: preferred "Holo" with options Reverse and Normal yields
                        // "Normal"; with only Reverse it yields "Reverse"; with no options it
                        // yields null.
                        val variantValue = variant
                            .takeIf { variants.contains(it) }
                            ?.value
                            ?: variants.firstOrNull { it.value.equals("Normal", ignoreCase = true) }?.value
                            ?: variants.firstOrNull()?.value
                        val condition = preferredDescription?.selectedCondition?.let(::EntryCondition)
                        val conditionValue = condition
                            .takeIf { conditions.contains(it) }
                            ?.value
                            ?: conditions.firstOrNull { it.value.equals("Near Mint", ignoreCase = true) }?.value
                            ?: conditions.firstOrNull()?.value
                        val language = preferredDescription?.selectedLanguage?.let(::EntryLanguage)
                        val languageValue = language
                            .takeIf { languages.contains(it) }
                            ?.value
                            ?: languages.firstOrNull { it.value.equals("English", ignoreCase = true) }?.value
                            ?: languages.firstOrNull()?.value
                        // A variant is built only when all three fields resolved; otherwise value
                        // is null while the option lists are still returned.
                        val preferredVariant = if (variantValue != null && conditionValue != null && languageValue != null) {
                            ProductVariant(variantValue, conditionValue, languageValue)
                        } else {
                            null
                        }
                        SuccessResult(
                            ProductVariants(
                                value = preferredVariant,
                                variantOptions = value.variantOptions.toPersistentList(),
                                conditionOptions = conditions.toPersistentList(),
                                languageOptions = languages.toPersistentList(),
                            ),
                        )
                    }
                    is EmptyResult -> details
                }
            }
            2 -> {
                // Only the first element of the first argument's pair is read, as the loading
                // flag.
                val isLoading = (firstArg as Pair<*, *>).first as Boolean
                val (products, details) = secondArg as Pair<List<*>, ImportSource>
                // With no products and no load running, the result depends on the last fetch: a
                // non-empty page gives a false flag and an EmptyResult, and an empty page gives an
                // empty Paginated that keeps its hasMore.
                val paginated = if (products.isEmpty() && !isLoading) {
                    when (details) {
                        is CachedResponse, is EmptyResult -> false to details
                        is SuccessResult -> {
                            val value = details.value as Paginated
                            if (value.items.isNotEmpty()) {
                                false to EmptyResult()
                            } else {
                                true to SuccessResult(
                                    Paginated(
                                        emptyList(),
                                        false,
                                        value.hasMore,
                                        receiver as PageLoader,
                                    ),
                                )
                            }
                        }
                    }
                } else {
                    // Holds the previous page when the fetch succeeded, otherwise null.
                    val isEmpty = when (details) {
                        is CachedResponse, is EmptyResult -> null
                        is SuccessResult -> details.value
                    } as Paginated?
                    val hasMore = isEmpty?.hasMore ?: true
                    // This second Paginated field is true only when the fetch ended in
                    // EmptyResult.
                    val isEmptyResult = details is EmptyResult
                    true to SuccessResult(
                        Paginated(
                            products,
                            isEmptyResult,
                            hasMore,
                            LoadMoreAction(hasMore, receiver as PageLoader),
                        ),
                    )
                }
                // The result is a Pair of a flag and the result object; only the branch with no
                // products and a non-empty page yields false.
                paginated
            }
            3 -> {
                // The second argument fills the second-to-last constructor slot and the first
                // argument the last, after the four values copied from the receiver.
                val itemsSelected = firstArg as String
                val title = secondArg as String
                val receiver = receiver as ImportTextComponent
                ImportScreenState(
                    receiver.title,
                    receiver.titleState,
                    receiver.descriptionState,
                    receiver.textListState,
                    title,
                    itemsSelected,
                )
            }
            4 -> {
                val currentTabs = firstArg as List<*>
                val previousTabs = secondArg as List<*>
                val receiver = receiver as MainTabsComponent
                val loadState = receiver.tabsState.value as LoadState
                // Selection moves only when the stored count equals the new list's last index and
                // the tab count changed. Example: 3 tabs grow to 4 with count 3, so index 2 is
                // selected; 4 tabs shrink to 3 with count 2, so a pending selection of 4 is
                // stored.
                if (loadState.count == currentTabs.lastIndex && currentTabs.size != previousTabs.size) {
                    if (currentTabs.size > previousTabs.size) {
                        selectIndex(receiver.tabSelection, previousTabs.lastIndex)
                    } else {
                        receiver.selectedTab = PendingLastTabSelection(previousTabs.size)
                    }
                }
                // The second argument is returned unchanged whatever branch ran.
                previousTabs
            }
            5 -> {
                val state = firstArg as ImportSource
                val previousState = secondArg as ImportSource
                val receiver = receiver as CollectionProductsComponent
                // Work happens only when both arguments are SuccessResult lists; in every case the
                // second argument is returned.
                if (previousState is SuccessResult) {
                    val items = previousState.value as List<CollectionProduct>
                    val previousItems = when (state) {
                        is CachedResponse, is EmptyResult -> null
                        is SuccessResult -> state.value
                    } as List<CollectionProduct>?
                    if (previousItems != null) {
                        val existingItems = receiver.resultsByKey
                        // The key map is seeded from the first argument's items only while it is
                        // empty, so later calls never reset stored values.
                        if (existingItems.isEmpty()) {
                            for (product in previousItems) {
                                val key = productKey(product)
                                existingItems[key] = PersistedData(product.updatedAt)
                            }
                        }
                        val selectedId = receiver.selectionState
                        if (selectedId != null) {
                            // Items are those in the second list but not in the first. Example:
                            // first [A, B], second [A, B, C], selection on B: C is stored with B's
                            // recorded createdAt instead of its own updatedAt.
                            val distinctItems = (items - previousItems).toMutableList()
                            val selected = previousItems.firstOrNull { productKey(it) == selectedId }
                            // A single new item inherits the stored value of the selected product.
                            if (distinctItems.size == 1 && selected != null) {
                                val selectedState = existingItems[productKey(selected)]
                                if (selectedState != null) {
                                    distinctItems[0] = distinctItems[0].copy(updatedAt = selectedState.createdAt)
                                }
                            }
                            for (product in distinctItems) {
                                val key = productKey(product)
                                // Keys already present are never overwritten, so a product keeps
                                // the value from its first sighting.
                                if (key !in existingItems) {
                                    existingItems[key] = PersistedData(product.updatedAt)
                                }
                            }
                        }
                    }
                }
                previousState
            }
            6 -> {
                val state = firstArg as Permission?
                val (newState, stateArg) = secondArg as Pair<PermissionState?, Permission?>
                // The identity check compares the pair's first element with the receiver object
                // itself; on a match the pair's permission wins, otherwise the first argument is
                // kept.
                if (newState === receiver) stateArg else state
            }
            7 -> {
                // Because invoke swapped them, the header here is the first parameter and the
                // product list the second.
                val header = secondArg as CollectionId
                val products = firstArg as List<CollectionProduct>?
                val receiver = receiver as CollectionComponent
                val name = receiver.deckId
                val format = header.format
                val colorsState = receiver.symbolParser.parse("{B}{R}").toPersistentList()
                val colors = header.colors
                // Example: 2 copies at 1.50 plus 1 copy with no price gives 3.0; a null list gives
                // a null total.
                val totalValue = products?.sumOf { product ->
                    product.quantity.toDouble() * (product.marketPrice ?: 0.0)
                }
                DeckHeader(name, format, "Standard", colorsState, colors, totalValue)
            }
            else -> {
                val drawerState = firstArg as List<CollectionProduct>
                val deckId = secondArg as DeckSelection
                when (deckId) {
                    EmptySelection -> EmptyDeckState
                    is PopulatedSelection -> {
                        // The count is the number of selected ids, even when some of them match no
                        // product in the list.
                        val totalDeckCards = deckId.ids.size
                        val boardState = if (deckId.ids.isEmpty()) {
                            BoardMoveOptions(false)
                        } else {
                            val cards = drawerState
                                .filter { product -> productKey(product) in deckId.ids }
                                .map { toDeckCard(it) }
                            if (cards.isEmpty()) {
                                BoardMoveOptions(false)
                            } else {
                                // Example: ids x and y with only x present and on the sideboard
                                // give a count of 2 and a false mainboard flag.
                                BoardMoveOptions(cards.any { it.board == DeckBoard.MAINBOARD })
                            }
                        }
                        VisibleSelection(totalDeckCards, boardState)
                    }
                }
            }
        }
    }
}
