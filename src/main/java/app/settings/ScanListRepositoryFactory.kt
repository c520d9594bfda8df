package app.settings

import app.collection3.CollectionId
import app.scan3.NetworkHandler

class ScanListRepositoryFactory(
    private val scannedListStorageFactory: NetworkHandler,
    private val scanListSourceFactory: CardScanController,
) : ScanListSourceFactoryBase {

    /**
     * Storage for ScanningTabObject is created on first request and reused afterwards.
     */
    private val lazyMagicStorage = lazy {
        ScanListRepository(
            scannedListStorageFactory.create()
        )
    }

    /**
     * Cached for the factory's lifetime, so each collection id always gets the same repository.
     */
    private val storagesByKey = mutableMapOf<CollectionId, ScanListRepository>()

    fun storageFor(forKey: ScanListKey): ScanListRepository {
        // There is no else branch, so every ScanListKey subtype must be handled here.
        return when (forKey) {
            ScanningTabObject -> lazyMagicStorage.value
            is CollectionScanListKey -> {
                storagesByKey.getOrPut(forKey.collectionId) {
                    scanListSourceFactory.create(
                        scannedListStorageFactory.create()
                    )
                }
            }
        }
    }
}
