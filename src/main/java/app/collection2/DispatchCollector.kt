/*
 * Turns one upstream flow of untyped values into a typed downstream by picking one of many
 * conversions with an integer selector fixed at construction. Each emit casts the incoming value
 * to the type its branch expects, converts it and forwards at most one value. Many branches use
 * unwrap, which drops cached and empty import results; the deck, list and wrapper branches pass
 * those states through unchanged. A value of the wrong type for the chosen branch fails with a
 * ClassCastException. Any selector outside 0 to 28 falls into the preference-based view-mode
 * branch.
 */
package app.collection2

import app.collection.select.CtaState
import app.collection.select.ItemsAction
import app.collection.select.MultipleSelection
import app.collection.select.SortAction
import app.collection.select.TransientState
import app.collection3.CollectionId
import app.collection3.CollectionProduct
import app.collection3.DeckId
import app.collection3.ListId
import app.collection3.QuantifiedProduct
import app.core.CollectionProductMapper
import app.core.ItemMapper
import app.feature.LoadedState
import app.migration.AuthenticatedState
import app.migration.MigrationStatus
import app.migration.NoMigration
import app.migration2.Failed
import app.migration2.Finished
import app.migration2.InProgress
import app.migration2.NotStarted
import app.migration2.Request2
import app.migration2.RetryRequest
import app.migration2.Skipped
import app.settings2.CsvOutputSettings
import app.user.SignedIn
import app.user.SignedOut
import app.util.PreferenceKeys
import kotlinx.coroutines.flow.FlowCollector
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone

/**
 * Maps each upstream value and forwards the result to [downstream];
 * [selector] chooses which mapping is applied.
 */
class DispatchCollector<T>(
    private val downstream: FlowCollector<T>,
    private val selector: Int
) : FlowCollector<Any?> {

    /**
     * The casts to T are unchecked, so the caller must pair each selector with a downstream whose
     * element type matches what that branch produces. Otherwise the mismatch only shows up later,
     * where the downstream uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (selector) {
            // Unlike the let-based branches, this one emits null for cached or empty results
            // instead of skipping them; branch 22 behaves the same way.
            0 -> downstream.emit(
                unwrap(value as ImportSource) as T
            )

            // Nothing is emitted when unwrap returns null, so non-success states and a success
            // carrying null data are both skipped; branches 5, 6, 8, 9, 18, 19 and 28 follow the
            // same pattern.
            1 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }

            2 -> downstream.emit(
                EventListUtils.toSelectionState(
                    value as ProductsViewState
                ) as T
            )

            3 -> downstream.emit(LoadingState(value as Boolean) as T)
            4 -> downstream.emit(
                (value as List<CollectionProduct>).map {
                    // Only quantity, id and sku are copied into each QuantifiedProduct; any other
                    // CollectionProduct data is dropped.
                    QuantifiedProduct(
                        quantity = it.quantity,
                        id = it.id,
                        sku = it.sku
                    )
                } as T
            )

            5 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            6 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            // The unwrapped payload is assumed to be a list of CollectionProduct, and each entry
            // goes through CollectionProductMapper.mapProduct; non-success states emit nothing.
            7 -> unwrap(value as ImportSource)
                ?.let { it as List<CollectionProduct> }
                ?.map(CollectionProductMapper::mapProduct)
                ?.let { downstream.emit(it as T) }

            8 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            9 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            // Only the size of the set is kept, so a set of three selected entries becomes
            // MultipleSelection(3).
            10 -> downstream.emit(
                MultipleSelection((value as Set<*>).size) as T
            )

            11 -> downstream.emit(SortAction(value as SortOrder) as T)
            12 -> downstream.emit(TransientState(value as Boolean) as T)
            // Emits true when at least one entry is selected and false for an empty set.
            13 -> downstream.emit(
                (value as Set<*>).isNotEmpty() as T
            )

            14 -> downstream.emit(CtaState(value as Boolean) as T)
            15 -> downstream.emit(ItemsAction(value as CollectionItemList) as T)
            16 -> downstream.emit(
                (if (value as Boolean) SignedIn else SignedOut) as T
            )

            17 -> downstream.emit(LoadedState(value as CsvOutputSettings) as T)
            18 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            19 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            // NotStarted maps to NoMigration rather than a status. Finished, Failed and Skipped
            // report not in progress, while InProgress or RetryRequest report in progress.
            20 -> downstream.emit(
                when (value as Request2) {
                    NotStarted -> NoMigration
                    Finished, Failed, Skipped -> MigrationStatus(isInProgress = false)
                    is InProgress, RetryRequest -> MigrationStatus(isInProgress = true)
                } as T
            )

            21 -> downstream.emit(AuthenticatedState(value as String) as T)
            22 -> downstream.emit(unwrap(value as ImportSource) as T)
            23 -> downstream.emit(
                when (val event = value as AuthEvent?) {
                    is AuthenticatedUser -> event.userName
                    // An anonymous user and a null event both yield an empty string, so downstream
                    // cannot tell them apart.
                    Anonymous, null -> ""
                } as T
            )

            // Only DECK responses are kept, and each is converted with DeckId.from as the id
            // factory. Responses the mapper turns into null are dropped, so a success can carry an
            // empty list. Cached and empty results pass through as they are.
            24 -> downstream.emit(
                (value as ImportSource).let {
                    when (it) {
                        is ImportSource.CachedResponse -> it

                        is ImportSource.SuccessResult ->
                            (it.data as List<CollectionResponse>)
                                .filter { response -> response.listType == CollectionListType.DECK }
                                .mapNotNull { response ->
                                    ItemMapper.toCollection(response, DeckId.Companion::from)
                                }
                                .let { decks -> ImportSource.SuccessResult(decks) }

                        is ImportSource.EmptyResult -> it
                    }
                } as T
            )

            // Follows branch 24 but keeps LIST responses and builds ids with ListId.from; the
            // lambda parameter is still named decks.
            25 -> downstream.emit(
                (value as ImportSource).let {
                    when (it) {
                        is ImportSource.CachedResponse -> it

                        is ImportSource.SuccessResult ->
                            (it.data as List<CollectionResponse>)
                                .filter { response -> response.listType == CollectionListType.LIST }
                                .mapNotNull { response ->
                                    ItemMapper.toCollection(response, ListId.Companion::from)
                                }
                                .let { decks -> ImportSource.SuccessResult(decks) }

                        is ImportSource.EmptyResult -> it
                    }
                } as T
            )

            26 -> downstream.emit(
                (value as ImportSource).let {
                    // The success payload is assumed to be a ResponseWrapper, and only its items
                    // are re-wrapped into a new SuccessResult.
                    when (it) {
                        is ImportSource.CachedResponse -> it

                        is ImportSource.SuccessResult ->
                            (it.data as ResponseWrapper<*>).items
                                .let { decks -> ImportSource.SuccessResult(decks) }

                        is ImportSource.EmptyResult -> it
                    }
                } as T
            )

            // Emits the hash code of the id's underlying value instead of the id itself, so two
            // distinct ids can map to the same number.
            27 -> downstream.emit((value as CollectionId).value.hashCode() as T)
            28 -> unwrap(value as ImportSource)?.let { downstream.emit(it as T) }
            else -> downstream.emit(
                (value as PreferencesEditor)
                    .get(PreferenceKeys.intKey("ACTIVE_VIEW_MODE_KEY"))
                    .let {
                        // Stored modes 1, 2 and 3 pick specific variants. Any other stored number,
                        // for example 0 or 4, falls back to ListItemCompact.
                        when (it) {
                            1 -> ListVariantNone
                            2 -> ListVariantCompact
                            3 -> ListItemMode
                            else -> ListItemCompact
                        }
                    } as T
            )
        }
    }

    /** Returns the payload of a successful result, or null for the other states. */
    private fun unwrap(importSource: ImportSource): Any? =
        when (importSource) {
            is ImportSource.CachedResponse -> null
            is ImportSource.SuccessResult -> importSource.data
            is ImportSource.EmptyResult -> null
        }
}
