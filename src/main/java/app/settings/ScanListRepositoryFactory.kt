package app.settings

import app.analytics2.InMemoryScanList
import app.collection3.CollectionId
import app.dispatch4.IoDispatcher
import app.scan3.ScannedListStorage

/**
 * The scanning tab's list is kept in Room and outlives the app; a collection's scan list is held in memory.
 */
class ScanListRepositoryFactory(
    private val scannedListStorage: ScannedListStorage,
    private val ioDispatcher: IoDispatcher,
) : Scannable {

    /**
     * Storage for ScanningTabObject is created on first request and reused afterwards.
     */
    private val lazyMagicStorage = lazy {
        ScanListRepository(
            scannedListStorage
        )
    }

    /**
     * Cached for the factory's lifetime, so each collection id always gets the same repository.
     */
    private val storagesByKey = mutableMapOf<CollectionId, ScanListRepository>()

    fun storageFor(forKey: ScanListKey): ScanListRepository {
        // ScanListKey is a Java interface, so the when needs an else: a key of any other kind fails.
        return when (forKey) {
            is ScanningTabObject -> lazyMagicStorage.value
            is CollectionScanListKey -> {
                storagesByKey.getOrPut(forKey.collectionId) {
                    ScanListRepository(
                        InMemoryScanList(ioDispatcher)
                    )
                }
            }
            else -> error("No scan list for $forKey")
        }
    }

    /** The scan screen's name for [storageFor]. */
    fun forKey(key: ScanListKey): ScanListRepository = storageFor(key)
}
