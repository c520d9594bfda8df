/*
 * Copies legacy user lists and their cards into new collections, and records each finished list so
 * that an interrupted run can resume. run takes a mutex, loads every legacy list and hands them to
 * migrateAll, which skips lists already recorded in the migration DAO, migrates the rest one by
 * one, and then compares counts to choose between Finished and Failed. Lists over 5,000 products
 * are split across several collections, products are added 200 at a time, and a failed add deletes
 * the collections already made for that list. Every state change goes through postEvent into a
 * shared flow whose first value comes from checkLegacyCollectionCount, and finish stores a skipped
 * flag in preferences.
 */
package app.migration2

import com.lannotec.lannotec.R
import app.collection3.QuantifiedProduct
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import app.compose.ErrorType
import app.compose.TcgAlertConfig
import app.core.CollectionIdFormatter
import app.core.LegacyCardMapper
import app.legacy.card.LegacyUserList
import app.collection.migrate.MigratedCollection
import dao.MigrationDao
import app.migrationstore.MigrationSettings
import app.navigation.ModalPresenter
import app.navigation.SecondaryMarker
import app.storage.ListCardStore
import app.storage.UserListStore
import app.text.SafeStringClipper
import android.content.res.Resources
import androidx.core.content.edit
import app.dispatch4.IoDispatcher
import app.flow2.createMutableSharedFlow
import app.flow2.shareInBackground
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import java.util.concurrent.CancellationException

internal class LegacyCollectionMigrator(
    private val legacyCollections: UserListStore,
    private val legacyCollectionItems: ListCardStore,
    private val migratedCollections: MigrationDao,
    private val collectionsSource: CollectionsSource,
    private val productsSource: ProductsSource,
    private val migrationSkippedStorage: MigrationSettings,
    private val tcgAlertService: SecondaryMarker,
    private val resources: Resources,
    private val safeStringClipper: SafeStringClipper,
    ioDispatcher: IoDispatcher,
) : MigrationStep {
    /**
     * Serializes calls to run; a second caller waits, then sees the ids the first one recorded, so
     * those lists are skipped.
     */
    private val mutex = Mutex()
    /**
     * Kept apart from mutex so that events posted while run holds mutex are emitted straight away
     * rather than after run ends.
     */
    private val emitMutex = Mutex()
    private val scope = CoroutineScope(ioDispatcher + SupervisorJob())
    private val migrationState = createMutableSharedFlow<Request2>()

    /**
     * Each start of the upstream first emits the state computed from storage, then whatever
     * postEvent sends, and distinctUntilChanged drops a state equal to the one before it.
     * WhileSubscribed(0L, Long.MAX_VALUE) stops the upstream as soon as the last subscriber
     * leaves, and the next subscriber restarts it, so the initial state is computed again.
     */
    private val migrationStatus = migrationState
        .onStart { emit(checkLegacyCollectionCount()) }
        .distinctUntilChanged()
        .shareInBackground(ioDispatcher, SharingStarted.WhileSubscribed(0L, Long.MAX_VALUE))

    override fun initialState() = migrationStatus

    override fun finish() {
        // commit = true writes synchronously, so a checkLegacyCollectionCount that runs right
        // afterwards already reads the flag and returns Skipped.
        migrationSkippedStorage.preferences.edit(commit = true) {
            putBoolean("KEY_MIGRATION_SKIPPED", true)
        }
        postEvent(Skipped.INSTANCE)
    }

    override suspend fun run() {
        Logger.info("Migrating legacy collections...")
        mutex.withLock {
            try {
                // A failed fetch posts Failed and returns from run without throwing; this return
                // also leaves withLock, which releases the mutex.
                val legacyCollectionList = legacyCollections.getAllLists().getOrElse { error ->
                    Logger.error("Error fetching legacy collections", error)
                    postEvent(Failed)
                    return
                }
                migrateAll(legacyCollectionList)
            } catch (exception: Exception) {
                Logger.error("An error occurred during the migration", exception)
                postEvent(Failed)
                throw exception
            }
        }
    }

    private suspend fun migrateAll(legacyCollectionList: List<LegacyUserList>) {
        // migrateCollection adds to this set as each list finishes, so its final size shows how
        // many lists are done.
        val ids = migratedCollections.getAll().map { it.collectionId }.toMutableSet()
        val collectionsToMigrate = legacyCollectionList.size
        val migratedCollectionsCount = ids.size
        // Only counts are compared. For example, 10 legacy lists and 4 recorded ids log "Starting
        // the migration of 6 collections" and post InProgress(4, 10).
        if (collectionsToMigrate == migratedCollectionsCount) {
            Logger.info("All collections have already been migrated - skipping migration")
            postEvent(Finished)
            return
        }

        Logger.info("Starting the migration of ${collectionsToMigrate - migratedCollectionsCount} collections")
        postEvent(InProgress(migratedCollectionsCount, collectionsToMigrate))
        legacyCollectionList.forEach { legacyCollection ->
            migrateCollection(legacyCollection, ids, collectionsToMigrate)
        }

        // Refreshed whether or not every list succeeded.
        collectionsSource.refreshCollections()
        // A list whose card fetch or migration failed is never added to ids, so one failure among
        // 10 lists leaves 9 and posts Failed; the next run retries only that list.
        if (ids.size != collectionsToMigrate) {
            Logger.info(
                "The migration is complete, but not all collections were migrated: " +
                    "$collectionsToMigrate total, ${ids.size} migrated"
            )
            postEvent(Failed)
        } else {
            Logger.info("All collections have been migrated successfully")
            // Only on full success is a sheet shown, built from two string resources, through
            // tcgAlertService cast to ModalPresenter.
            postEvent(Finished)
            (tcgAlertService as ModalPresenter).showSheet(
                TcgAlertConfig(
                    ErrorType.SUCCESS,
                    resources.getString(2131755528),
                    resources.getString(2131755527),
                )
            )
        }
    }

    private suspend fun migrateCollection(
        legacyCollection: LegacyUserList,
        migratedCollectionIds: MutableSet<Int>,
        collectionsToMigrate: Int,
    ) {
        if (migratedCollectionIds.contains(legacyCollection.id)) {
            return
        }

        // A fetch error is logged and turned into null, which the elvis operator makes an early
        // return, so the list stays unrecorded.
        val allLegacyCards = legacyCollectionItems.getCardsForList(legacyCollection.id).getOrElse { error ->
            Logger.error(
                "Error fetching cards for legacy collection ${CollectionIdFormatter.format(legacyCollection.id)}",
                error,
            )
            null
        } ?: return

        // A list with no cards maps to an empty product list; migrateProductsInChunk then creates
        // no collection, yet the list is still recorded as migrated.
        try {
            val products = allLegacyCards.map { LegacyCardMapper.toCollectionProduct(it) }
            // For example, 12,000 products become three collections of 5,000, 5,000 and 2,000,
            // while exactly 5,000 stays in one collection.
            if (products.size > 5_000) {
                migrateCollectionInChunks(legacyCollection, products)
            } else {
                migrateWholeCollection(legacyCollection, products)
            }

            // The list is recorded in memory and in the DAO only after all its products are added.
            // Errors other than cancellation are logged and swallowed, so the loop moves on to the
            // next list.
            migratedCollectionIds += legacyCollection.id
            migratedCollections.insert(MigratedCollection(legacyCollection.id))
            postEvent(InProgress(migratedCollectionIds.size, collectionsToMigrate))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Logger.error("Error migrating collection ${CollectionIdFormatter.format(legacyCollection.id)}", exception)
        }
    }

    private suspend fun checkLegacyCollectionCount(): Request2 {
        // The skip flag is checked first, so after finish this returns Skipped without reading
        // either store.
        if (migrationSkippedStorage.preferences.getBoolean("KEY_MIGRATION_SKIPPED", false)) {
            Logger.info("The Legacy collections migration was skipped previously")
            return Skipped.INSTANCE
        }

        val migratedCollectionList = migratedCollections.getAll()
        val legacyCollectionList = legacyCollections.getAllLists().getOrElse { e ->
            Logger.error("An error occurred while fetching the legacy collections count", e)
            return Failed
        }
        return when {
            // The empty check runs before the count comparison, so zero legacy and zero migrated
            // collections report NoRequest rather than Finished.
            legacyCollectionList.isEmpty() -> {
                Logger.info("No legacy collections were found")
                NoRequest
            }

            // Only counts are compared, the same way migrateAll compares them.
            legacyCollectionList.size == migratedCollectionList.size -> {
                Logger.info("All legacy collections have already been migrated")
                Finished
            }

            else -> {
                Logger.warning("Legacy collections were found, but not all have been migrated")
                RetryRequest
            }
        }
    }

    private suspend fun migrateCollectionInChunks(
        legacyUserListDto: LegacyUserList,
        allLegacyCards: List<QuantifiedProduct>,
    ) {
        val collectionID = CollectionIdFormatter.format(legacyUserListDto.id)
        Logger.info("Migrating legacy collection in chunks: $collectionID - ${legacyUserListDto.name} - ${allLegacyCards.size}")
        val legacyProductsBatch = allLegacyCards.chunked(5_000)
        // One set is shared by all parts, so a failure while adding to part 3 deletes parts 1 to
        // 3.
        val createdCollections = mutableSetOf<CollectionId>()
        legacyProductsBatch.forEachIndexed { index, legacyProductDto ->
            val fullChunkName = resources.getString(R.string.migrated_part, index + 1)
            // The suffix is capped at 23 characters, so the clip budget of 24 minus its length is
            // never below 1. A 7-character suffix leaves 17 characters for the list name; parts
            // are numbered from 1.
            val shortChunkName = fullChunkName.take(23)

            migrateProductsInChunk(
                safeStringClipper.clip(24 - shortChunkName.length, legacyUserListDto.name) + shortChunkName,
                legacyProductDto,
                createdCollections,
            )
        }
    }

    private suspend fun migrateWholeCollection(
        legacyUserListDto: LegacyUserList,
        allLegacyCards: List<QuantifiedProduct>,
    ) {
        val collectionID = CollectionIdFormatter.format(legacyUserListDto.id)
        Logger.info("Migrating whole legacy collection: $collectionID - ${legacyUserListDto.name} - ${allLegacyCards.size}")
        migrateProductsInChunk(
            safeStringClipper.clip(24, legacyUserListDto.name.ifBlank { "Legacy Collection" }),
            allLegacyCards,
        )
    }

    /**
     * When an add fails, the collections made so far for the legacy list ([createdCollections])
     * are deleted before the error is rethrown, so that a retry starts clean.
     */
    private suspend fun migrateProductsInChunk(
        name: String,
        legacyProductsBatch: List<QuantifiedProduct>,
        createdCollections: MutableSet<CollectionId> = mutableSetOf(),
    ) {
        // An empty batch creates no collection and raises no error.
        if (legacyProductsBatch.isEmpty()) {
            Logger.warning("No products to migrate for collection: $name")
            return
        }

        Logger.info("Migrating products for collection with name $name, and size: ${legacyProductsBatch.size}")
        // The id is added to the set right after creation, so the delete below also covers a
        // collection whose first add fails.
        val collectionID = collectionsSource.createCollection(name, null)
        createdCollections += collectionID
        Logger.info("Migrating products into collection with ID $name")
        try {
            // At 200 products per call, a 5,000-product part takes 25 calls.
            legacyProductsBatch.chunked(200).forEach { chunk ->
                productsSource.addProducts(collectionID, chunk, mergeWithExistingItems = false)
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // After the delete, the original exception is rethrown for migrateCollection to log;
            // cancellation is rethrown without any delete.
            collectionsSource.deleteCollections(createdCollections)
            throw exception
        }
    }

    private fun postEvent(event: Request2) {
        // Each event is emitted in its own coroutine, so callers never suspend on emit. Emit
        // errors are dropped by the empty handler, and SupervisorJob keeps one failure from
        // cancelling later posts.
        // Each coroutine queues on a fair mutex before its first suspension, so events keep posting order.
        scope.launch(CoroutineExceptionHandler { _, _ -> }, start = CoroutineStart.UNDISPATCHED) {
            emitMutex.withLock { migrationState.emit(event) }
        }
    }
}
